/*
 * Maps slide rows to and from the `TeLecturePageSlide` SQLite table for DBFlow. DBFlow calls this
 * adapter to create the table, to bind a model into insert, update and delete statements, and to
 * fill a model from a cursor row. A row is identified by id, scId and tpyId together. Those three
 * values, in that order, drive the update and delete WHERE clauses, getPrimaryConditionClause and
 * exists. Every bind method's slot numbers must line up with the column order of the SQL strings
 * returned below.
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
public final class TeLecturePageSlide_Table extends ModelAdapter<TeLecturePageSlide> {
  /**
   * Each Property ties a column name to the model class so queries can name the column with a
   * type; id, scId and tpyId together make up the key.
   */
  public static final Property<Long> id = new Property<>((Class<?>) TeLecturePageSlide.class, "id");

  public static final Property<String> scId = new Property<>((Class<?>) TeLecturePageSlide.class, "scId");

  public static final Property<Long> lectureId = new Property<>((Class<?>) TeLecturePageSlide.class, "lectureId");

  public static final Property<String> type = new Property<>((Class<?>) TeLecturePageSlide.class, "type");

  public static final Property<Integer> index = new Property<>((Class<?>) TeLecturePageSlide.class, "index");

  public static final Property<Long> tpyId = new Property<>((Class<?>) TeLecturePageSlide.class, "tpyId");

  public static final Property<Integer> cat = new Property<>((Class<?>) TeLecturePageSlide.class, "cat");

  /**
   * Holds the columns in the same order as the INSERT column list; getAllColumnProperties returns
   * this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, lectureId, type, index, tpyId, cat};

  public TeLecturePageSlide_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeLecturePageSlide> getModelClass() {
    return TeLecturePageSlide.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecturePageSlide`";
  }

  @Override
  public final TeLecturePageSlide newInstance() {
    return new TeLecturePageSlide();
  }

  @Override
  public final Property getProperty(String columnName) {
    String _table_dot_columnName;
    // quoteIfNeeded wraps a bare name in backticks, so "index" and "`index`" reach the same case;
    // a name outside these seven columns falls to the IllegalArgumentException.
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
  public final void bindToInsertValues(ContentValues contentValues, TeLecturePageSlide model) {
    // id and scId are read straight from fields and the rest through getters; every key is
    // backticked because index is an SQLite keyword and must be quoted to serve as a column name.
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`lectureId`", model.getLectureId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`index`", model.getIndex());
    contentValues.put("`tpyId`", model.getTpyId());
    contentValues.put("`cat`", model.getCat());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      TeLecturePageSlide model, int start) {
    // start shifts every slot so these values can follow other bound parameters; with start 0, id
    // lands in slot 1 and cat in slot 7, matching the VALUES order of getCompiledStatementQuery.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindStringOrNull(2 + start, model.scId);
    sqLiteStatement.bindLong(3 + start, model.getLectureId());
    sqLiteStatement.bindStringOrNull(4 + start, model.getType());
    sqLiteStatement.bindLong(5 + start, model.getIndex());
    sqLiteStatement.bindLong(6 + start, model.getTpyId());
    sqLiteStatement.bindLong(7 + start, model.getCat());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      TeLecturePageSlide model) {
    // Slots 1 to 7 fill the SET list and slots 8 to 10 the WHERE key, so the row is located by the
    // model's current id, scId and tpyId.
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
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      TeLecturePageSlide model) {
    // Slot order follows the WHERE of getDeleteStatementQuery: id, scId, tpyId.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePageSlide`(`id`,`scId`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePageSlide` SET `id`=?,`scId`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePageSlide` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on a database that already holds the table; the composite
    // PRIMARY KEY stops two rows sharing the same id, scId and tpyId.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePageSlide`(`id` INTEGER, `scId` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, TeLecturePageSlide model) {
    // The OrDefault getters yield 0 for numbers and null for strings when the column is absent
    // from the cursor or NULL, so a partial projection still produces a model.
    model.id = flowCursor.getLongOrDefault("id");
    model.scId = flowCursor.getStringOrDefault("scId");
    model.setLectureId(flowCursor.getLongOrDefault("lectureId"));
    model.setType(flowCursor.getStringOrDefault("type"));
    model.setIndex(flowCursor.getIntOrDefault("index"));
    model.setTpyId(flowCursor.getLongOrDefault("tpyId"));
    model.setCat(flowCursor.getIntOrDefault("cat"));
  }

  @Override
  public final boolean exists(TeLecturePageSlide model, DatabaseWrapper wrapper) {
    // Counts rows whose key equals the model's and returns true when at least one is found.
    return SQLite.selectCountOf()
    .from(TeLecturePageSlide.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecturePageSlide model) {
    // One equality per key column, ANDed; these must stay the same three columns as the PRIMARY
    // KEY and the update and delete WHERE clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
