/*
 * Maps TeNotificationDestination objects to and from the `TeNotificationDestination` SQLite table
 * through DBFlow's ModelAdapter. The static Property constants name the eight columns for queries.
 * The bind methods fill the insert, update and delete statements whose SQL comes from the query
 * getters, so parameter order must match that SQL. loadFromCursor reads a row back into a model. A
 * row is identified by the composite key id, scId, tpyId and Type, used alike by the update and
 * delete WHERE clauses, exists and getPrimaryConditionClause.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.utils.AlertType;

public final class TeNotificationDestination_Table extends ModelAdapter<TeNotificationDestination> {
  public static final Property<Long> id = new Property<>(TeNotificationDestination.class, "id");

  /**
   * scId and id are not declared in TeNotificationDestination itself, so they come from BaseModel.
   */
  public static final Property<String> scId = new Property<>(TeNotificationDestination.class, "scId");

  public static final Property<Long> tpyId = new Property<>(TeNotificationDestination.class, "tpyId");

  public static final Property<String> title = new Property<>(TeNotificationDestination.class, "title");

  public static final Property<String> TopicName = new Property<>(TeNotificationDestination.class, "TopicName");

  public static final Property<String> AliasName = new Property<>(TeNotificationDestination.class, "AliasName");

  /**
   * Stored as String text but typed as AlertType on the model, so queries that compare against the
   * column go through invertProperty.
   */
  public static final WrapperProperty<String, AlertType> Type = new WrapperProperty<>(TeNotificationDestination.class,"Type");

  public static final Property<Integer> ReceiversCount = new Property<>(TeNotificationDestination.class, "ReceiversCount");

  /**
   * Order here matches the column order in the INSERT and CREATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, tpyId, title, TopicName, AliasName, Type, ReceiversCount};

  public TeNotificationDestination_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeNotificationDestination> getModelClass() {
    return TeNotificationDestination.class;
  }

  @Override
  public final String getTableName() {
    return "`TeNotificationDestination`";
  }

  @Override
  public final TeNotificationDestination newInstance() {
    return new TeNotificationDestination();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are brought to backtick-quoted form first, so both "title" and "`title`" reach the
    // same case; any other name throws IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`title`": {
        return title;
      }
      case "`TopicName`": {
        return TopicName;
      }
      case "`AliasName`": {
        return AliasName;
      }
      case "`Type`": {
        return Type;
      }
      case "`ReceiversCount`": {
        return ReceiversCount;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The enum is stored by name(), so a Type of ALERT is written as the text "ALERT"; a null Type
   * becomes a null column.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TeNotificationDestination model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`tpyId`", model.tpyId);
    values.put("`title`", model.title);
    values.put("`TopicName`", model.TopicName);
    values.put("`AliasName`", model.AliasName);
    values.put("`Type`", model.Type != null ? model.Type.name() : null);
    values.put("`ReceiversCount`", model.ReceiversCount);
  }

  /**
   * Positions 1 to 8 follow the column list in getCompiledStatementQuery, shifted by start; with
   * start 0, tpyId binds to parameter 3.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeNotificationDestination model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.tpyId);
    statement.bindStringOrNull(4 + start, model.title);
    statement.bindStringOrNull(5 + start, model.TopicName);
    statement.bindStringOrNull(6 + start, model.AliasName);
    statement.bindStringOrNull(7 + start, model.Type != null ? model.Type.name() : null);
    statement.bindLong(8 + start, model.ReceiversCount);
  }

  /**
   * Parameters 1 to 8 fill the SET list and 9 to 12 the WHERE key, both taken from the model's
   * current values, so the key matched is the one the model holds now.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeNotificationDestination model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.tpyId);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.TopicName);
    statement.bindStringOrNull(6, model.AliasName);
    statement.bindStringOrNull(7, model.Type != null ? model.Type.name() : null);
    statement.bindLong(8, model.ReceiversCount);
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
    statement.bindLong(11, model.tpyId);
    statement.bindStringOrNull(12, model.Type != null ? model.Type.name() : null);
  }

  /**
   * Four parameters, in the key order id, scId, tpyId, Type used by getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeNotificationDestination model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.tpyId);
    statement.bindStringOrNull(4, model.Type != null ? model.Type.name() : null);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeNotificationDestination`(`id`,`scId`,`tpyId`,`title`,`TopicName`,`AliasName`,`Type`,`ReceiversCount`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeNotificationDestination` SET `id`=?,`scId`=?,`tpyId`=?,`title`=?,`TopicName`=?,`AliasName`=?,`Type`=?,`ReceiversCount`=? WHERE `id`=? AND `scId`=? AND `tpyId`=? AND `Type`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeNotificationDestination` WHERE `id`=? AND `scId`=? AND `tpyId`=? AND `Type`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key lets one id appear in several rows when scId, tpyId or Type
    // differ.
    return "CREATE TABLE IF NOT EXISTS `TeNotificationDestination`(`id` INTEGER, `scId` TEXT, `tpyId` INTEGER, `title` TEXT, `TopicName` TEXT, `AliasName` TEXT, `Type` TEXT, `ReceiversCount` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`, `Type`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeNotificationDestination model) {
    // The OrDefault readers fall back to 0 or null when a column is absent or null.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.tpyId = cursor.getLongOrDefault("tpyId");
    model.title = cursor.getStringOrDefault("title");
    model.TopicName = cursor.getStringOrDefault("TopicName");
    model.AliasName = cursor.getStringOrDefault("AliasName");
    // A missing column (index -1), a null value or a name that AlertType does not define all leave
    // Type null rather than failing the load; a stored "FOO" with no such constant ends up as
    // null.
    int index_Type= cursor.getColumnIndex("Type");;
          if (index_Type != -1 && !cursor.isNull(index_Type)) {
            try {
              model.Type = AlertType.valueOf(cursor.getString(index_Type));
            } catch (IllegalArgumentException e) {
              model.Type = null;
            }
          } else {
            model.Type = null;
          }
    model.ReceiversCount = cursor.getIntOrDefault("ReceiversCount");
  }

  /**
   * Runs a count query over the four key columns, so two models differing only in title or
   * ReceiversCount count as the same row.
   */
  @Override
  public final boolean exists(TeNotificationDestination model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(TeNotificationDestination.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeNotificationDestination model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.tpyId));
    // Converts the enum to its stored text so it can be compared with the String column.
    String type;      if (model.Type != null) {
        type = model.Type.name();
      } else {
        type = null;
      }
    // invertProperty gives the String side of the wrapper property, matching what the bind methods
    // wrote for this column.
    clause.and(Type.invertProperty().eq(type));
    return clause;
  }
}
