/*
 * Maps rows of the TeLecture_TeClass link table, which pairs one TeClass with one TeLecture, to
 * and from TeLecture_TeClass objects for DBFlow. On save, the bind methods flatten each referenced
 * object into its key columns, binding nulls when the reference is absent. The class type is
 * converted with the converter fetched in the constructor. On load, loadFromCursor reads those key
 * columns back and runs one lookup query per reference to rebuild the objects. Update, delete and
 * exists all identify a row only by the auto-incremented `_id`.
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

public final class TeLecture_TeClass_Table extends ModelAdapter<TeLecture_TeClass> {
  public static final Property<Long> _id = new Property<Long>(TeLecture_TeClass.class, "_id");

  public static final Property<Long> teClass_id = new Property<Long>(TeLecture_TeClass.class, "teClass_id");

  public static final Property<String> teClass_scId = new Property<String>(TeLecture_TeClass.class, "teClass_scId");

  public static final Property<Long> teClass_tpyId = new Property<Long>(TeLecture_TeClass.class, "teClass_tpyId");

  public static final Property<TeClassType> teClass_type = new Property<TeClassType>(TeLecture_TeClass.class, "teClass_type");

  public static final Property<Long> teLecture_id = new Property<Long>(TeLecture_TeClass.class, "teLecture_id");

  public static final Property<String> teLecture_scId = new Property<String>(TeLecture_TeClass.class, "teLecture_scId");

  public static final Property<Long> teLecture_courseId = new Property<Long>(TeLecture_TeClass.class, "teLecture_courseId");

  public static final Property<Long> teLecture_tpyId = new Property<Long>(TeLecture_TeClass.class, "teLecture_tpyId");

  /**
   * Order matches the column order of the compiled insert and update queries, with `_id` first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,teClass_id,teClass_scId,teClass_tpyId,teClass_type,teLecture_id,teLecture_scId,teLecture_courseId,teLecture_tpyId};

  /**
   * Turns TeClassType into its stored text form and back; the same instance serves both the bind
   * methods and loadFromCursor.
   */
  private final TeClassTypeConverter typeConverter;

  public TeLecture_TeClass_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have registered a TeClassTypeConverter for TeClassType; any
    // other converter type fails here with ClassCastException.
    typeConverter = (TeClassTypeConverter) holder.getTypeConverterForClass(TeClassType.class);
  }

  @Override
  public final Class<TeLecture_TeClass> getModelClass() {
    return TeLecture_TeClass.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecture_TeClass`";
  }

  @Override
  public final TeLecture_TeClass newInstance() {
    return new TeLecture_TeClass();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "teClass_id" and "`teClass_id`" reach the same case; any name not in
    // this table throws.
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TeLecture_TeClass model, Number id) {
    // Writes the row id generated by the insert back into the model, so later updates and deletes
    // target that row.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TeLecture_TeClass model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<TeLecture_TeClass> createSingleModelSaver() {
    // Inserts through getInsertStatementQuery, which leaves `_id` out so SQLite assigns it, then
    // stores the new id via updateAutoIncrement.
    return new AutoIncrementModelSaver<TeLecture_TeClass>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeLecture_TeClass model) {
    // A missing teClass stores four nulls, so the row has no class link and loads back with
    // teClass null.
    if (model.teClass != null) {
      values.put("`teClass_id`", model.teClass.id);
      values.put("`teClass_scId`", model.teClass.scId);
      values.put("`teClass_tpyId`", model.teClass.tpyId);
      // A null type is stored as null, and loadFromCursor then skips the lookup, so such a class
      // reads back as null.
      values.put("`teClass_type`", model.teClass.getType() != null ? typeConverter.getDBValue(model.teClass.getType()) : null);
    } else {
      values.putNull("`teClass_id`");
      values.putNull("`teClass_scId`");
      values.putNull("`teClass_tpyId`");
      values.putNull("`teClass_type`");
    }
    if (model.teLecture != null) {
      values.put("`teLecture_id`", model.teLecture.id);
      values.put("`teLecture_scId`", model.teLecture.scId);
      values.put("`teLecture_courseId`", model.teLecture.getCourseId());
      values.put("`teLecture_tpyId`", model.teLecture.getTpyId());
    } else {
      values.putNull("`teLecture_id`");
      values.putNull("`teLecture_scId`");
      values.putNull("`teLecture_courseId`");
      values.putNull("`teLecture_tpyId`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TeLecture_TeClass model) {
    // Unlike bindToInsertValues, this also writes `_id`, for statements that set the key
    // explicitly.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLecture_TeClass model,
      int start) {
    // Positions are shifted by start: the 8-parameter insert query passes 0, so teClass_id lands
    // at 1. bindToStatement passes 1 after binding `_id` at 1, so teClass_id lands at 2.
    if (model.teClass != null) {
      statement.bindLong(1 + start, model.teClass.id);
      statement.bindStringOrNull(2 + start, model.teClass.scId);
      statement.bindLong(3 + start, model.teClass.tpyId);
      statement.bindStringOrNull(4 + start, model.teClass.getType() != null ? typeConverter.getDBValue(model.teClass.getType()) : null);
    } else {
      statement.bindNull(1 + start);
      statement.bindNull(2 + start);
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
    }
    if (model.teLecture != null) {
      statement.bindLong(5 + start, model.teLecture.id);
      statement.bindStringOrNull(6 + start, model.teLecture.scId);
      statement.bindLong(7 + start, model.teLecture.getCourseId());
      statement.bindLong(8 + start, model.teLecture.getTpyId());
    } else {
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TeLecture_TeClass model) {
    statement.bindLong(1 , model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLecture_TeClass model) {
    // The update query has ten placeholders: nine SET values starting with `_id`, then the WHERE
    // `_id`.
    statement.bindLong(1 , model._id);
    if (model.teClass != null) {
      statement.bindLong(2 , model.teClass.id);
      statement.bindStringOrNull(3 , model.teClass.scId);
      statement.bindLong(4 , model.teClass.tpyId);
      statement.bindStringOrNull(5 , model.teClass.getType() != null ? typeConverter.getDBValue(model.teClass.getType()) : null);
    } else {
      statement.bindNull(2 );
      statement.bindNull(3 );
      statement.bindNull(4 );
      statement.bindNull(5 );
    }
    if (model.teLecture != null) {
      statement.bindLong(6 , model.teLecture.id);
      statement.bindStringOrNull(7 , model.teLecture.scId);
      statement.bindLong(8 , model.teLecture.getCourseId());
      statement.bindLong(9 , model.teLecture.getTpyId());
    } else {
      statement.bindNull(6 );
      statement.bindNull(7 );
      statement.bindNull(8 );
      statement.bindNull(9 );
    }
    // The WHERE key uses the same `_id` as the SET, so the row keeps its id.
    statement.bindLong(10 , model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLecture_TeClass model) {
    statement.bindLong(1 , model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TeLecture_TeClass`(`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`teLecture_id`,`teLecture_scId`,`teLecture_courseId`,`teLecture_tpyId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecture_TeClass`(`_id`,`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`teLecture_id`,`teLecture_scId`,`teLecture_courseId`,`teLecture_tpyId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecture_TeClass` SET `_id`=?,`teClass_id`=?,`teClass_scId`=?,`teClass_tpyId`=?,`teClass_type`=?,`teLecture_id`=?,`teLecture_scId`=?,`teLecture_courseId`=?,`teLecture_tpyId`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecture_TeClass` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Each foreign key spans four columns, in the same order as the referenced table's columns; NO
    // ACTION means deleting a TeClass or TeLecture leaves link rows pointing at it.
    return "CREATE TABLE IF NOT EXISTS `TeLecture_TeClass`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `teClass_id` INTEGER ,`teClass_scId` TEXT ,`teClass_tpyId` INTEGER ,`teClass_type` TEXT, `teLecture_id` INTEGER ,`teLecture_scId` TEXT ,`teLecture_courseId` INTEGER ,`teLecture_tpyId` INTEGER, FOREIGN KEY(`teClass_id`, `teClass_scId`, `teClass_tpyId`, `teClass_type`) REFERENCES "+ FlowManager.getTableName(TeClass.class) +"(`id`, `scId`, `tpyId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`teLecture_id`, `teLecture_scId`, `teLecture_courseId`, `teLecture_tpyId`) REFERENCES "+ FlowManager.getTableName(TeLecture.class) +"(`id`, `scId`, `courseId`, `tpyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLecture_TeClass model) {
    // Falls back to a default rather than failing when `_id` is missing or null in the cursor.
    model._id = cursor.getLongOrDefault("_id");
    int index_teClass_id = cursor.getColumnIndex("teClass_id");
    int index_teClass_scId = cursor.getColumnIndex("teClass_scId");
    int index_teClass_tpyId = cursor.getColumnIndex("teClass_tpyId");
    int index_teClass_type = cursor.getColumnIndex("teClass_type");
    // The lookup runs only if all four key columns exist in the cursor and are non-null; otherwise
    // teClass becomes null. Each loaded row can cost one extra query here and one for the lecture.
    if (index_teClass_id != -1 && !cursor.isNull(index_teClass_id) && index_teClass_scId != -1 && !cursor.isNull(index_teClass_scId) && index_teClass_tpyId != -1 && !cursor.isNull(index_teClass_tpyId) && index_teClass_type != -1 && !cursor.isNull(index_teClass_type)) {
      // The stored type text is converted back to TeClassType so it compares against
      // TeClass_Table.type; querySingle leaves teClass null when no TeClass matches all four keys.
      model.teClass = SQLite.select()
          .from(TeClass.class)
          .where(TeClass_Table.id.eq(cursor.getLong(index_teClass_id)))
          .and(TeClass_Table.scId.eq(cursor.getString(index_teClass_scId)))
          .and(TeClass_Table.tpyId.eq(cursor.getLong(index_teClass_tpyId)))
          .and(TeClass_Table.type.eq(typeConverter.getModelValue(cursor.getString(index_teClass_type))))
          .querySingle();
    } else {
      model.teClass = null;
    }
    int index_teLecture_id = cursor.getColumnIndex("teLecture_id");
    int index_teLecture_scId = cursor.getColumnIndex("teLecture_scId");
    int index_teLecture_courseId = cursor.getColumnIndex("teLecture_courseId");
    int index_teLecture_tpyId = cursor.getColumnIndex("teLecture_tpyId");
    // Same rule as for the class: the lecture is looked up only when all four key columns are
    // present and non-null.
    if (index_teLecture_id != -1 && !cursor.isNull(index_teLecture_id) && index_teLecture_scId != -1 && !cursor.isNull(index_teLecture_scId) && index_teLecture_courseId != -1 && !cursor.isNull(index_teLecture_courseId) && index_teLecture_tpyId != -1 && !cursor.isNull(index_teLecture_tpyId)) {
      model.teLecture = SQLite.select()
          .from(TeLecture.class)
          .where(TeLecture_Table.id.eq(cursor.getLong(index_teLecture_id)))
          .and(TeLecture_Table.scId.eq(cursor.getString(index_teLecture_scId)))
          .and(TeLecture_Table.courseId.eq(cursor.getLong(index_teLecture_courseId)))
          .and(TeLecture_Table.tpyId.eq(cursor.getLong(index_teLecture_tpyId)))
          .querySingle();
    } else {
      model.teLecture = null;
    }
  }

  @Override
  public final boolean exists(TeLecture_TeClass model, DatabaseWrapper wrapper) {
    // A model whose `_id` is 0 or less counts as unsaved without querying the database.
    return model._id > 0 && SQLite.selectCountOf()
    .from(TeLecture_TeClass.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecture_TeClass model) {
    // Rows are identified by `_id` alone, never by the referenced keys, so two rows may link the
    // same class and lecture.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }
}
