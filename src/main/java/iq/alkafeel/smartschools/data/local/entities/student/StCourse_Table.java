/*
 * DBFlow adapter between StCourse and the `StCourse` table, keyed on the triple id, scId and
 * spyId. Inserts bind the five columns in declaration order. Updates bind the same five columns
 * and then the three key values for the WHERE clause. Deletes, exists and
 * getPrimaryConditionClause all match on the same three key columns. The table has no foreign
 * keys, so loading copies columns straight from the cursor and needs no further queries.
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

public final class StCourse_Table extends ModelAdapter<StCourse> {


  public static final Property<Long> id = new Property<>(StCourse.class, "id");

  public static final Property<String> scId = new Property<>(StCourse.class, "scId");

  public static final Property<String> title = new Property<>(StCourse.class, "title");

  /**
   * `order` is an SQL keyword, which is why every query string wraps it in backticks.
   */
  public static final Property<Integer> order = new Property<>(StCourse.class, "order");

  public static final Property<Long> spyId = new Property<>(StCourse.class, "spyId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,order,spyId};

  public StCourse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StCourse> getModelClass() {
    return StCourse.class;
  }

  @Override
  public final String getTableName() {
    return "`StCourse`";
  }

  @Override
  public final StCourse newInstance() {
    return new StCourse();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Normalizes the name to its backticked form first; for example "spyId" becomes "`spyId`" and
    // matches, while an unknown name throws.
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
      case "`order`": {
        return order;
      }
      case "`spyId`": {
        return spyId;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StCourse model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId );
    values.put("`title`", model.title );
    values.put("`order`", model.order );
    values.put("`spyId`", model.spyId );

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StCourse model, int start) {
    // With start 0, id goes to placeholder 1 and spyId to 5; order, an int, is widened for
    // bindLong.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindLong( 4 + start, model.order);
    statement.bindLong( 5 + start, model.spyId);

  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StCourse model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.title);
    statement.bindLong( 4, model.order);
    statement.bindLong( 5, model.spyId);

    // Placeholders 6 to 8 fill the WHERE clause with the model's own id, scId and spyId in that
    // order. The update therefore only reaches the row holding those key values, and a changed
    // spyId makes it look for a different key.
    statement.bindLong(6, model.id);
    statement.bindStringOrNull(7, model.scId );
    statement.bindLong( 8, model.spyId);

  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StCourse model) {
    // The order follows the WHERE clause of getDeleteStatementQuery: id, scId, spyId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong( 3, model.spyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StCourse`(`id`,`scId`,`title`,`order`,`spyId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StCourse` SET `id`=?,`scId`=?,`title`=?,`order`=?,`spyId`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StCourse` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // spyId is part of the primary key, so the same id and scId pair can appear once for each
    // distinct spyId.
    return "CREATE TABLE IF NOT EXISTS `StCourse`(`id` INTEGER, `scId` TEXT, `title` TEXT, `order` INTEGER, `spyId` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StCourse model) {
    // The OrDefault getters return 0 or null when a column is missing or null, so a row read
    // through a narrow projection keeps default values instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.title = cursor.getStringOrDefault("title");
    model.order = cursor.getIntOrDefault("order");
    model.spyId = cursor.getLongOrDefault("spyId");

  }

  @Override
  public final boolean exists(StCourse model, DatabaseWrapper wrapper) {
    // Existence is a count over the three-part key, run on the given wrapper.
    return SQLite.selectCountOf()
    .from(StCourse.class).where(getPrimaryConditionClause(model)).hasData(wrapper); }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StCourse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // All three parts are needed, because id and scId alone can match several courses that differ
    // only in spyId.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.spyId));
    return clause;
  }
}
