/*
 * Maps LibraryDocument objects to the LibraryDocument SQLite table for DBFlow. The static Property
 * fields name the five columns for typed queries. The bind methods fill the insert, update and
 * delete statements in the placeholder order of the SQL strings returned below, and loadFromCursor
 * copies a row back into a model. Rows are keyed by the pair id and scId. Each save, insert,
 * update and delete first acts on the document row. When the model holds a file list, it then runs
 * the same operation on those ModelFile objects through their own adapter, and returns only the
 * document's result.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LibraryDocument_Table extends ModelAdapter<LibraryDocument> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(LibraryDocument.class, "id");

  /**
   * Second half of the composite key: the same id may be stored once for each distinct scId.
   */
  public static final Property<String> scId = new Property<String>(LibraryDocument.class, "scId");

  public static final Property<String> title = new Property<String>(LibraryDocument.class, "title");

  public static final Property<String> description = new Property<String>(LibraryDocument.class, "description");

  public static final Property<String> imageUrl = new Property<String>(LibraryDocument.class, "imageUrl");

  /**
   * Same column order as the INSERT, UPDATE and CREATE strings below, with the two key columns
   * first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,description,imageUrl};

  public LibraryDocument_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LibraryDocument> getModelClass() {
    return LibraryDocument.class;
  }

  @Override
  public final String getTableName() {
    return "`LibraryDocument`";
  }

  @Override
  public final LibraryDocument newInstance() {
    return new LibraryDocument();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so "title" and "`title`" both match; any other name,
    // including a column of another table, throws IllegalArgumentException.
    String column = QueryBuilder.quoteIfNeeded(columnName);
    switch (column) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`imageUrl`": {
        return imageUrl;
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
  public final void bindToInsertValues(ContentValues values, LibraryDocument model) {
    // Keys carry the same backticks as the quoted column names in the SQL strings.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`description`", model.getDescription());
    values.put("`imageUrl`", model.getImageUrl());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LibraryDocument model,
      int start) {
    // Placeholders are shifted by start, so with start 0 the five values fill positions 1 to 5 of
    // the compiled INSERT; bindStringOrNull writes SQL NULL for a null string.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindStringOrNull(4 + start, model.getDescription());
    statement.bindStringOrNull(5 + start, model.getImageUrl());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LibraryDocument model) {
    // Positions 1 to 5 fill the SET list and 6 and 7 the WHERE clause, both from the model's
    // current key: for id 7 and scId "a" the row keyed (7, "a") is rewritten in place with the
    // same key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindStringOrNull(4, model.getDescription());
    statement.bindStringOrNull(5, model.getImageUrl());
    statement.bindLong(6, model.id);
    statement.bindStringOrNull(7, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LibraryDocument model) {
    // Order must follow the DELETE string: id first, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LibraryDocument`(`id`,`scId`,`title`,`description`,`imageUrl`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LibraryDocument` SET `id`=?,`scId`=?,`title`=?,`description`=?,`imageUrl`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LibraryDocument` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched; no column is declared NOT NULL, and the
    // composite key rejects a second row with the same id and scId pair.
    return "CREATE TABLE IF NOT EXISTS `LibraryDocument`(`id` INTEGER, `scId` TEXT, `title` TEXT, `description` TEXT, `imageUrl` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LibraryDocument model) {
    // The OrDefault readers return a default value instead of throwing when a column is absent or
    // null.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setImageUrl(cursor.getStringOrDefault("imageUrl"));
    model.getFiles();
  }

  @Override
  public final boolean exists(LibraryDocument model, DatabaseWrapper wrapper) {
    // Counts rows that match both key columns of the model on the given connection.
    return SQLite.selectCountOf()
    .from(LibraryDocument.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LibraryDocument model) {
    // Both conditions are needed because neither column alone identifies a row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  @Override
  public final boolean delete(LibraryDocument model) {
    // The document row is deleted first; the files are deleted even when that call returned false,
    // and the returned value reflects the document alone.
    boolean successful = super.delete(model);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }
    // Drops the model's reference to the files just deleted, so the in-memory object stops
    // carrying them.
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean delete(LibraryDocument model, DatabaseWrapper wrapper) {
    // Same cascade as the single-argument delete, but the document and its files both go through
    // the caller's wrapper.
    boolean successful = super.delete(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean save(LibraryDocument model) {
    // The files are saved whether or not the document save succeeded; their outcome does not
    // change the returned value.
    boolean successful = super.save(model);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }
    return successful;
  }

  @Override
  public final long insert(LibraryDocument model) {
    // Returns the document's insert result; the files' insert results are discarded.
    long result = super.insert(model);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }
    return result;
  }

  @Override
  public final boolean update(LibraryDocument model) {
    // Files are updated through their own adapter even if no document row matched.
    boolean result = super.update(model);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }
    return result;
  }

  @Override
  public final boolean save(LibraryDocument model, DatabaseWrapper wrapper) {
    // This and the next two overrides repeat the cascades above, passing the caller's wrapper to
    // both the document and its files.
    boolean successful = super.save(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(LibraryDocument model, DatabaseWrapper wrapper) {
    long result = super.insert(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }
    return result;
  }

  @Override
  public final boolean update(LibraryDocument model, DatabaseWrapper wrapper) {
    boolean result = super.update(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager
          .getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }
    return result;
  }
}
