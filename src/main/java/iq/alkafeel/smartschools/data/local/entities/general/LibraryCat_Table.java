/*
 * Maps LibraryCat objects to the LibraryCat table for DBFlow, keyed by the pair (id, scId) rather
 * than by a generated number. The statement binders, loadFromCursor and getPrimaryConditionClause
 * all identify a row by that same pair. title goes through the model's getter and setter, while id
 * and scId are read and written as fields. The link table's loader uses the id and scId properties
 * here to fetch one category per link row.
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

public final class LibraryCat_Table extends ModelAdapter<LibraryCat> {
  public static final Property<Long> id = new Property<Long>(LibraryCat.class, "id");

  public static final Property<String> scId = new Property<String>(LibraryCat.class, "scId");

  public static final Property<String> title = new Property<String>(LibraryCat.class, "title");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title};

  public LibraryCat_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LibraryCat> getModelClass() {
    return LibraryCat.class;
  }

  @Override
  public final String getTableName() {
    return "`LibraryCat`";
  }

  @Override
  public final LibraryCat newInstance() {
    return new LibraryCat();
  }

  @Override
  public final Property getProperty(String name) {
    // Accepts names with or without backticks. Only id, scId and title resolve, and anything else
    // throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`title`": {
        return title;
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
  public final void bindToInsertValues(ContentValues values, LibraryCat model) {
    // Nothing here generates a key, so both key columns come straight from the model as it stands.
    // A null scId or title is written as NULL.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LibraryCat model, int start) {
    // Slot order id, scId, title matches the column list of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LibraryCat model) {
    // Slots 1 to 3 are the SET values and slots 4 to 5 the WHERE key. All of them come from the
    // current model, so the key is rewritten to itself, and a row cannot be moved to a new key
    // through this statement.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.id);
    statement.bindStringOrNull(5, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LibraryCat model) {
    // Binding order matches the WHERE clause of getDeleteStatementQuery: id first, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LibraryCat`(`id`,`scId`,`title`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LibraryCat` SET `id`=?,`scId`=?,`title`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LibraryCat` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id is a plain INTEGER inside a composite key, not the sole key. The same id can appear once
    // per distinct scId; for example, (5, "a") and (5, "b") are two separate rows.
    return "CREATE TABLE IF NOT EXISTS `LibraryCat`(`id` INTEGER, `scId` TEXT, `title` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LibraryCat model) {
    // Absent or NULL columns fall back to the cursor's defaults instead of throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
  }

  @Override
  public final boolean exists(LibraryCat model, DatabaseWrapper wrapper) {
    // No key check runs first, unlike in the link table, so every call runs a count query, even
    // for a fresh model.
    return SQLite.selectCountOf()
    .from(LibraryCat.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LibraryCat model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
