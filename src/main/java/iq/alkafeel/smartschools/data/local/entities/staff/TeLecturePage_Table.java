/*
 * Stores lecture page records in the `TeLecturePage` table through DBFlow, with the same seven
 * columns as the slide table. The adapter creates the table, binds a model into insert, update and
 * delete statements, and loads a model from a cursor row. The key is id, scId and tpyId taken
 * together. It appears in the CREATE statement, the update and delete WHERE clauses,
 * getPrimaryConditionClause and exists, so these must stay in step.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class TeLecturePage_Table extends ModelAdapter<TeLecturePage> {
  /**
   * Column handles tied to TeLecturePage for use in typed queries.
   */
  public static final Property<Long> id = new Property<>((Class<?>) TeLecturePage.class, "id");

  public static final Property<String> scId = new Property<>((Class<?>) TeLecturePage.class, "scId");

  public static final Property<Long> lectureId = new Property<>((Class<?>) TeLecturePage.class, "lectureId");

  public static final Property<String> type = new Property<>((Class<?>) TeLecturePage.class, "type");

  public static final Property<Integer> index = new Property<>((Class<?>) TeLecturePage.class, "index");

  public static final Property<Long> tpyId = new Property<>((Class<?>) TeLecturePage.class, "tpyId");

  public static final Property<Integer> cat = new Property<>((Class<?>) TeLecturePage.class, "cat");

  /**
   * Same order as the INSERT column list, and returned unchanged by getAllColumnProperties.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, lectureId, type, index, tpyId, cat};

  public TeLecturePage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeLecturePage> getModelClass() {
    return TeLecturePage.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecturePage`";
  }

  @Override
  public final TeLecturePage newInstance() {
    return new TeLecturePage();
  }

  @Override
  public final Property getProperty(String columnName) {
    String _table_dot_columnName;
    // Normalises the name to its backticked form before the switch; an unmatched name throws
    // instead of returning null.
    _table_dot_columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (_table_dot_columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`type`": {
        return type;
      }
      case "`index`": {
        return index;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`cat`": {
        return cat;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, TeLecturePage model) {
    // Column keys are backticked because index is an SQLite keyword; id and scId come from fields,
    // the others from getters.
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`lectureId`", model.getLectureId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`index`", model.getIndex());
    contentValues.put("`tpyId`", model.getTpyId());
    contentValues.put("`cat`", model.getCat());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, TeLecturePage model,
      int start) {
    // Slots run 1 + start to 7 + start in VALUES order; with start 0, type binds at 4 and tpyId at
    // 6.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindStringOrNull(2 + start, model.scId);
    sqLiteStatement.bindLong(3 + start, model.getLectureId());
    sqLiteStatement.bindStringOrNull(4 + start, model.getType());
    sqLiteStatement.bindLong(5 + start, model.getIndex());
    sqLiteStatement.bindLong(6 + start, model.getTpyId());
    sqLiteStatement.bindLong(7 + start, model.getCat());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, TeLecturePage model) {
    // The first seven slots overwrite every column and the last three pick the row by key, so the
    // key in the model is the one searched for.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindLong(3, model.getLectureId());
    sqLiteStatement.bindStringOrNull(4, model.getType());
    sqLiteStatement.bindLong(5, model.getIndex());
    sqLiteStatement.bindLong(6, model.getTpyId());
    sqLiteStatement.bindLong(7, model.getCat());
    sqLiteStatement.bindLong(8, model.id);
    sqLiteStatement.bindStringOrNull(9, model.scId);
    sqLiteStatement.bindLong(10, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, TeLecturePage model) {
    // id, scId, tpyId in the order the DELETE's WHERE expects.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePage`(`id`,`scId`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePage` SET `id`=?,`scId`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePage` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table is created only if absent; the composite key allows one row per id, scId and tpyId
    // combination.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePage`(`id` INTEGER, `scId` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, TeLecturePage model) {
    // The OrDefault reads turn an absent or NULL column into 0 or null instead of throwing.
    model.id = flowCursor.getLongOrDefault("id");
    model.scId = flowCursor.getStringOrDefault("scId");
    model.setLectureId(flowCursor.getLongOrDefault("lectureId"));
    model.setType(flowCursor.getStringOrDefault("type"));
    model.setIndex(flowCursor.getIntOrDefault("index"));
    model.setTpyId(flowCursor.getLongOrDefault("tpyId"));
    model.setCat(flowCursor.getIntOrDefault("cat"));
  }

  @Override
  public final boolean exists(TeLecturePage model, DatabaseWrapper wrapper) {
    // True when a count of rows matching the model's key finds at least one.
    return SQLite.selectCountOf()
    .from(TeLecturePage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecturePage model) {
    // The three ANDed equalities mirror PRIMARY KEY(id, scId, tpyId) and the WHERE clauses of the
    // update and delete statements.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
