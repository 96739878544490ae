/*
 * Maps TeLecturePollItem objects to and from the `TeLecturePollItem` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name the seven columns for building queries.
 * The bind methods copy model values into statement slots or ContentValues in column order, and
 * loadFromCursor reads them back into a model. Each row is keyed by the pair id and scId, which
 * the update, delete and existence checks all match on, so every bind position must stay in step
 * with the SQL strings below.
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

public final class TeLecturePollItem_Table extends ModelAdapter<TeLecturePollItem> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeLecturePollItem.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<String>(TeLecturePollItem.class, "scId");

  public static final Property<String> title = new Property<String>(TeLecturePollItem.class, "title");

  public static final Property<Long> pageId = new Property<Long>(TeLecturePollItem.class, "pageId");

  public static final Property<Long> lectureId = new Property<Long>(TeLecturePollItem.class, "lectureId");

  public static final Property<Long> tpyId = new Property<Long>(TeLecturePollItem.class, "tpyId");

  public static final Property<Integer> voteCount = new Property<Integer>(TeLecturePollItem.class, "voteCount");

  /**
   * Same order as the INSERT column list and the CREATE TABLE columns, so the position of a
   * property here matches its slot in the insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,pageId,lectureId,tpyId,voteCount};

  public TeLecturePollItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeLecturePollItem> getModelClass() {
    return TeLecturePollItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecturePollItem`";
  }

  @Override
  public final TeLecturePollItem newInstance() {
    return new TeLecturePollItem();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "title" and "`title`" reach the same case below; any name outside
    // these seven columns throws instead of returning null.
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
      case "`pageId`": {
        return pageId;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`voteCount`": {
        return voteCount;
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
  public final void bindToInsertValues(ContentValues values, TeLecturePollItem model) {
    // Keys are backtick-quoted to match the quoted column names used in every SQL string of this
    // adapter.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`tpyId`", model.getTpyId());
    values.put("`voteCount`", model.getVoteCount());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLecturePollItem model,
      int start) {
    // The start offset lets a caller put these values after other parameters; slots start+1 to
    // start+7 fill the seven placeholders of getCompiledStatementQuery in order, so with start 0
    // the id goes to slot 1 and voteCount to slot 7.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    statement.bindStringOrNull(start + 3, model.getTitle());
    statement.bindLong(start + 4, model.getPageId());
    statement.bindLong(start + 5, model.getLectureId());
    statement.bindLong(start + 6, model.getTpyId());
    statement.bindLong(start + 7, model.getVoteCount());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLecturePollItem model) {
    // Slots 1 to 7 fill the SET list and slots 8 and 9 fill the WHERE clause, both from the same
    // model key, so changing id or scId on a model and then updating matches the new key, not the
    // old row.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.getPageId());
    statement.bindLong(5, model.getLectureId());
    statement.bindLong(6, model.getTpyId());
    statement.bindLong(7, model.getVoteCount());
    statement.bindLong(8, model.id);
    statement.bindStringOrNull(9, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLecturePollItem model) {
    // Two slots, in the same id-then-scId order as the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePollItem`(`id`,`scId`,`title`,`pageId`,`lectureId`,`tpyId`,`voteCount`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePollItem` SET `id`=?,`scId`=?,`title`=?,`pageId`=?,`lectureId`=?,`tpyId`=?,`voteCount`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePollItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans id and scId together, so the same id may appear once per scId; IF NOT
    // EXISTS leaves a table that already exists unchanged, so editing the columns here does not
    // alter a database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePollItem`(`id` INTEGER, `scId` TEXT, `title` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `tpyId` INTEGER, `voteCount` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLecturePollItem model) {
    // Each OrDefault read falls back to the cursor's default when the column is absent or NULL, 0
    // for the numeric columns and null for the strings.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setVoteCount(cursor.getIntOrDefault("voteCount"));
  }

  @Override
  public final boolean exists(TeLecturePollItem model, DatabaseWrapper wrapper) {
    // Counts rows that match the composite key of the model and reports whether that count has
    // data, so it needs both id and scId to be set as they were saved.
    return SQLite.selectCountOf()
    .from(TeLecturePollItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecturePollItem model) {
    // Both key conditions are ANDed, giving the same row match as the WHERE clauses of the update
    // and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
