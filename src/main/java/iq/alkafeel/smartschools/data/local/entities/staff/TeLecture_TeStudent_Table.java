/*
 * Maps the TeLecture_TeStudent link model, which pairs one TeStudent with one TeLecture, onto a
 * SQLite table through DBFlow's ModelAdapter contract. Each side is stored as a copy of the
 * referenced row's composite key (five student columns, four lecture columns), not as a single id.
 * The bind methods flatten those keys into ContentValues or positional statement slots, writing
 * nulls when a side is absent. loadFromCursor reverses this by running a follow-up select per
 * referenced row. Rows are identified by the auto-incremented _id, which the update, delete,
 * exists and primary-clause paths all key on.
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

public final class TeLecture_TeStudent_Table extends ModelAdapter<TeLecture_TeStudent> {

  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<>(TeLecture_TeStudent.class, "_id");

  /**
   * The five teStudent_* columns together hold the referenced TeStudent's composite key, matching
   * id, scId, tpyId, classId and type in the creation query's foreign key.
   */
  public static final Property<Long> teStudent_id = new Property<>(TeLecture_TeStudent.class, "teStudent_id");

  public static final Property<String> teStudent_scId = new Property<>(TeLecture_TeStudent.class, "teStudent_scId");

  public static final Property<Long> teStudent_tpyId = new Property<>(TeLecture_TeStudent.class, "teStudent_tpyId");

  public static final Property<Long> teStudent_classId = new Property<>(TeLecture_TeStudent.class, "teStudent_classId");

  /**
   * Typed as TeStudentType for building queries, but the column is TEXT, so values go through
   * teStudentTypeConverter whenever they are bound or read.
   */
  public static final Property<TeStudentType> teStudent_type = new Property<>(TeLecture_TeStudent.class, "teStudent_type");

  /**
   * The four teLecture_* columns hold the referenced TeLecture's composite key: id, scId, courseId
   * and tpyId.
   */
  public static final Property<Long> teLecture_id = new Property<>(TeLecture_TeStudent.class, "teLecture_id");

  public static final Property<String> teLecture_scId = new Property<>(TeLecture_TeStudent.class, "teLecture_scId");

  public static final Property<Long> teLecture_courseId = new Property<>(TeLecture_TeStudent.class, "teLecture_courseId");

  public static final Property<Long> teLecture_tpyId = new Property<>(TeLecture_TeStudent.class, "teLecture_tpyId");

  /**
   * Listed in the same order as the columns of getCompiledStatementQuery and the SET list of
   * getUpdateStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,teStudent_id,teStudent_scId,teStudent_tpyId,teStudent_classId,teStudent_type,teLecture_id,teLecture_scId,teLecture_courseId,teLecture_tpyId};

  @Override
  public final Class<TeLecture_TeStudent> getModelClass() {
    return TeLecture_TeStudent.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecture_TeStudent`";
  }

  /**
   * Converts TeStudentType to and from its stored text form; needed by every bind path and by
   * loadFromCursor.
   */
  private final TeStudentTypeConverter teStudentTypeConverter;

  public TeLecture_TeStudent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Looked up once from the holder by the TeStudentType class and cast, so the holder must have
    // a TeStudentTypeConverter registered for that type.
    teStudentTypeConverter = (TeStudentTypeConverter) holder.getTypeConverterForClass(TeStudentType.class);
  }

  @Override
  public final TeLecture_TeStudent newInstance() {
    return new TeLecture_TeStudent();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Quoting first lets both "_id" and "`_id`" reach the backticked case labels below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
      case "`teLecture_id`": {
        return teLecture_id;
      }
      case "`teLecture_scId`": {
        return teLecture_scId;
      }
      case "`teLecture_courseId`": {
        return teLecture_courseId;
      }
      case "`teLecture_tpyId`": {
        return teLecture_tpyId;
      }
      // Any name not in this table's ten columns fails fast instead of returning a property from
      // another table.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TeLecture_TeStudent model, Number id) {
    // Receives the row id the database generated on insert, so the model can later be updated,
    // deleted or checked with exists.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TeLecture_TeStudent model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<TeLecture_TeStudent> createSingleModelSaver() {
    // Works with updateAutoIncrement and getAutoIncrementingId so a newly inserted row's generated
    // _id ends up on the model.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeLecture_TeStudent model) {
    // A missing student writes all five student columns as null together, so no partial composite
    // key is ever stored.
    if (model.teStudent != null) {
      values.put("`teStudent_id`", model.teStudent.id);
      values.put("`teStudent_scId`", model.teStudent.scId);
      values.put("`teStudent_tpyId`", model.teStudent.getTpyId());
      values.put("`teStudent_classId`", model.teStudent.getClassId());
      // A null type is stored as null without calling the converter.
      values.put("`teStudent_type`", model.teStudent.getType() != null ? teStudentTypeConverter.getDBValue(model.teStudent.getType()) : null);
    } else  {
      values.putNull("`teStudent_id`");
      values.putNull("`teStudent_scId`");
      values.putNull("`teStudent_tpyId`");
      values.putNull("`teStudent_classId`");
      values.putNull("`teStudent_type`");
    }
    if (model.teLecture != null) {
      values.put("`teLecture_id`", model.teLecture.id);
      values.put("`teLecture_scId`", model.teLecture.scId);
      values.put("`teLecture_courseId`", model.teLecture.getCourseId());
      values.put("`teLecture_tpyId`", model.teLecture.getTpyId());
    } else  {
      values.putNull("`teLecture_id`");
      values.putNull("`teLecture_scId`");
      values.putNull("`teLecture_courseId`");
      values.putNull("`teLecture_tpyId`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, TeLecture_TeStudent model) {
    // Only this path writes _id; bindToInsertValues leaves it out so an insert lets SQLite assign
    // it.
    contentValues.put("`_id`", model._id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLecture_TeStudent model, int start) {
    // start is the number of slots already taken ahead of these columns. With start 0 the nine
    // columns fill slots 1 to 9, matching the nine placeholders of getInsertStatementQuery; with
    // start 1, as from bindToStatement, they fill 2 to 10.
    if (model.teStudent != null) {
      statement.bindLong(start + 1, model.teStudent.id);
      statement.bindStringOrNull(start + 2, model.teStudent.scId);
      statement.bindLong(start + 3, model.teStudent.getTpyId());
      statement.bindLong(start + 4, model.teStudent.getClassId());
      statement.bindStringOrNull(start + 5, model.teStudent.getType() != null ? teStudentTypeConverter.getDBValue(model.teStudent.getType()) : null);
    } else  {
      statement.bindNull(start + 1);
      statement.bindNull(start + 2);
      statement.bindNull(start + 3);
      statement.bindNull(start + 4);
      statement.bindNull(start + 5);
    }
    if (model.teLecture != null) {
      statement.bindLong(start + 6, model.teLecture.id);
      statement.bindStringOrNull(start + 7, model.teLecture.scId);
      statement.bindLong(start + 8, model.teLecture.getCourseId());
      statement.bindLong(start + 9, model.teLecture.getTpyId());
    } else  {
      statement.bindNull(start + 6);
      statement.bindNull(start + 7);
      statement.bindNull(start + 8);
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TeLecture_TeStudent model) {
    // Slot 1 carries _id, and the offset of 1 shifts the other nine columns to slots 2 to 10,
    // matching the ten placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLecture_TeStudent model) {
    // Slots 1 to 10 follow the SET list of getUpdateStatementQuery in column order; slot 11 is the
    // WHERE key.
    statement.bindLong(1, model._id);
    if (model.teStudent != null) {
      statement.bindLong(2, model.teStudent.id);
      statement.bindStringOrNull(3, model.teStudent.scId);
      statement.bindLong(4, model.teStudent.getTpyId());
      statement.bindLong(5, model.teStudent.getClassId());
      statement.bindStringOrNull(6, model.teStudent.getType() != null ? teStudentTypeConverter.getDBValue(model.teStudent.getType()) : null);
    } else  {
      statement.bindNull(2);
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
      statement.bindNull(6);
    }
    if (model.teLecture != null) {
      statement.bindLong(7, model.teLecture.id);
      statement.bindStringOrNull(8, model.teLecture.scId);
      statement.bindLong(9, model.teLecture.getCourseId());
      statement.bindLong(10, model.teLecture.getTpyId());
    } else  {
      statement.bindNull(7);
      statement.bindNull(8);
      statement.bindNull(9);
      statement.bindNull(10);
    }
    // Binds the WHERE `_id`=? placeholder; this value picks which row the update changes.
    statement.bindLong(11, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLecture_TeStudent model) {
    // The delete query has a single placeholder, the row's _id.
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out _id so that AUTOINCREMENT assigns a fresh key on insert.
    return "INSERT INTO `TeLecture_TeStudent`(`teStudent_id`,`teStudent_scId`,`teStudent_tpyId`,`teStudent_classId`,`teStudent_type`,`teLecture_id`,`teLecture_scId`,`teLecture_courseId`,`teLecture_tpyId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecture_TeStudent`(`_id`,`teStudent_id`,`teStudent_scId`,`teStudent_tpyId`,`teStudent_classId`,`teStudent_type`,`teLecture_id`,`teLecture_scId`,`teLecture_courseId`,`teLecture_tpyId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // _id appears twice, in the SET list and in the WHERE clause, which is why
    // bindToUpdateStatement binds it to both slot 1 and slot 11.
    return "UPDATE `TeLecture_TeStudent` SET `_id`=?,`teStudent_id`=?,`teStudent_scId`=?,`teStudent_tpyId`=?,`teStudent_classId`=?,`teStudent_type`=?,`teLecture_id`=?,`teLecture_scId`=?,`teLecture_courseId`=?,`teLecture_tpyId`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecture_TeStudent` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Each side has a composite foreign key, whose referenced table names are resolved at runtime
    // through FlowManager. ON UPDATE and ON DELETE are NO ACTION, so changes to a referenced
    // student or lecture are not cascaded into this table.
    return "CREATE TABLE IF NOT EXISTS `TeLecture_TeStudent`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `teStudent_id` INTEGER ,`teStudent_scId` TEXT ,`teStudent_tpyId` INTEGER ,`teStudent_classId` INTEGER ,`teStudent_type` TEXT, `teLecture_id` INTEGER ,`teLecture_scId` TEXT ,`teLecture_courseId` INTEGER ,`teLecture_tpyId` INTEGER, FOREIGN KEY(`teStudent_id`, `teStudent_scId`, `teStudent_tpyId`, `teStudent_classId`, `teStudent_type`) REFERENCES " + FlowManager.getTableName(TeStudent.class) + "(`id`, `scId`, `tpyId`, `classId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`teLecture_id`, `teLecture_scId`, `teLecture_courseId`, `teLecture_tpyId`) REFERENCES " + FlowManager.getTableName(TeLecture.class) + "(`id`, `scId`, `courseId`, `tpyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLecture_TeStudent model) {
    // Read by column name, unlike the foreign key columns, which are looked up by index so their
    // absence can be tested.
    model._id = cursor.getLongOrDefault("_id");
    // getColumnIndex returns -1 when the cursor's projection lacks the column, which the condition
    // below checks before reading.
    int index_teStudent_id = cursor.getColumnIndex("teStudent_id");
    int index_teStudent_scId = cursor.getColumnIndex("teStudent_scId");
    int index_teStudent_tpyId = cursor.getColumnIndex("teStudent_tpyId");
    int index_teStudent_classId = cursor.getColumnIndex("teStudent_classId");
    int index_teStudent_type = cursor.getColumnIndex("teStudent_type");
    // The student is fetched only when all five key columns are present and non-null; otherwise
    // the side is set to null. Each loaded row with a student therefore costs one extra select.
    if (index_teStudent_id != -1 && !cursor.isNull(index_teStudent_id) && index_teStudent_scId != -1 && !cursor.isNull(index_teStudent_scId) && index_teStudent_tpyId != -1 && !cursor.isNull(index_teStudent_tpyId) && index_teStudent_classId != -1 && !cursor.isNull(index_teStudent_classId) && index_teStudent_type != -1 && !cursor.isNull(index_teStudent_type)) {
      model.teStudent = SQLite.select()
      .from(TeStudent.class)
      .where()
      .and(TeStudent_Table.id.eq(cursor.getLong(index_teStudent_id)))
      .and(TeStudent_Table.scId.eq(cursor.getString(index_teStudent_scId)))
      .and(TeStudent_Table.tpyId.eq(cursor.getLong(index_teStudent_tpyId)))
      .and(TeStudent_Table.classId.eq(cursor.getLong(index_teStudent_classId)))
      .and(TeStudent_Table.type.eq(teStudentTypeConverter.getModelValue(cursor.getString(index_teStudent_type))))
      .querySingle();
    } else  {
      model.teStudent = null;
    }
    int index_teLecture_id = cursor.getColumnIndex("teLecture_id");
    int index_teLecture_scId = cursor.getColumnIndex("teLecture_scId");
    int index_teLecture_courseId = cursor.getColumnIndex("teLecture_courseId");
    int index_teLecture_tpyId = cursor.getColumnIndex("teLecture_tpyId");
    // The same rule applies to the lecture: all four key columns must be present and non-null, or
    // teLecture becomes null.
    if (index_teLecture_id != -1 && !cursor.isNull(index_teLecture_id) && index_teLecture_scId != -1 && !cursor.isNull(index_teLecture_scId) && index_teLecture_courseId != -1 && !cursor.isNull(index_teLecture_courseId) && index_teLecture_tpyId != -1 && !cursor.isNull(index_teLecture_tpyId)) {
      model.teLecture = SQLite.select()
      .from(TeLecture.class)
      .where()
      .and(TeLecture_Table.id.eq(cursor.getLong(index_teLecture_id)))
      .and(TeLecture_Table.scId.eq(cursor.getString(index_teLecture_scId)))
      .and(TeLecture_Table.courseId.eq(cursor.getLong(index_teLecture_courseId)))
      .and(TeLecture_Table.tpyId.eq(cursor.getLong(index_teLecture_tpyId)))
      .querySingle();
    } else  {
      model.teLecture = null;
    }
  }

  @Override
  public final boolean exists(TeLecture_TeStudent model, DatabaseWrapper wrapper) {
    // An _id of zero or below short-circuits to false without touching the database, so an unsaved
    // model is always reported as not existing.
    return model._id > 0 && SQLite.selectCountOf()
    .from(TeLecture_TeStudent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecture_TeStudent model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Identity rests on _id alone; the stored student and lecture keys play no part in matching a
    // row.
    clause.and(_id.eq(model._id));
    return clause;
  }
}
