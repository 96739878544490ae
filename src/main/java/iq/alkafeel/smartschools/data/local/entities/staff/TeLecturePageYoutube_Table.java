/*
 * Persists lecture-page video link records in the `TeLecturePageYoutube` table through DBFlow. It
 * defines the schema, binds model values into insert, update and delete statements, and reads rows
 * back into models. The layout matches the slide adapter with one extra text column, videoLink,
 * placed third. That column shifts every later bind slot by one. The composite key of id, scId and
 * tpyId is shared by the CREATE statement, the update and delete WHERE clauses,
 * getPrimaryConditionClause and exists, so these must change together.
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
public final class TeLecturePageYoutube_Table extends ModelAdapter<TeLecturePageYoutube> {
  /**
   * Typed column handles for query building; videoLink is the only column this table has beyond
   * the slide and page tables.
   */
  public static final Property<Long> id = new Property<>((Class<?>) TeLecturePageYoutube.class, "id");

  public static final Property<String> scId = new Property<>((Class<?>) TeLecturePageYoutube.class, "scId");

  public static final Property<String> videoLink = new Property<>((Class<?>) TeLecturePageYoutube.class, "videoLink");

  public static final Property<Long> lectureId = new Property<>((Class<?>) TeLecturePageYoutube.class, "lectureId");

  public static final Property<String> type = new Property<>((Class<?>) TeLecturePageYoutube.class, "type");

  public static final Property<Integer> index = new Property<>((Class<?>) TeLecturePageYoutube.class, "index");

  public static final Property<Long> tpyId = new Property<>((Class<?>) TeLecturePageYoutube.class, "tpyId");

  public static final Property<Integer> cat = new Property<>((Class<?>) TeLecturePageYoutube.class, "cat");

  /**
   * Eight entries in INSERT column order, with videoLink third; getAllColumnProperties returns
   * this array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, videoLink, lectureId, type, index, tpyId, cat};

  public TeLecturePageYoutube_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeLecturePageYoutube> getModelClass() {
    return TeLecturePageYoutube.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecturePageYoutube`";
  }

  @Override
  public final TeLecturePageYoutube newInstance() {
    return new TeLecturePageYoutube();
  }

  @Override
  public final Property getProperty(String columnName) {
    String _table_dot_columnName;
    // Backticks are added to an unquoted name before matching, so "videoLink" and "`videoLink`"
    // both resolve; any other name throws.
    _table_dot_columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (_table_dot_columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`videoLink`": {
        return videoLink;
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
  public final void bindToInsertValues(ContentValues contentValues, TeLecturePageYoutube model) {
    // Keys are backticked to match the quoted column names, which index needs as an SQLite
    // keyword; a null videoLink, type or scId is stored as NULL.
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`videoLink`", model.getVideoLink());
    contentValues.put("`lectureId`", model.getLectureId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`index`", model.getIndex());
    contentValues.put("`tpyId`", model.getTpyId());
    contentValues.put("`cat`", model.getCat());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      TeLecturePageYoutube model, int start) {
    // Because videoLink sits in slot 3, lectureId moves to 4 and cat to 8; with start 2, id goes
    // to slot 3 and cat to slot 10.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindStringOrNull(2 + start, model.scId);
    sqLiteStatement.bindStringOrNull(3 + start, model.getVideoLink());
    sqLiteStatement.bindLong(4 + start, model.getLectureId());
    sqLiteStatement.bindStringOrNull(5 + start, model.getType());
    sqLiteStatement.bindLong(6 + start, model.getIndex());
    sqLiteStatement.bindLong(7 + start, model.getTpyId());
    sqLiteStatement.bindLong(8 + start, model.getCat());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      TeLecturePageYoutube model) {
    // Slots 1 to 8 are the SET values and slots 9 to 11 the WHERE key, so the update matches the
    // row holding the model's present id, scId and tpyId.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindStringOrNull(3, model.getVideoLink());
    sqLiteStatement.bindLong(4, model.getLectureId());
    sqLiteStatement.bindStringOrNull(5, model.getType());
    sqLiteStatement.bindLong(6, model.getIndex());
    sqLiteStatement.bindLong(7, model.getTpyId());
    sqLiteStatement.bindLong(8, model.getCat());
    sqLiteStatement.bindLong(9, model.id);
    sqLiteStatement.bindStringOrNull(10, model.scId);
    sqLiteStatement.bindLong(11, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      TeLecturePageYoutube model) {
    // Binds the three key values in the order of the WHERE clause in getDeleteStatementQuery.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePageYoutube`(`id`,`scId`,`videoLink`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eleven placeholders: eight new values followed by three key values, filled in that order by
    // bindToUpdateStatement.
    return "UPDATE `TeLecturePageYoutube` SET `id`=?,`scId`=?,`videoLink`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePageYoutube` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Safe to run more than once thanks to IF NOT EXISTS; PRIMARY KEY(id, scId, tpyId) makes that
    // triple unique per row.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePageYoutube`(`id` INTEGER, `scId` TEXT, `videoLink` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, TeLecturePageYoutube model) {
    // A missing or NULL column leaves the field at 0 or null through the OrDefault getters instead
    // of failing.
    model.id = flowCursor.getLongOrDefault("id");
    model.scId = flowCursor.getStringOrDefault("scId");
    model.setVideoLink(flowCursor.getStringOrDefault("videoLink"));
    model.setLectureId(flowCursor.getLongOrDefault("lectureId"));
    model.setType(flowCursor.getStringOrDefault("type"));
    model.setIndex(flowCursor.getIntOrDefault("index"));
    model.setTpyId(flowCursor.getLongOrDefault("tpyId"));
    model.setCat(flowCursor.getIntOrDefault("cat"));
  }

  @Override
  public final boolean exists(TeLecturePageYoutube model, DatabaseWrapper wrapper) {
    // Runs a count query with the key clause and reports true when it finds any row.
    return SQLite.selectCountOf()
    .from(TeLecturePageYoutube.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecturePageYoutube model) {
    // Builds `id`=? AND `scId`=? AND `tpyId`=? from the model; the columns must match the table's
    // PRIMARY KEY.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
