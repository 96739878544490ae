/*
 * Maps the join table that links a staff student record to a homework record onto the
 * TeHomework_TeStudent model for DBFlow. Each linked object is stored flattened as its composite
 * key columns: five for TeStudent and three for TeHomework. The bind methods write those keys in
 * the same column order as the SQL strings below, with the student block first and the homework
 * block second. loadFromCursor turns the stored keys back into objects by querying each parent
 * table. The auto-increment `_id` is the only primary key, used for update, delete and exists.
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

/**
 * Column order in ALL_COLUMN_PROPERTIES, the SQL strings and every bind method must stay
 * identical; reordering any one of them shifts values into the wrong columns.
 */
public final class TeHomework_TeStudent_Table extends ModelAdapter<TeHomework_TeStudent> {


  public static final Property<Long> _id = new Property<Long>(TeHomework_TeStudent.class, "_id");

  public static final Property<Long> teStudent_id = new Property<Long>(TeHomework_TeStudent.class, "teStudent_id");

  public static final Property<String> teStudent_scId = new Property<String>(TeHomework_TeStudent.class, "teStudent_scId");

  public static final Property<Long> teStudent_tpyId = new Property<Long>(TeHomework_TeStudent.class, "teStudent_tpyId");

  public static final Property<Long> teStudent_classId = new Property<Long>(TeHomework_TeStudent.class, "teStudent_classId");

  public static final Property<TeStudentType> teStudent_type = new Property<TeStudentType>(TeHomework_TeStudent.class, "teStudent_type");

  public static final Property<Long> teHomework_id = new Property<Long>(TeHomework_TeStudent.class, "teHomework_id");

  public static final Property<String> teHomework_scId = new Property<String>(TeHomework_TeStudent.class, "teHomework_scId");

  public static final Property<Long> teHomework_courseId = new Property<Long>(TeHomework_TeStudent.class, "teHomework_courseId");

  /**
   * Lists every column in table order and is returned as-is by getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,teStudent_id,teStudent_scId,teStudent_tpyId,teStudent_classId,teStudent_type,teHomework_id,teHomework_scId,teHomework_courseId};

  /**
   * Converts TeStudentType to and from the text stored in `teStudent_type`; it is shared by all
   * insert, update and load paths.
   */
  private final TeStudentTypeConverter global_typeConverterTeStudentTypeConverter;

  /**
   * The converter is fetched once from the holder's registry and cast, so a TeStudentTypeConverter
   * must be registered for TeStudentType before this adapter is built.
   */
  public TeHomework_TeStudent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterTeStudentTypeConverter = (TeStudentTypeConverter) holder.getTypeConverterForClass(TeStudentType.class);
  }

  @Override
  public final Class<TeHomework_TeStudent> getModelClass() {
    return TeHomework_TeStudent.class;
  }

  @Override
  public final String getTableName() {
    return "`TeHomework_TeStudent`";
  }

  @Override
  public final TeHomework_TeStudent newInstance() {
    return new TeHomework_TeStudent();
  }

  /**
   * Quotes the name first, so both "_id" and "`_id`" resolve to the same property; any name not in
   * this table throws instead of returning null.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String name) {
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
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
      case "`teHomework_id`": {
        return teHomework_id;
      }
      case "`teHomework_scId`": {
        return teHomework_scId;
      }
      case "`teHomework_courseId`": {
        return teHomework_courseId;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Called by the AutoIncrementModelSaver after an insert to copy the new row id into the model,
   * which update, delete and exists later key on.
   */
  @Override
  public final void updateAutoIncrement(TeHomework_TeStudent model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TeHomework_TeStudent model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  /**
   * The auto-increment saver inserts with getInsertStatementQuery, which leaves out `_id` so
   * SQLite assigns it.
   */
  @Override
  public final ModelSaver<TeHomework_TeStudent> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TeHomework_TeStudent>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * When a linked object is null, all of its key columns are explicitly set to NULL rather than
   * omitted. This way a save clears a previously stored link instead of leaving stale keys.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TeHomework_TeStudent model) {
    if (model.teStudent != null) {
      values.put("`teStudent_id`", model.teStudent.id); 
      values.put("`teStudent_scId`", model.teStudent.scId); 
      values.put("`teStudent_tpyId`", model.teStudent.getTpyId()); 
      values.put("`teStudent_classId`", model.teStudent.getClassId()); 
      values.put("`teStudent_type`", model.teStudent.getType() != null ? global_typeConverterTeStudentTypeConverter.getDBValue(model.teStudent.getType()) : null); 
    } else {
      values.putNull("`teStudent_id`");
      values.putNull("`teStudent_scId`");
      values.putNull("`teStudent_tpyId`");
      values.putNull("`teStudent_classId`");
      values.putNull("`teStudent_type`");
    }
    if (model.teHomework != null) {
      values.put("`teHomework_id`", model.teHomework.id); 
      values.put("`teHomework_scId`", model.teHomework.scId); 
      values.put("`teHomework_courseId`", model.teHomework.getCourseId()); 
    } else {
      values.putNull("`teHomework_id`");
      values.putNull("`teHomework_scId`");
      values.putNull("`teHomework_courseId`");
    }
  }

  /**
   * Same as bindToInsertValues plus `_id`, for paths that must write the id explicitly.
   */
  @Override
  public final void bindToContentValues(ContentValues values, TeHomework_TeStudent model) {
    values.put("`_id`", model._id); 
    bindToInsertValues(values, model);
  }

  /**
   * start offsets every index: 0 fills the 8-parameter insert query, and bindToStatement passes 1
   * so `_id` takes slot 1 and these fill slots 2 to 9 of the compiled query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeHomework_TeStudent model, int start) {
    if (model.teStudent != null) {
      statement.bindLong(1 + start, model.teStudent.id);
      statement.bindStringOrNull(2 + start, model.teStudent.scId);
      statement.bindLong(3 + start, model.teStudent.getTpyId());
      statement.bindLong(4 + start, model.teStudent.getClassId());
      // The type is bound only through the converter and only when non-null; a null type stores
      // NULL, which later makes loadFromCursor drop the student link.
      statement.bindStringOrNull(5 + start, model.teStudent.getType() != null ? global_typeConverterTeStudentTypeConverter.getDBValue(model.teStudent.getType()) : null);
    } else {
      statement.bindNull(1 + start);
      statement.bindNull(2 + start);
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
    }
    if (model.teHomework != null) {
      statement.bindLong(6 + start, model.teHomework.id);
      statement.bindStringOrNull(7 + start, model.teHomework.scId);
      statement.bindLong(8 + start, model.teHomework.getCourseId());
    } else {
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }
  }

  /**
   * Fills the 9-parameter compiled insert: `_id` at 1, then the eight key columns shifted by one.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, TeHomework_TeStudent model) {
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The update query has ten parameters. Slot 1 is the SET value of `_id`, slots 2 to 9 mirror
   * bindToInsertStatement with start 1, and slot 10 is the WHERE `_id`, bound below.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TeHomework_TeStudent model) {
    statement.bindLong(1, model._id);
    if (model.teStudent != null) {
      statement.bindLong(2, model.teStudent.id);
      statement.bindStringOrNull(3, model.teStudent.scId);
      statement.bindLong(4, model.teStudent.getTpyId());
      statement.bindLong(5, model.teStudent.getClassId());
      statement.bindStringOrNull(6, model.teStudent.getType() != null ? global_typeConverterTeStudentTypeConverter.getDBValue(model.teStudent.getType()) : null);
    } else {
      statement.bindNull(2);
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
      statement.bindNull(6);
    }
    if (model.teHomework != null) {
      statement.bindLong(7, model.teHomework.id);
      statement.bindStringOrNull(8, model.teHomework.scId);
      statement.bindLong(9, model.teHomework.getCourseId());
    } else {
      statement.bindNull(7);
      statement.bindNull(8);
      statement.bindNull(9);
    }
    // The WHERE `_id` is the same value as slot 1, so an update never changes a row's id.
    statement.bindLong(10, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      TeHomework_TeStudent model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TeHomework_TeStudent`(`teStudent_id`,`teStudent_scId`,`teStudent_tpyId`,`teStudent_classId`,`teStudent_type`,`teHomework_id`,`teHomework_scId`,`teHomework_courseId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeHomework_TeStudent`(`_id`,`teStudent_id`,`teStudent_scId`,`teStudent_tpyId`,`teStudent_classId`,`teStudent_type`,`teHomework_id`,`teHomework_scId`,`teHomework_courseId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeHomework_TeStudent` SET `_id`=?,`teStudent_id`=?,`teStudent_scId`=?,`teStudent_tpyId`=?,`teStudent_classId`=?,`teStudent_type`=?,`teHomework_id`=?,`teHomework_scId`=?,`teHomework_courseId`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeHomework_TeStudent` WHERE `_id`=?";
  }

  /**
   * Each link is a composite foreign key over all of its key columns, matching the column order of
   * the parent table. The parent table names are resolved through FlowManager each time this query
   * is built.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TeHomework_TeStudent`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `teStudent_id` INTEGER ,`teStudent_scId` TEXT ,`teStudent_tpyId` INTEGER ,`teStudent_classId` INTEGER ,`teStudent_type` TEXT, `teHomework_id` INTEGER ,`teHomework_scId` TEXT ,`teHomework_courseId` INTEGER, FOREIGN KEY(`teStudent_id`, `teStudent_scId`, `teStudent_tpyId`, `teStudent_classId`, `teStudent_type`) REFERENCES " + FlowManager.getTableName(TeStudent.class) + "(`id`, `scId`, `tpyId`, `classId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`teHomework_id`, `teHomework_scId`, `teHomework_courseId`) REFERENCES " + FlowManager.getTableName(TeHomework.class) + "(`id`, `scId`, `courseId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Runs two extra single-row queries per loaded row, one per linked table, so loading many rows
   * costs up to three queries each.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, TeHomework_TeStudent model) {
    model._id = cursor.getLongOrDefault("_id");
    int index_teStudent_id = cursor.getColumnIndex("teStudent_id");
    int index_teStudent_scId = cursor.getColumnIndex("teStudent_scId");
    int index_teStudent_tpyId = cursor.getColumnIndex("teStudent_tpyId");
    int index_teStudent_classId = cursor.getColumnIndex("teStudent_classId");
    int index_teStudent_type = cursor.getColumnIndex("teStudent_type");
    // The student is looked up only when all five key columns exist and are non-null. For example,
    // a row with a NULL `teStudent_type` gets a null teStudent even if its id is set; if the
    // lookup finds no row, querySingle also yields null.
    if (index_teStudent_id != -1 && !cursor.isNull(index_teStudent_id)
     && index_teStudent_scId != -1 && !cursor.isNull(index_teStudent_scId)
     && index_teStudent_tpyId != -1 && !cursor.isNull(index_teStudent_tpyId)
     && index_teStudent_classId != -1 && !cursor.isNull(index_teStudent_classId)
     && index_teStudent_type != -1 && !cursor.isNull(index_teStudent_type)) {
      model.teStudent = SQLite.select()
      .from(TeStudent.class)
      .where(TeStudent_Table.id.eq(cursor.getLong(index_teStudent_id)))
      .and(TeStudent_Table.scId.eq(cursor.getString(index_teStudent_scId)))
      .and(TeStudent_Table.tpyId.eq(cursor.getLong(index_teStudent_tpyId)))
      .and(TeStudent_Table.classId.eq(cursor.getLong(index_teStudent_classId)))
      .and(TeStudent_Table.type.eq(global_typeConverterTeStudentTypeConverter.getModelValue(cursor.getString(index_teStudent_type))))
      .querySingle();
    } else {
      model.teStudent = null;
    }
    int index_teHomework_id = cursor.getColumnIndex("teHomework_id");
    int index_teHomework_scId = cursor.getColumnIndex("teHomework_scId");
    int index_teHomework_courseId = cursor.getColumnIndex("teHomework_courseId");
    // The same all-or-nothing rule applies to the three homework key columns: one NULL among id,
    // scId and courseId leaves teHomework null.
    if (index_teHomework_id != -1 && !cursor.isNull(index_teHomework_id)
     && index_teHomework_scId != -1 && !cursor.isNull(index_teHomework_scId)
     && index_teHomework_courseId != -1 && !cursor.isNull(index_teHomework_courseId)) {
      model.teHomework = SQLite.select()
      .from(TeHomework.class)
      .where(TeHomework_Table.id.eq(cursor.getLong(index_teHomework_id)))
      .and(TeHomework_Table.scId.eq(cursor.getString(index_teHomework_scId)))
      .and(TeHomework_Table.courseId.eq(cursor.getLong(index_teHomework_courseId)))
      .querySingle();
    } else {
      model.teHomework = null;
    }
  }

  /**
   * The `_id > 0` check short-circuits, so a model that has never been inserted (id 0) reports
   * false without running a count query.
   */
  @Override
  public final boolean exists(TeHomework_TeStudent model, DatabaseWrapper wrapper) {
    return model._id > 0 && SQLite.selectCountOf()
    .from(TeHomework_TeStudent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeHomework_TeStudent model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
