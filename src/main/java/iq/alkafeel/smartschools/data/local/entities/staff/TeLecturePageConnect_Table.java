/*
 * Maps TeLecturePageConnect objects to and from the `TeLecturePageConnect` SQLite table for
 * DBFlow, so the library can create the table and insert, update, delete, load and look up rows.
 * The static Property fields name the nine columns and are shared by getProperty,
 * getAllColumnProperties and the primary-key clause. The SQL strings and the bind methods must
 * list those columns in the same order. Rows are identified by the composite key id, scId and
 * tpyId, which the update and delete statements and the exists check all match on.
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

public final class TeLecturePageConnect_Table extends ModelAdapter<TeLecturePageConnect> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeLecturePageConnect.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<String>(TeLecturePageConnect.class, "scId");

  public static final Property<String> title = new Property<String>(TeLecturePageConnect.class, "title");

  public static final Property<Boolean> showResults = new Property<Boolean>(TeLecturePageConnect.class, "showResults");

  public static final Property<Long> lectureId = new Property<Long>(TeLecturePageConnect.class, "lectureId");

  public static final Property<String> type = new Property<String>(TeLecturePageConnect.class, "type");

  public static final Property<Integer> index = new Property<Integer>(TeLecturePageConnect.class, "index");

  /**
   * Primary Key
   */
  public static final Property<Long> tpyId = new Property<Long>(TeLecturePageConnect.class, "tpyId");

  public static final Property<Integer> cat = new Property<Integer>(TeLecturePageConnect.class, "cat");

  /**
   * Order matches the column order of the INSERT and CREATE queries; getAllColumnProperties
   * returns this same array instance, so a change to it is seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title, showResults, lectureId, type, index, tpyId, cat};

  public TeLecturePageConnect_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<TeLecturePageConnect> getModelClass() {
    return TeLecturePageConnect.class;
  }

  @Override
  public String getTableName() {
    return "`TeLecturePageConnect`";
  }

  @Override
  public TeLecturePageConnect newInstance() {
    return new TeLecturePageConnect();
  }

  @Override
  public Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "title" and "`title`" reach the
    // `title` case; any other name, including a column of a different table, falls to the
    // exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`title`": {
        return title;
      }
      case "`showResults`": {
        return showResults;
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
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, TeLecturePageConnect model) {
    // Keys carry the same backticks as the creation query; `index` must stay quoted because INDEX
    // is an SQL keyword.
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`title`", model.getTitle());
    // The boolean is stored as INTEGER 1 or 0, and loadFromCursor turns it back with getBoolean.
    contentValues.put("`showResults`", model.isShowResults() ? 1 : 0);
    contentValues.put("`lectureId`", model.getLectureId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`index`", model.getIndex());
    contentValues.put("`tpyId`", model.getTpyId());
    contentValues.put("`cat`", model.getCat());
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement databaseStatement,
      TeLecturePageConnect model, int index) {
    // index is an offset added to every position: with index 0 the nine values take placeholders 1
    // through 9 in the order of getCompiledStatementQuery, and with index 9 they take 10 through
    // 18.
    databaseStatement.bindLong(1 + index, model.id);
    databaseStatement.bindStringOrNull(2 + index, model.scId);
    databaseStatement.bindStringOrNull(3 + index, model.getTitle());
    databaseStatement.bindLong(4 + index, model.isShowResults() ? 1 : 0);
    databaseStatement.bindLong(5 + index, model.getLectureId());
    databaseStatement.bindStringOrNull(6 + index, model.getType());
    databaseStatement.bindLong(7 + index, model.getIndex());
    databaseStatement.bindLong(8 + index, model.getTpyId());
    databaseStatement.bindLong(9 + index, model.getCat());
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement databaseStatement,
      TeLecturePageConnect model) {
    // Positions 1 to 9 fill the SET list and 10 to 12 repeat id, scId and tpyId for the WHERE
    // clause; since SET and WHERE get the same key values, an update never moves a row to a new
    // key.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    databaseStatement.bindStringOrNull(3, model.getTitle());
    databaseStatement.bindLong(4, model.isShowResults() ? 1 : 0);
    databaseStatement.bindLong(5, model.getLectureId());
    databaseStatement.bindStringOrNull(6, model.getType());
    databaseStatement.bindLong(7, model.getIndex());
    databaseStatement.bindLong(8, model.getTpyId());
    databaseStatement.bindLong(9, model.getCat());
    databaseStatement.bindLong(10, model.id);
    databaseStatement.bindStringOrNull(11, model.scId);
    databaseStatement.bindLong(12, model.getTpyId());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement databaseStatement,
      TeLecturePageConnect model) {
    // Three placeholders in the order id, scId, tpyId, matching getDeleteStatementQuery.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    databaseStatement.bindLong(3, model.getTpyId());
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePageConnect`(`id`,`scId`,`title`,`showResults`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePageConnect` SET `id`=?,`scId`=?,`title`=?,`showResults`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePageConnect` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so column changes here are not applied to
    // a table that already exists on the device.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePageConnect`(`id` INTEGER, `scId` TEXT, `title` TEXT, `showResults` INTEGER, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, TeLecturePageConnect model) {
    // A missing or NULL column yields the cursor's default value instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    // showResults is checked by hand: a missing column (index -1) or a NULL value yields false.
    int index_showResults = cursor.getColumnIndex("showResults");
    if(index_showResults != -1 && !cursor.isNull(index_showResults)) {
      model.setShowResults(cursor.getBoolean(index_showResults));
    } else {
      model.setShowResults(false);
    }
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setIndex(cursor.getIntOrDefault("index"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setCat(cursor.getIntOrDefault("cat"));
  }

  @Override
  public boolean exists(TeLecturePageConnect model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the composite key; hasData reports whether any row matches.
    return SQLite.selectCountOf()
    .from(TeLecturePageConnect.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(TeLecturePageConnect model) {
    // Same three-column key as the PRIMARY KEY in getCreationQuery, used by exists and by DBFlow
    // to address one row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
