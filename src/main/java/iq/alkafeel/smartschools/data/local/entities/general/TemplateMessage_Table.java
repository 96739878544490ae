/*
 * Maps TemplateMessage objects to and from the `TemplateMessage` SQLite table for DBFlow. The
 * static Property fields name the six columns for query building, the bind methods fill the
 * insert, update and delete statements whose SQL the query getters return, and loadFromCursor
 * reads a row back. Rows are keyed by the pair (id, scId), which every update, delete and exists
 * check matches on. Null text is written as an empty string and read back as one, so a saved
 * message never comes back with null text.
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

public final class TemplateMessage_Table extends ModelAdapter<TemplateMessage> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(TemplateMessage.class, "id");

  public static final Property<String> scId = new Property<String>(TemplateMessage.class, "scId");

  public static final Property<Long> personId = new Property<Long>(TemplateMessage.class, "personId");

  public static final Property<String> text = new Property<String>(TemplateMessage.class, "text");

  public static final Property<Long> date = new Property<Long>(TemplateMessage.class, "date");

  public static final Property<Long> order = new Property<Long>(TemplateMessage.class, "order");

  /**
   * The order matches the column list of the insert query, so entry i here lines up with
   * placeholder i there.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, personId, text, date, order};

  public TemplateMessage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TemplateMessage> getModelClass() {
    return TemplateMessage.class;
  }

  @Override
  public final String getTableName() {
    return "`TemplateMessage`";
  }

  @Override
  public final TemplateMessage newInstance() {
    return new TemplateMessage();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both a bare name such as "date" and an already quoted "`date`" reach the
    // same case; any other name, including a column of another table, throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`personId`": {
        return personId;
      }
      case "`text`": {
        return text;
      }
      case "`date`": {
        return date;
      }
      case "`order`": {
        return order;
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
  public final void bindToInsertValues(ContentValues contentValues, TemplateMessage model) {
    // Keys carry backticks like the SQL; `order` needs them because ORDER is an SQL keyword.
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`personId`", model.personId);
    // Every write path here replaces null text with the empty string, which is also the default
    // loadFromCursor uses.
    if (model.text != null) {
      contentValues.put("`text`", model.text);
    } else {
      contentValues.put("`text`", "");
    }
    contentValues.put("`date`", model.date);
    contentValues.put("`order`", model.order);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TemplateMessage model,
      int start) {
    // Placeholders are offset by start, so the values can be bound into a statement whose
    // parameters begin after start; with start 0, id goes to position 1 and order to 6.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    statement.bindLong(start + 3, model.personId);
    if (model.text != null) {
      statement.bindString(start + 4, model.text);
    } else {
      statement.bindString(start + 4, "");
    }
    statement.bindLong(start + 5, model.date);
    statement.bindLong(start + 6, model.order);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TemplateMessage model) {
    // Positions 1 to 6 fill the SET list and 7 to 8 the WHERE clause, both from the same model, so
    // an update only rewrites the row whose key the model already holds; changing id or scId on
    // the model first makes the update target that other key instead.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.personId);
    if (model.text != null) {
      statement.bindString(4, model.text);
    } else {
      statement.bindString(4, "");
    }
    statement.bindLong(5, model.date);
    statement.bindLong(6, model.order);
    statement.bindLong(7, model.id);
    statement.bindStringOrNull(8, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TemplateMessage model) {
    // Binds only the two key columns, in the order of the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TemplateMessage`(`id`,`scId`,`personId`,`text`,`date`,`order`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TemplateMessage` SET `id`=?,`scId`=?,`personId`=?,`text`=?,`date`=?,`order`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TemplateMessage` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TemplateMessage`(`id` INTEGER, `scId` TEXT, `personId` INTEGER, `text` TEXT, `date` INTEGER, `order` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TemplateMessage model) {
    // Columns are read by name, so their position in the result does not matter; scId stays null
    // when absent, while text falls back to an empty string.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId", null);
    model.personId = cursor.getLongOrDefault("personId");
    model.text = cursor.getStringOrDefault("text", "");
    model.date = cursor.getLongOrDefault("date");
    model.order = cursor.getLongOrDefault("order");
  }

  @Override
  public final boolean exists(TemplateMessage model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary condition, so the result is true when this (id, scId)
    // pair is already stored.
    return SQLite.selectCountOf()
    .from(TemplateMessage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TemplateMessage model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key parts are needed, because a clause on id alone could match the same id under
    // another school.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
