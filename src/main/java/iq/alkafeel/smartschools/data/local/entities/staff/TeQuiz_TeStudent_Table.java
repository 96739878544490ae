/*
 * Maps TeQuiz_TeStudent objects, each linking one TeStudent to one TeQuiz, onto a SQLite table
 * through DBFlow's ModelAdapter contract. A row holds an auto-increment _id plus copies of the key
 * columns of both related records: five for the student and four for the quiz. On writes, the
 * binding methods flatten the two references into those columns and write nulls when a reference
 * is absent. On reads, loadFromCursor runs a separate query for each reference whose key columns
 * are all present, to rebuild the full object. Column order is shared by the SQL strings,
 * ALL_COLUMN_PROPERTIES and the positional bind indexes, so all of them must change together.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.TeStudentTypeConverter;
import iq.alkafeel.smartschools.utils.TeStudentType;

public final class TeQuiz_TeStudent_Table extends ModelAdapter<TeQuiz_TeStudent> {
  
  /**
   * Auto-increment primary key; exists() treats a value of 0 or below as a row that has not been
   * saved.
   */
  public static final Property<Long> _id = new Property<Long>(TeQuiz_TeStudent.class, "_id");
  
  /**
   * The teStudent_* columns together form the composite foreign key into the TeStudent table,
   * mirroring its id, scId, tpyId, classId and type columns.
   */
  public static final Property<Long> teStudent_id = new Property<Long>(TeQuiz_TeStudent.class, "teStudent_id");
  
  public static final Property<String> teStudent_scId = new Property<String>(TeQuiz_TeStudent.class, "teStudent_scId");
  
  public static final Property<Long> teStudent_tpyId = new Property<Long>(TeQuiz_TeStudent.class, "teStudent_tpyId");
  
  public static final Property<Long> teStudent_classId = new Property<Long>(TeQuiz_TeStudent.class, "teStudent_classId");
  
  /**
   * Typed as TeStudentType but stored as TEXT; values pass through teStudentTypeConverter on every
   * read and write.
   */
  public static final Property<TeStudentType> teStudent_type = new Property<TeStudentType>(TeQuiz_TeStudent.class, "teStudent_type");
  
  public static final Property<Long> teQuiz_id = new Property<Long>(TeQuiz_TeStudent.class, "teQuiz_id");
  
  /**
   * The teQuiz_* columns form the four-part foreign key into TeQuiz: id, scId, courseId and tpyId.
   */
  public static final Property<String> teQuiz_scId = new Property<String>(TeQuiz_TeStudent.class, "teQuiz_scId");
  
  public static final Property<Long> teQuiz_courseId = new Property<Long>(TeQuiz_TeStudent.class, "teQuiz_courseId");
  
  public static final Property<Long> teQuiz_tpyId = new Property<Long>(TeQuiz_TeStudent.class, "teQuiz_tpyId");
  
  /**
   * Order matches the column list of getCompiledStatementQuery, with _id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,teStudent_id,teStudent_scId,teStudent_tpyId,teStudent_classId,teStudent_type,teQuiz_id,teQuiz_scId,teQuiz_courseId,teQuiz_tpyId};
  
  /**
   * Converter shared by all binding and loading paths for the teStudent_type column.
   */
  private final TeStudentTypeConverter teStudentTypeConverter;
  
  public TeQuiz_TeStudent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter registered for TeStudentType is cast to TeStudentTypeConverter; if a
    // converter of another class is registered, construction fails with ClassCastException.
    teStudentTypeConverter = (TeStudentTypeConverter)holder.getTypeConverterForClass(TeStudentType.class);
  }
  
  @Override
  public final Class<TeQuiz_TeStudent> getModelClass() {
    return TeQuiz_TeStudent.class;
  }
  
  @Override
  public final String getTableName() {
    return "`TeQuiz_TeStudent`";
  }
  
  @Override
  public final TeQuiz_TeStudent newInstance() {
    return new TeQuiz_TeStudent();
  }
  
  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are missing, so "teQuiz_id" and "`teQuiz_id`" both
    // resolve to the same Property.
    String formattedName =  QueryBuilder.quoteIfNeeded(name);
    switch (formattedName) {
      case "`_id`": {
        return _id;
      }
      case "`teStudent_id`": {
        return teStudent_id;
      }
      case "`teStudent_scId`": {
        return teStudent_scId;
      }
      case "`teStudent_tpyId`": {
        return teStudent_tpyId;
      }
      case "`teStudent_classId`": {
        return teStudent_classId;
      }
      case "`teStudent_type`": {
        return teStudent_type;
      }
      case "`teQuiz_id`": {
        return teQuiz_id;
      }
      case "`teQuiz_scId`": {
        return teQuiz_scId;
      }
      case "`teQuiz_courseId`": {
        return teQuiz_courseId;
      }
      case "`teQuiz_tpyId`": {
        return teQuiz_tpyId;
      }
      // Any name that is not one of the ten columns, including a column of another table, throws
      // rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
  
  @Override
  public final void updateAutoIncrement(TeQuiz_TeStudent model, Number id) {
    // Called with the id assigned by the database; longValue() turns whatever Number type arrives
    // into the long field.
    model._id = id.longValue();
  }
  
  @Override
  public final Number getAutoIncrementingId(TeQuiz_TeStudent model) {
    return model._id;
  }
  
  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }
  
  @Override
  public final ModelSaver<TeQuiz_TeStudent> createSingleModelSaver() {
    // The auto-increment saver works with getAutoIncrementingId and updateAutoIncrement, so a new
    // row gets its _id from the database and the model receives it back.
    return new AutoIncrementModelSaver<TeQuiz_TeStudent>();
  }
  
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
  
  @Override
  public final void bindToInsertValues(ContentValues values, TeQuiz_TeStudent model) {
    // _id is not written here; a null teStudent writes NULL into all five of its columns, so the
    // row never keeps a partial key.
    if (model.teStudent != null) {
      values.put("`teStudent_id`", model.teStudent.id); 
      values.put("`teStudent_scId`", model.teStudent.scId); 
      values.put("`teStudent_tpyId`", model.teStudent.getTpyId()); 
      values.put("`teStudent_classId`", model.teStudent.getClassId()); 
      // A null type becomes SQL NULL instead of being handed to the converter.
      values.put("`teStudent_type`", model.teStudent.getType() != null ? teStudentTypeConverter.getDBValue(model.teStudent.getType()) : null); 
    } else {
      values.putNull("`teStudent_id`");
      values.putNull("`teStudent_scId`");
      values.putNull("`teStudent_tpyId`");
      values.putNull("`teStudent_classId`");
      values.putNull("`teStudent_type`");
    }
    if (model.teQuiz != null) {
      values.put("`teQuiz_id`", model.teQuiz.id); 
      values.put("`teQuiz_scId`", model.teQuiz.scId); 
      values.put("`teQuiz_courseId`", model.teQuiz.getCourseId()); 
      values.put("`teQuiz_tpyId`", model.teQuiz.getTpyId()); 
    } else {
      values.putNull("`teQuiz_id`");
      values.putNull("`teQuiz_scId`");
      values.putNull("`teQuiz_courseId`");
      values.putNull("`teQuiz_tpyId`");
    }
  }
  
  @Override
  public final void bindToContentValues(ContentValues values, TeQuiz_TeStudent model) {
    // Full-row form: _id first, then the same nine values as an insert.
    values.put("`_id`", model._id); 
    bindToInsertValues(values, model);
  }
  
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeQuiz_TeStudent model, int start) {
    // Positions are offsets from start: with start 0 they fill the nine placeholders of
    // getInsertStatementQuery; with start 1, as bindToStatement passes, teStudent.id lands at 2
    // and teQuiz tpyId at 10, after _id at 1.
    if (model.teStudent != null) {
      statement.bindLong(1 + start, model.teStudent.id); 
      statement.bindStringOrNull(2 + start, model.teStudent.scId); 
      statement.bindLong(3 + start, model.teStudent.getTpyId()); 
      statement.bindLong(4 + start, model.teStudent.getClassId()); 
      statement.bindStringOrNull(5 + start, model.teStudent.getType() != null ? teStudentTypeConverter.getDBValue(model.teStudent.getType()) : null); 
    } else {
      // Nulls are bound for every slot in the group so the placeholder count still lines up.
      statement.bindNull(1 + start);
      statement.bindNull(2 + start);
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
    }
    if (model.teQuiz != null) {
      statement.bindLong(6 + start, model.teQuiz.id); 
      statement.bindStringOrNull(7 + start, model.teQuiz.scId); 
      statement.bindLong(8 + start, model.teQuiz.getCourseId()); 
      statement.bindLong(9 + start, model.teQuiz.getTpyId()); 
    } else {
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
      statement.bindNull(9 + start);
    }
  }
  
  @Override
  public final void bindToStatement(DatabaseStatement statement, TeQuiz_TeStudent model) {
    // _id takes slot 1 of getCompiledStatementQuery, which is why the remaining columns are
    // shifted by one.
    statement.bindLong(1, model._id); 
    bindToInsertStatement(statement, model, 1);
  }
  
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeQuiz_TeStudent model) {
    // Slots 1 to 10 are the SET values in table column order; _id is rewritten with its own value.
    statement.bindLong(1, model._id); 
    if (model.teStudent != null) {
      statement.bindLong(2, model.teStudent.id); 
      statement.bindStringOrNull(3, model.teStudent.scId); 
      statement.bindLong(4, model.teStudent.getTpyId()); 
      statement.bindLong(5, model.teStudent.getClassId()); 
      statement.bindStringOrNull(6, model.teStudent.getType() != null ? teStudentTypeConverter.getDBValue(model.teStudent.getType()) : null); 
    } else {
      statement.bindNull(2);
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
      statement.bindNull(6);
    }
    if (model.teQuiz != null) {
      statement.bindLong(7, model.teQuiz.id); 
      statement.bindStringOrNull(8, model.teQuiz.scId); 
      statement.bindLong(9, model.teQuiz.getCourseId()); 
      statement.bindLong(10, model.teQuiz.getTpyId()); 
    } else {
      statement.bindNull(7);
      statement.bindNull(8);
      statement.bindNull(9);
      statement.bindNull(10);
    }
    // Slot 11 is the WHERE `_id`=? placeholder, so the update targets the row with the model's
    // current id.
    statement.bindLong(11, model._id); 
  }
  
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeQuiz_TeStudent model) {
    statement.bindLong(1, model._id); 
  }
  
  @Override
  public final String getInsertStatementQuery() {
    // Leaves out _id so SQLite assigns it; pairs with bindToInsertStatement called with start 0.
    return "INSERT INTO `TeQuiz_TeStudent`(`teStudent_id`,`teStudent_scId`,`teStudent_tpyId`,`teStudent_classId`,`teStudent_type`,`teQuiz_id`,`teQuiz_scId`,`teQuiz_courseId`,`teQuiz_tpyId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuiz_TeStudent`(`_id`,`teStudent_id`,`teStudent_scId`,`teStudent_tpyId`,`teStudent_classId`,`teStudent_type`,`teQuiz_id`,`teQuiz_scId`,`teQuiz_courseId`,`teQuiz_tpyId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  public final String getUpdateStatementQuery() {
    // Eleven placeholders: ten SET values and the key in the WHERE clause, all bound by
    // bindToUpdateStatement.
    return "UPDATE `TeQuiz_TeStudent` SET `_id`=?,`teStudent_id`=?,`teStudent_scId`=?,`teStudent_tpyId`=?,`teStudent_classId`=?,`teStudent_type`=?,`teQuiz_id`=?,`teQuiz_scId`=?,`teQuiz_courseId`=?,`teQuiz_tpyId`=? WHERE `_id`=?";
  }
  
  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by _id alone; bindToDeleteStatement fills the single placeholder.
    return "DELETE FROM `TeQuiz_TeStudent` WHERE `_id`=?";
  }
  
  @Override
  public final String getCreationQuery() {
    // Both foreign keys are composite and use NO ACTION, so deleting or changing a referenced
    // TeStudent or TeQuiz does not cascade to these rows. The referenced table names are looked up
    // through FlowManager when this string is built, so both related classes must be registered by
    // then.
    return "CREATE TABLE IF NOT EXISTS `TeQuiz_TeStudent`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `teStudent_id` INTEGER ,`teStudent_scId` TEXT ,`teStudent_tpyId` INTEGER ,`teStudent_classId` INTEGER ,`teStudent_type` TEXT, `teQuiz_id` INTEGER ,`teQuiz_scId` TEXT ,`teQuiz_courseId` INTEGER ,`teQuiz_tpyId` INTEGER, FOREIGN KEY(`teStudent_id`, `teStudent_scId`, `teStudent_tpyId`, `teStudent_classId`, `teStudent_type`) REFERENCES " + FlowManager.getTableName(TeStudent.class) + "(`id`, `scId`, `tpyId`, `classId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`teQuiz_id`, `teQuiz_scId`, `teQuiz_courseId`, `teQuiz_tpyId`) REFERENCES " + FlowManager.getTableName(TeQuiz.class) + "(`id`, `scId`, `courseId`, `tpyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }
  
  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuiz_TeStudent model) {
    // A missing or null _id column yields the default value instead of failing.
    model._id = cursor.getLongOrDefault("_id");
    int index_teStudent_id = cursor.getColumnIndex("teStudent_id");
    int index_teStudent_scId = cursor.getColumnIndex("teStudent_scId");
    int index_teStudent_tpyId = cursor.getColumnIndex("teStudent_tpyId");
    int index_teStudent_classId = cursor.getColumnIndex("teStudent_classId");
    int index_teStudent_type = cursor.getColumnIndex("teStudent_type");
    // The student is looked up only when all five key columns exist in the cursor and are
    // non-null; a single missing or null column leaves teStudent null without any query.
    if (index_teStudent_id != -1 && !cursor.isNull(index_teStudent_id) && index_teStudent_scId != -1 && !cursor.isNull(index_teStudent_scId) && index_teStudent_tpyId != -1 && !cursor.isNull(index_teStudent_tpyId) && index_teStudent_classId != -1 && !cursor.isNull(index_teStudent_classId) && index_teStudent_type != -1 && !cursor.isNull(index_teStudent_type)) {
      // Issues a separate query per loaded row, matching every key column including the type
      // converted back to TeStudentType; querySingle yields at most one TeStudent.
      model.teStudent = SQLite.select()
      .from(TeStudent.class)
      .where(TeStudent_Table.id.eq(cursor.getLong(index_teStudent_id))).and(TeStudent_Table.scId.eq(cursor.getString(index_teStudent_scId))).and(TeStudent_Table.tpyId.eq(cursor.getLong(index_teStudent_tpyId))).and(TeStudent_Table.classId.eq(cursor.getLong(index_teStudent_classId))).and(TeStudent_Table.type.eq(teStudentTypeConverter.getModelValue(cursor.getString(index_teStudent_type))))
      .querySingle();
    } else {
      model.teStudent = null;
    }
    int index_teQuiz_id = cursor.getColumnIndex("teQuiz_id");
    int index_teQuiz_scId = cursor.getColumnIndex("teQuiz_scId");
    int index_teQuiz_courseId = cursor.getColumnIndex("teQuiz_courseId");
    int index_teQuiz_tpyId = cursor.getColumnIndex("teQuiz_tpyId");
    // Same all-or-nothing rule for the four quiz key columns before TeQuiz is queried.
    if (index_teQuiz_id != -1 && !cursor.isNull(index_teQuiz_id) && index_teQuiz_scId != -1 && !cursor.isNull(index_teQuiz_scId) && index_teQuiz_courseId != -1 && !cursor.isNull(index_teQuiz_courseId) && index_teQuiz_tpyId != -1 && !cursor.isNull(index_teQuiz_tpyId)) {
      model.teQuiz = SQLite.select()
      .from(TeQuiz.class)
      .where(TeQuiz_Table.id.eq(cursor.getLong(index_teQuiz_id))).and(TeQuiz_Table.scId.eq(cursor.getString(index_teQuiz_scId))).and(TeQuiz_Table.courseId.eq(cursor.getLong(index_teQuiz_courseId))).and(TeQuiz_Table.tpyId.eq(cursor.getLong(index_teQuiz_tpyId)))
      .querySingle();
    } else {
      model.teQuiz = null;
    }
  }
  
  @Override
  public final boolean exists(TeQuiz_TeStudent model, DatabaseWrapper wrapper) {
    // A model whose _id is 0 or negative is reported as absent without touching the database;
    // otherwise a count query on _id decides.
    return model._id > 0 && SQLite.selectCountOf()
    .from(TeQuiz_TeStudent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }
  
  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuiz_TeStudent model) {
    // The primary condition is _id alone; the foreign key columns play no part in identifying the
    // row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
