/*
 * Maps StExamType objects to the StExamType table through DBFlow's ModelAdapter, covering table
 * creation, insert, update, delete, cursor loading and key lookups. Rows are keyed by id and scId
 * together, and the other columns are a text title and an integer type. Every statement bind
 * writes values by position in the column order id, scId, title, type that the SQL strings list,
 * while bindToInsertValues binds them by quoted column name instead.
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

public final class StExamType_Table extends ModelAdapter<StExamType> {
  public static final Property<Long> id = new Property<Long>(StExamType.class, "id");

  public static final Property<String> scId = new Property<String>(StExamType.class, "scId");

  public static final Property<String> title = new Property<String>(StExamType.class, "title");

  /**
   * Stored as INTEGER and read back with getIntOrDefault, so an absent or null value loads as the
   * reader's default.
   */
  public static final Property<Integer> type = new Property<Integer>(StExamType.class, "type");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title, type};

  public StExamType_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StExamType> getModelClass() {
    return StExamType.class;
  }

  @Override
  public final String getTableName() {
    return "`StExamType`";
  }

  @Override
  public final StExamType newInstance() {
    return new StExamType();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either type or `type`, since both normalise to the
    // backtick-quoted form the cases compare against.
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
      case "`type`": {
        return type;
      }
      default: {
        // Any name that is not one of the four columns ends here, including one that differs only
        // in letter case.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct " + "table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StExamType model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`type`", model.getType());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StExamType model,
      int start) {
    // start offsets each placeholder; with start 0 the four values go to placeholders 1 to 4, and
    // with start 4 they go to 5 to 8.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindLong(4 + start, model.getType());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StExamType model) {
    // Placeholders 1 to 4 fill the SET list and 5 and 6 repeat the model's id and scId for WHERE.
    // The updated row is therefore the one whose key equals the model's current key, and a changed
    // key matches no row.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.getType());
    statement.bindLong(5, model.id);
    statement.bindStringOrNull(6, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StExamType model) {
    // Fills the delete query's two WHERE placeholders, id first and then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StExamType`(`id`,`scId`,`title`,`type`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StExamType` SET `id`=?,`scId`=?,`title`=?,`type`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StExamType` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The two key parts form a composite primary key, so the same id can appear once for each
    // distinct scId.
    return "CREATE TABLE IF NOT EXISTS `StExamType`(`id` INTEGER, `scId` TEXT, `title` TEXT, `type` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StExamType model) {
    // The OrDefault readers fall back to a default when a column is absent from the cursor or
    // null, so a cursor holding only some columns still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setType(cursor.getIntOrDefault("type"));
  }

  @Override
  public final boolean exists(StExamType model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's id and scId and reports whether there is at least one.
    return SQLite.selectCountOf()
    .from(StExamType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StExamType model) {
    // Builds the condition id = ? AND scId = ? from the model's current key; exists relies on it
    // to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
