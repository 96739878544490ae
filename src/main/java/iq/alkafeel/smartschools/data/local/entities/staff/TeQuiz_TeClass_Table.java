/*
 * Maps rows of the TeQuiz_TeClass table to and from TeQuiz_TeClass objects for DBFlow, where each
 * row links one TeClass and one TeQuiz by copying their composite keys into flat columns next to
 * an auto-incremented _id. Writes go through the bind methods, which fill the placeholders of the
 * matching query strings in the same column order. Reads go through loadFromCursor, which fetches
 * both related rows again by those stored keys. The TeClassType converter taken from the
 * DatabaseHolder is shared by writes and reads, so teClass_type is bound as a string and turned
 * back into the enum when read.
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

import iq.alkafeel.smartschools.data.local.utils.TeClassTypeConverter;
import iq.alkafeel.smartschools.utils.TeClassType;

public final class TeQuiz_TeClass_Table extends ModelAdapter<TeQuiz_TeClass> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<>(TeQuiz_TeClass.class, "_id");

  public static final Property<Long> teClass_id = new Property<>(TeQuiz_TeClass.class, "teClass_id");

  public static final Property<String> teClass_scId = new Property<>(TeQuiz_TeClass.class, "teClass_scId");

  public static final Property<Long> teClass_tpyId = new Property<>(TeQuiz_TeClass.class, "teClass_tpyId");

  public static final Property<TeClassType> teClass_type = new Property<>(TeQuiz_TeClass.class, "teClass_type");

  public static final Property<Long> teQuiz_id = new Property<>(TeQuiz_TeClass.class, "teQuiz_id");

  public static final Property<String> teQuiz_scId = new Property<>(TeQuiz_TeClass.class, "teQuiz_scId");

  public static final Property<Long> teQuiz_courseId = new Property<>(TeQuiz_TeClass.class, "teQuiz_courseId");

  public static final Property<Long> teQuiz_tpyId = new Property<>(TeQuiz_TeClass.class, "teQuiz_tpyId");

  /**
   * Order matches the column list of getCompiledStatementQuery: _id first, then four TeClass key
   * columns, then four TeQuiz key columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, teClass_id, teClass_scId, teClass_tpyId, teClass_type, teQuiz_id, teQuiz_scId, teQuiz_courseId, teQuiz_tpyId};

  /**
   * The cast expects the holder to have registered a TeClassTypeConverter for TeClassType; any
   * other converter type would fail here with a ClassCastException when the adapter is built.
   */
  private final TeClassTypeConverter typeConverter;

  public TeQuiz_TeClass_Table(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverter = (TeClassTypeConverter) holder.getTypeConverterForClass(TeClassType.class);
  }

  @Override
  public final Class<TeQuiz_TeClass> getModelClass() {
    return TeQuiz_TeClass.class;
  }

  @Override
  public final String getTableName() {
    return "`TeQuiz_TeClass`";
  }

  @Override
  public final TeQuiz_TeClass newInstance() {
    return new TeQuiz_TeClass();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both a bare name such as teQuiz_id and the backticked form hit the same
    // case label.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`teClass_id`": {
        return teClass_id;
      }
      case "`teClass_scId`": {
        return teClass_scId;
      }
      case "`teClass_tpyId`": {
        return teClass_tpyId;
      }
      case "`teClass_type`": {
        return teClass_type;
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TeQuiz_TeClass model, Number id) {
    // Receives the row id SQLite assigned on insert, so later update, delete and exists calls
    // address that row.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TeQuiz_TeClass model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<TeQuiz_TeClass> createSingleModelSaver() {
    // Pairs with the auto-increment methods above, which read and write _id.
    return new AutoIncrementModelSaver<TeQuiz_TeClass>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeQuiz_TeClass model) {
    // A null teClass writes NULL into all four of its key columns instead of leaving any of them
    // out.
    if (model.teClass != null) {
      values.put("`teClass_id`", model.teClass.id);
      values.put("`teClass_scId`", model.teClass.scId);
      values.put("`teClass_tpyId`", model.teClass.tpyId);
      // The enum is stored through the shared converter; a null type is stored as NULL without
      // calling the converter.
      values.put("`teClass_type`", model.teClass.getType() != null ? typeConverter.getDBValue(model.teClass.getType()) : null);
    } else {
      values.putNull("`teClass_id`"); values.putNull("`teClass_scId`"); values.putNull("`teClass_tpyId`"); values.putNull("`teClass_type`");
    }
    if (model.teQuiz != null) {
      values.put("`teQuiz_id`", model.teQuiz.id);
      values.put("`teQuiz_scId`", model.teQuiz.scId);
      // Quiz course and tpy ids come from getters, while the class ids are read from fields
      // directly.
      values.put("`teQuiz_courseId`", model.teQuiz.getCourseId());
      values.put("`teQuiz_tpyId`", model.teQuiz.getTpyId());
    } else {
      values.putNull("`teQuiz_id`"); values.putNull("`teQuiz_scId`"); values.putNull("`teQuiz_courseId`"); values.putNull("`teQuiz_tpyId`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TeQuiz_TeClass model) {
    // Unlike bindToInsertValues, this sets _id as well, giving every column of the table.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeQuiz_TeClass model,
      int start) {
    // start is the placeholder offset: with 0, slots 1 to 8 line up with getInsertStatementQuery,
    // which has no _id; bindToStatement passes 1, so slots 2 to 9 follow _id in slot 1 of
    // getCompiledStatementQuery.
    if (model.teClass != null) {
      statement.bindLong(start + 1, model.teClass.id);
      statement.bindStringOrNull(start + 2, model.teClass.scId);
      statement.bindLong(start + 3, model.teClass.tpyId);
      statement.bindStringOrNull(start + 4, model.teClass.getType() != null ? typeConverter.getDBValue(model.teClass.getType()) : null);
    } else {
      statement.bindNull(start + 1); statement.bindNull(start + 2); statement.bindNull(start + 3); statement.bindNull(start + 4);
    }
    if (model.teQuiz != null) {
      statement.bindLong(start + 5, model.teQuiz.id);
      statement.bindStringOrNull(start + 6, model.teQuiz.scId);
      statement.bindLong(start + 7, model.teQuiz.getCourseId());
      statement.bindLong(start + 8, model.teQuiz.getTpyId());
    } else {
      statement.bindNull(start + 5); statement.bindNull(start + 6); statement.bindNull(start + 7); statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TeQuiz_TeClass model) {
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeQuiz_TeClass model) {
    // Slots 1 to 9 are the SET values in column order and slot 10 is the WHERE key, so both carry
    // model._id; for _id 7 the statement sets _id=7 on the row where _id=7 and the key does not
    // change.
    statement.bindLong(1, model._id);
    if (model.teClass != null) {
      statement.bindLong(2, model.teClass.id);
      statement.bindStringOrNull(3, model.teClass.scId);
      statement.bindLong(4, model.teClass.tpyId);
      statement.bindStringOrNull(5, model.teClass.getType() != null ? typeConverter.getDBValue(model.teClass.getType()) : null);
    } else {
      statement.bindNull(2); statement.bindNull(3); statement.bindNull(4); statement.bindNull(5);
    }
    if (model.teQuiz != null) {
      statement.bindLong(6, model.teQuiz.id);
      statement.bindStringOrNull(7, model.teQuiz.scId);
      statement.bindLong(8, model.teQuiz.getCourseId());
      statement.bindLong(9, model.teQuiz.getTpyId());
    } else {
      statement.bindNull(6); statement.bindNull(7); statement.bindNull(8); statement.bindNull(9);
    }
    statement.bindLong(10, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeQuiz_TeClass model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TeQuiz_TeClass`(`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`teQuiz_id`,`teQuiz_scId`,`teQuiz_courseId`,`teQuiz_tpyId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuiz_TeClass`(`_id`,`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`teQuiz_id`,`teQuiz_scId`,`teQuiz_courseId`,`teQuiz_tpyId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeQuiz_TeClass` SET `_id`=?,`teClass_id`=?,`teClass_scId`=?,`teClass_tpyId`=?,`teClass_type`=?,`teQuiz_id`=?,`teQuiz_scId`=?,`teQuiz_courseId`=?,`teQuiz_tpyId`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeQuiz_TeClass` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Each link is a four-column composite foreign key, so a row points at a TeClass or TeQuiz
    // only through the full key that loadFromCursor later queries with; the referenced table names
    // are resolved through FlowManager each time this string is built.
    return "CREATE TABLE IF NOT EXISTS `TeQuiz_TeClass`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `teClass_id` INTEGER ,`teClass_scId` TEXT ,`teClass_tpyId` INTEGER ,`teClass_type` TEXT, `teQuiz_id` INTEGER ,`teQuiz_scId` TEXT ,`teQuiz_courseId` INTEGER ,`teQuiz_tpyId` INTEGER, FOREIGN KEY(`teClass_id`, `teClass_scId`, `teClass_tpyId`, `teClass_type`) REFERENCES " + FlowManager.getTableName(TeClass.class) + "(`id`, `scId`, `tpyId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`teQuiz_id`, `teQuiz_scId`, `teQuiz_courseId`, `teQuiz_tpyId`) REFERENCES " + FlowManager.getTableName(TeQuiz.class) + "(`id`, `scId`, `courseId`, `tpyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuiz_TeClass model) {
    // Falls back to 0 when the column is absent or NULL, which exists then treats as not yet
    // saved.
    model._id = cursor.getLongOrDefault("_id");
    int index_teClass_id = cursor.getColumnIndex("teClass_id");
    int index_teClass_scId = cursor.getColumnIndex("teClass_scId");
    int index_teClass_tpyId = cursor.getColumnIndex("teClass_tpyId");
    int index_teClass_type = cursor.getColumnIndex("teClass_type");
    // Every one of the four key columns must be present in the cursor and non-null; otherwise
    // teClass is set to null rather than queried with a partial key.
    if (index_teClass_id != -1 && !cursor.isNull(index_teClass_id) && index_teClass_scId != -1 && !cursor.isNull(index_teClass_scId) && index_teClass_tpyId != -1 && !cursor.isNull(index_teClass_tpyId) && index_teClass_type != -1 && !cursor.isNull(index_teClass_type)) {
      // One extra SELECT per relation, so loading n rows can run up to 2n further queries;
      // querySingle yields null when no TeClass matches the stored key.
      model.teClass = SQLite.select().from(TeClass.class)
              .where()
              .and(TeClass_Table.id.eq(cursor.getLong(index_teClass_id)))
              .and(TeClass_Table.scId.eq(cursor.getString(index_teClass_scId)))
              .and(TeClass_Table.tpyId.eq(cursor.getLong(index_teClass_tpyId)))
              .and(TeClass_Table.type.eq(typeConverter.getModelValue(cursor.getString(index_teClass_type))))
              .querySingle();
    } else {
      model.teClass = null;
    }
    int index_teQuiz_id = cursor.getColumnIndex("teQuiz_id");
    int index_teQuiz_scId = cursor.getColumnIndex("teQuiz_scId");
    int index_teQuiz_courseId = cursor.getColumnIndex("teQuiz_courseId");
    int index_teQuiz_tpyId = cursor.getColumnIndex("teQuiz_tpyId");
    // Same rule as for teClass: all four quiz key columns must be present and non-null before the
    // TeQuiz lookup runs.
    if (index_teQuiz_id != -1 && !cursor.isNull(index_teQuiz_id) && index_teQuiz_scId != -1 && !cursor.isNull(index_teQuiz_scId) && index_teQuiz_courseId != -1 && !cursor.isNull(index_teQuiz_courseId) && index_teQuiz_tpyId != -1 && !cursor.isNull(index_teQuiz_tpyId)) {
      // The quiz is matched on all four stored key columns; no match leaves teQuiz null.
      model.teQuiz = SQLite.select().from(TeQuiz.class)
              .where()
              .and(TeQuiz_Table.id.eq(cursor.getLong(index_teQuiz_id)))
              .and(TeQuiz_Table.scId.eq(cursor.getString(index_teQuiz_scId)))
              .and(TeQuiz_Table.courseId.eq(cursor.getLong(index_teQuiz_courseId)))
              .and(TeQuiz_Table.tpyId.eq(cursor.getLong(index_teQuiz_tpyId)))
              .querySingle();
    } else {
      model.teQuiz = null;
    }
  }

  @Override
  public final boolean exists(TeQuiz_TeClass model, DatabaseWrapper wrapper) {
    // An _id of 0 or below means the row was never inserted, so the method returns false without a
    // count query.
    return model._id > 0 && SQLite.selectCountOf()
        .from(TeQuiz_TeClass.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuiz_TeClass model) {
    // Rows are identified by _id alone; the foreign-key columns play no part in update, delete or
    // exists.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
