/*
 * Maps Topic objects to and from the `Topic` SQLite table for DBFlow, using the same pattern of
 * column properties, statement binding and cursor loading. The primary key spans id, scId, yearId
 * and personId, so one topic id can be stored once per person and year within a school. Update,
 * delete and exists all match on these four columns. The Topic cleanup queries build their WHERE
 * clauses from the static properties here, such as personId, scId and topic.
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

public final class Topic_Table extends ModelAdapter<Topic> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(Topic.class, "id");

  public static final Property<String> scId = new Property<String>(Topic.class, "scId");

  public static final Property<String> name = new Property<String>(Topic.class, "name");

  public static final Property<String> topic = new Property<String>(Topic.class, "topic");

  public static final Property<Integer> yearId = new Property<Integer>(Topic.class, "yearId");

  public static final Property<Long> personId = new Property<Long>(Topic.class, "personId");

  /**
   * Same column order as the insert query, so each entry lines up with one placeholder.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, name, topic, yearId, personId};

  public Topic_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Topic> getModelClass() {
    return Topic.class;
  }

  @Override
  public final String getTableName() {
    return "`Topic`";
  }

  @Override
  public final Topic newInstance() {
    return new Topic();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare or a backticked column name matches; any other name throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`name`": {
        // The parameter name hides the static field, so the field is reached through the class
        // name.
        return Topic_Table.name;
      }
      case "`topic`": {
        return Topic_Table.topic;
      }
      case "`yearId`": {
        return yearId;
      }
      case "`personId`": {
        return personId;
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
  public final void bindToInsertValues(ContentValues contentValues, Topic model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    // Values go through the getters because name, topic, yearId and personId are private in Topic.
    contentValues.put("`name`", model.getName());
    contentValues.put("`topic`", model.getTopic());
    contentValues.put("`yearId`", model.getYearId());
    contentValues.put("`personId`", model.getPersonId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Topic model, int start) {
    // With start 0, id binds to placeholder 1 and personId to 6; name and topic may be bound as
    // NULL, unlike TemplateMessage text.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    statement.bindStringOrNull(start + 3, model.getName());
    statement.bindStringOrNull(start + 4, model.getTopic());
    statement.bindLong(start + 5, model.getYearId());
    statement.bindLong(start + 6, model.getPersonId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Topic model) {
    // There are ten placeholders, six for SET and four for the WHERE key, all taken from the same
    // model, so the update targets only the row whose four key values the model already holds.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getTopic());
    statement.bindLong(5, model.getYearId());
    statement.bindLong(6, model.getPersonId());
    statement.bindLong(7, model.id);
    statement.bindStringOrNull(8, model.scId);
    statement.bindLong(9, model.getYearId());
    statement.bindLong(10, model.getPersonId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Topic model) {
    // The four values follow the WHERE order of getDeleteStatementQuery: id, scId, yearId,
    // personId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getYearId());
    statement.bindLong(4, model.getPersonId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Topic`(`id`,`scId`,`name`,`topic`,`yearId`,`personId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Topic` SET `id`=?,`scId`=?,`name`=?,`topic`=?,`yearId`=?,`personId`=? WHERE `id`=? AND `scId`=? AND `yearId`=? AND `personId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Topic` WHERE `id`=? AND `scId`=? AND `yearId`=? AND `personId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Topic`(`id` INTEGER, `scId` TEXT, `name` TEXT, `topic` TEXT, `yearId` INTEGER, `personId` INTEGER, PRIMARY KEY(`id`, `scId`, `yearId`, `personId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Topic model) {
    // yearId is read as an int to fit the Topic field, and absent name or topic values come back
    // as null.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId", null);
    model.setName(cursor.getStringOrDefault("name", null));
    model.setTopic(cursor.getStringOrDefault("topic", null));
    model.setYearId(cursor.getIntOrDefault("yearId"));
    model.setPersonId(cursor.getLongOrDefault("personId"));
  }

  @Override
  public final boolean exists(Topic model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Topic model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Every key part is needed, because id and scId alone could match the rows of several persons
    // or years.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(yearId.eq(model.getYearId()));
    clause.and(personId.eq(model.getPersonId()));
    return clause;
  }
}
