/*
 * Maps rows of the `StStage` SQLite table to and from `StStage` objects through DBFlow's
 * `ModelAdapter`. The static `Property` fields name each column for typed queries, and
 * `getProperty` turns a column name back into one of them. Writes bind model values by position
 * into the fixed insert, update and delete SQL strings, so each bind order must follow the column
 * order in those strings. A row is identified by the composite key `id`, `scId` and `spyId`, which
 * the update and delete WHERE clauses, `getPrimaryConditionClause` and `exists` all use.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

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

public final class StStage_Table extends ModelAdapter<StStage> {

  public static final Property<Long> id = new Property<Long>(StStage.class, "id");

  public static final Property<String> scId = new Property<String>(StStage.class, "scId");

  public static final Property<Long> spyId = new Property<Long>(StStage.class, "spyId");

  public static final Property<String> title = new Property<String>(StStage.class, "title");

  public static final Property<String> postfix = new Property<String>(StStage.class, "postfix");

  public static final Property<String> nameEn = new Property<String>(StStage.class, "nameEn");

  /**
   * The order here matches the column order of the creation and insert queries: `id`, `scId`,
   * `spyId`, `title`, `postfix`, `nameEn`.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,spyId,title,postfix,nameEn};

  public StStage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StStage> getModelClass() {
    return StStage.class;
  }

  @Override
  public final String getTableName() {
    return "`StStage`";
  }

  @Override
  public final StStage newInstance() {
    return new StStage();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either "title" or "`title`"; both become "`title`" and hit
    // the same case, while any other name, such as "name", reaches the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`title`": {
        return title;
      }
      case "`postfix`": {
        return postfix;
      }
      case "`nameEn`": {
        return nameEn;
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
  public final void bindToInsertValues(ContentValues values, StStage model) {
    // Keys use the same backtick-quoted form as the SQL strings; the three key columns are read
    // straight from fields and the rest through getters.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`spyId`", model.spyId);
    values.put("`title`", model.getTitle());
    values.put("`postfix`", model.getPostfix());
    values.put("`nameEn`", model.getNameEn());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StStage model, int start) {
    // Every position is shifted by `start` so these six values can follow earlier parameters; with
    // `start` 0 they fill placeholders 1 to 6 of the insert query.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.spyId);
    statement.bindStringOrNull(4 + start, model.getTitle());
    statement.bindStringOrNull(5 + start, model.getPostfix());
    statement.bindStringOrNull(6 + start, model.getNameEn());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StStage model) {
    // Placeholders 1 to 6 fill the SET list and 7 to 9 fill the WHERE key, all from this model, so
    // the update targets the row stored under the model's current `id`, `scId` and `spyId`.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.spyId);
    statement.bindStringOrNull(4, model.getTitle());
    statement.bindStringOrNull(5, model.getPostfix());
    statement.bindStringOrNull(6, model.getNameEn());
    statement.bindLong(7, model.id);
    statement.bindStringOrNull(8, model.scId);
    statement.bindLong(9, model.spyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StStage model) {
    // The three key parts are bound in the same order as the WHERE clause of
    // `getDeleteStatementQuery`.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.spyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StStage`(`id`,`scId`,`spyId`,`title`,`postfix`,`nameEn`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StStage` SET `id`=?,`scId`=?,`spyId`=?,`title`=?,`postfix`=?,`nameEn`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StStage` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // With a three-column primary key, two stages that share an `id` but differ in `scId` or
    // `spyId` are stored as separate rows.
    return "CREATE TABLE IF NOT EXISTS `StStage`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `title` TEXT, `postfix` TEXT, `nameEn` TEXT, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StStage model) {
    // A missing or null column gives the cursor default: 0 for the long columns and null for the
    // string columns.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.spyId = cursor.getLongOrDefault("spyId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setPostfix(cursor.getStringOrDefault("postfix"));
    model.setNameEn(cursor.getStringOrDefault("nameEn"));
  }

  @Override
  public final boolean exists(StStage model, DatabaseWrapper wrapper) {
    // The count query uses the same three-part key clause, so this returns true when a row with
    // this `id`, `scId` and `spyId` is already stored.
    return SQLite.selectCountOf()
    .from(StStage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StStage model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.spyId));
    return clause;
  }
}
