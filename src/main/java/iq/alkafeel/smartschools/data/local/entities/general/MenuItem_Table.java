/*
 * Maps MenuItem objects to the MenuItem SQLite table for DBFlow. The static Property fields name
 * the eight columns for typed queries. The bind methods fill the insert, update and delete
 * statements in the placeholder order of the SQL strings returned below, and loadFromCursor copies
 * a row back into a model. Rows are keyed by the pair id and scId. The icon and badge fields of
 * MenuItem have no column here, so they are neither written nor read.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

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

public final class MenuItem_Table extends ModelAdapter<MenuItem> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(MenuItem.class, "id");

  /**
   * With id it forms the composite key, so one feature id may be stored once per distinct scId.
   */
  public static final Property<String> scId = new Property<String>(MenuItem.class, "scId");

  public static final Property<String> name = new Property<String>(MenuItem.class, "name");

  public static final Property<Integer> state = new Property<Integer>(MenuItem.class, "state");

  public static final Property<String> message = new Property<String>(MenuItem.class, "message");

  public static final Property<Integer> place = new Property<Integer>(MenuItem.class, "place");

  public static final Property<Integer> forApp = new Property<Integer>(MenuItem.class, "forApp");

  /**
   * The backticks used in every SQL string let this column be named order, an SQL keyword.
   */
  public static final Property<Integer> order = new Property<Integer>(MenuItem.class, "order");

  /**
   * Same order as the INSERT column list, starting with the two key columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,name,state,message,place,forApp,order};

  public MenuItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MenuItem> getModelClass() {
    return MenuItem.class;
  }

  @Override
  public final String getTableName() {
    return "`MenuItem`";
  }

  @Override
  public final MenuItem newInstance() {
    return new MenuItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks before matching; an unknown name, such as a column of another
    // table, throws IllegalArgumentException.
    String column = QueryBuilder.quoteIfNeeded(columnName);
    switch (column) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`name`": {
        return name;
      }
      case "`state`": {
        return state;
      }
      case "`message`": {
        return message;
      }
      case "`place`": {
        return place;
      }
      case "`forApp`": {
        return forApp;
      }
      case "`order`": {
        return order;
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
  public final void bindToInsertValues(ContentValues values, MenuItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`name`", model.getName());
    // int fields are boxed as Integer values under backtick-quoted keys.
    values.put("`state`", model.getState());
    values.put("`message`", model.getMessage());
    values.put("`place`", model.getPlace());
    values.put("`forApp`", model.getForApp());
    values.put("`order`", model.getOrder());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MenuItem model, int start) {
    // With start 0 the eight values fill placeholders 1 to 8; the four int fields widen to long
    // for bindLong.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindLong(4 + start, model.getState());
    statement.bindStringOrNull(5 + start, model.getMessage());
    statement.bindLong(6 + start, model.getPlace());
    statement.bindLong(7 + start, model.getForApp());
    statement.bindLong(8 + start, model.getOrder());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MenuItem model) {
    // Placeholders 1 to 8 set every column and 9 and 10 pick the row by the model's current key;
    // for id 5 and scId "b", positions 9 and 10 get 5 and "b", so the key itself is rewritten
    // unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getName());
    statement.bindLong(4, model.getState());
    statement.bindStringOrNull(5, model.getMessage());
    statement.bindLong(6, model.getPlace());
    statement.bindLong(7, model.getForApp());
    statement.bindLong(8, model.getOrder());
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MenuItem model) {
    // Order must follow the DELETE string: id first, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MenuItem`(`id`,`scId`,`name`,`state`,`message`,`place`,`forApp`,`order`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MenuItem` SET `id`=?,`scId`=?,`name`=?,`state`=?,`message`=?,`place`=?,`forApp`=?,`order`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MenuItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched; a second row with the same id and scId
    // pair is rejected by the composite key.
    return "CREATE TABLE IF NOT EXISTS `MenuItem`(`id` INTEGER, `scId` TEXT, `name` TEXT, `state` INTEGER, `message` TEXT, `place` INTEGER, `forApp` INTEGER, `order` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MenuItem model) {
    // The OrDefault readers return a default value instead of throwing when a column is absent or
    // null.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setName(cursor.getStringOrDefault("name"));
    model.setState(cursor.getIntOrDefault("state"));
    model.setMessage(cursor.getStringOrDefault("message"));
    model.setPlace(cursor.getIntOrDefault("place"));
    model.setForApp(cursor.getIntOrDefault("forApp"));
    model.setOrder(cursor.getIntOrDefault("order"));
  }

  @Override
  public final boolean exists(MenuItem model, DatabaseWrapper wrapper) {
    // Counts rows matching both key columns on the given connection.
    return SQLite.selectCountOf()
    .from(MenuItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MenuItem model) {
    // Both conditions are needed because the primary key is the pair, not id alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
