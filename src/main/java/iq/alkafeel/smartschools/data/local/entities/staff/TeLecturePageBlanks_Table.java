/*
 * Maps TeLecturePageBlanks objects to the SQLite table `TeLecturePageBlanks` through DBFlow's
 * ModelAdapter, binding fields into the insert, update and delete statements and reading them back
 * from cursor rows. A row is keyed by id, scId and tpyId together. Only the nine scalar columns
 * are stored; the model's items list has no column, so it is neither written nor reloaded here.
 * There are no foreign keys or converted types, so the constructor needs only the
 * DatabaseDefinition.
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

public final class TeLecturePageBlanks_Table extends ModelAdapter<TeLecturePageBlanks> {
  public static final Property<Long> id = new Property<Long>(TeLecturePageBlanks.class, "id");

  public static final Property<String> scId = new Property<String>(TeLecturePageBlanks.class, "scId");

  public static final Property<String> content = new Property<String>(TeLecturePageBlanks.class, "content");

  public static final Property<Boolean> showResults = new Property<Boolean>(TeLecturePageBlanks.class, "showResults");

  public static final Property<Long> lectureId = new Property<Long>(TeLecturePageBlanks.class, "lectureId");

  public static final Property<String> type = new Property<String>(TeLecturePageBlanks.class, "type");

  public static final Property<Integer> index = new Property<Integer>(TeLecturePageBlanks.class, "index");

  public static final Property<Long> tpyId = new Property<Long>(TeLecturePageBlanks.class, "tpyId");

  public static final Property<Integer> cat = new Property<Integer>(TeLecturePageBlanks.class, "cat");

  /**
   * The order matches the INSERT column list and the positional binds below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,content,showResults,lectureId,type,index,tpyId,cat};

  public TeLecturePageBlanks_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeLecturePageBlanks> getModelClass() {
    return TeLecturePageBlanks.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecturePageBlanks`";
  }

  @Override
  public final TeLecturePageBlanks newInstance() {
    return new TeLecturePageBlanks();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name and a backtick-quoted name both match after quoteIfNeeded; a name outside these
    // nine columns throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`content`": {
        return content;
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
  public final void bindToInsertValues(ContentValues values, TeLecturePageBlanks model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`content`", model.getContent());
    // The boolean is stored as INTEGER 1 or 0, which matches the INTEGER type of showResults in
    // the creation query.
    values.put("`showResults`", model.isShowResults() ? 1 : 0);
    values.put("`lectureId`", model.getLectureId());
    values.put("`type`", model.getType());
    values.put("`index`", model.getIndex());
    values.put("`tpyId`", model.getTpyId());
    values.put("`cat`", model.getCat());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLecturePageBlanks model,
      int start) {
    // Values are placed after the offset start; with start 0, id is parameter 1 and cat is
    // parameter 9.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    statement.bindStringOrNull(start + 3, model.getContent());
    statement.bindLong(start + 4, model.isShowResults() ? 1L : 0L);
    statement.bindLong(start + 5, model.getLectureId());
    statement.bindStringOrNull(start + 6, model.getType());
    statement.bindLong(start + 7, model.getIndex());
    statement.bindLong(start + 8, model.getTpyId());
    statement.bindLong(start + 9, model.getCat());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TeLecturePageBlanks model) {
    // Parameters 1 to 9 fill the SET list and 10 to 12 fill the WHERE clause. The key comes from
    // the same model fields, so the row matched is the one already stored under the model's key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getContent());
    statement.bindLong(4, model.isShowResults() ? 1L : 0L);
    statement.bindLong(5, model.getLectureId());
    statement.bindStringOrNull(6, model.getType());
    statement.bindLong(7, model.getIndex());
    statement.bindLong(8, model.getTpyId());
    statement.bindLong(9, model.getCat());
    statement.bindLong(10, model.id);
    statement.bindStringOrNull(11, model.scId);
    statement.bindLong(12, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLecturePageBlanks model) {
    // The key parts are bound in the order of the delete query's WHERE clause.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePageBlanks`(`id`,`scId`,`content`,`showResults`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePageBlanks` SET `id`=?,`scId`=?,`content`=?,`showResults`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePageBlanks` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Unlike the TeLecturePage360 table, this table has no foreign key; `index` is wrapped in
    // backticks because INDEX is an SQL keyword.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePageBlanks`(`id` INTEGER, `scId` TEXT, `content` TEXT, `showResults` INTEGER, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLecturePageBlanks model) {
    // The OrDefault getters fall back to the cursor's default for columns that are missing or
    // null.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setContent(cursor.getStringOrDefault("content"));
    int index_showResults = cursor.getColumnIndex("showResults");
    // A missing or NULL showResults loads as false; otherwise getBoolean reads the stored 1 or 0
    // back as a boolean.
    if (index_showResults != -1 && !cursor.isNull(index_showResults)) {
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
  public final boolean exists(TeLecturePageBlanks model, DatabaseWrapper wrapper) {
    // True when at least one row matches the model's id, scId and tpyId.
    return SQLite.selectCountOf()
    .from(TeLecturePageBlanks.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecturePageBlanks model) {
    // This is the same three-part AND as the WHERE clause of the update and delete queries, so
    // exists checks exactly the row those statements target.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
