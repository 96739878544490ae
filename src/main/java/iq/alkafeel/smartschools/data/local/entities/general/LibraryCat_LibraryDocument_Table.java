/*
 * Maps LibraryCat_LibraryDocument link rows to and from SQLite for DBFlow. Each row joins one
 * LibraryDocument to one LibraryCat through their composite (id, scId) keys. Writes flatten each
 * referenced object into two columns. Reads rebuild each reference with a separate select against
 * the target table. The auto-incremented _id alone identifies a row for update, delete and
 * existence checks. The static Property fields serve both as query columns for callers and as the
 * lookup set for getProperty.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LibraryCat_LibraryDocument_Table extends ModelAdapter<LibraryCat_LibraryDocument> {
  public static final Property<Long> _id = new Property<Long>(LibraryCat_LibraryDocument.class, "_id");

  public static final Property<Long> libraryDocument_id = new Property<Long>(LibraryCat_LibraryDocument.class, "libraryDocument_id");

  public static final Property<String> libraryDocument_scId = new Property<String>(LibraryCat_LibraryDocument.class, "libraryDocument_scId");

  public static final Property<Long> libraryCat_id = new Property<Long>(LibraryCat_LibraryDocument.class, "libraryCat_id");

  public static final Property<String> libraryCat_scId = new Property<String>(LibraryCat_LibraryDocument.class, "libraryCat_scId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,libraryDocument_id,libraryDocument_scId,libraryCat_id,libraryCat_scId};

  public LibraryCat_LibraryDocument_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LibraryCat_LibraryDocument> getModelClass() {
    return LibraryCat_LibraryDocument.class;
  }

  @Override
  public final String getTableName() {
    return "`LibraryCat_LibraryDocument`";
  }

  @Override
  public final LibraryCat_LibraryDocument newInstance() {
    return new LibraryCat_LibraryDocument();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either libraryCat_id or `libraryCat_id`. Any other name,
    // including a column of another table, ends in the default branch's exception.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`_id`": {
        return _id;
      }
      case "`libraryDocument_id`": {
        return libraryDocument_id;
      }
      case "`libraryDocument_scId`": {
        return libraryDocument_scId;
      }
      case "`libraryCat_id`": {
        return libraryCat_id;
      }
      case "`libraryCat_scId`": {
        return libraryCat_scId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LibraryCat_LibraryDocument model, Number id) {
    // Receives the key SQLite generated on insert. longValue accepts whatever Number subtype is
    // reported.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(LibraryCat_LibraryDocument model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<LibraryCat_LibraryDocument> createSingleModelSaver() {
    // The auto-increment saver lets the insert leave out _id so SQLite assigns it, then hands the
    // new key back through updateAutoIncrement.
    return new AutoIncrementModelSaver<LibraryCat_LibraryDocument>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LibraryCat_LibraryDocument model) {
    // A null reference writes both of its key columns as NULL, so this path never stores half a
    // key. A non-null reference with a null scId still stores its id next to a NULL scId.
    if (model.libraryDocument != null) {
      values.put("`libraryDocument_id`", model.libraryDocument.id); values.put("`libraryDocument_scId`", model.libraryDocument.scId);
    } else {
      values.putNull("`libraryDocument_id`"); values.putNull("`libraryDocument_scId`");
    }
    if (model.libraryCat != null) {
      values.put("`libraryCat_id`", model.libraryCat.id); values.put("`libraryCat_scId`", model.libraryCat.scId);
    } else {
      values.putNull("`libraryCat_id`"); values.putNull("`libraryCat_scId`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, LibraryCat_LibraryDocument model) {
    // Adds _id ahead of the four reference columns that the insert values alone carry.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LibraryCat_LibraryDocument model, int start) {
    // Slots are offsets from start. With start 0 this fills the four placeholders of
    // getInsertStatementQuery. With start 1, as bindToStatement passes, it fills slots 2 to 5
    // after _id.
    if (model.libraryDocument != null) {
      statement.bindLong(1 + start, model.libraryDocument.id); statement.bindStringOrNull(2 + start, model.libraryDocument.scId);
    } else {
      statement.bindNull(1 + start); statement.bindNull(2 + start);
    }
    if (model.libraryCat != null) {
      statement.bindLong(3 + start, model.libraryCat.id); statement.bindStringOrNull(4 + start, model.libraryCat.scId);
    } else {
      statement.bindNull(3 + start); statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LibraryCat_LibraryDocument model) {
    // _id takes slot 1 of the five-column compiled insert, which is why the rest is bound with
    // start 1.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LibraryCat_LibraryDocument model) {
    // Slots 1 to 5 fill the SET list in table order and slot 6 fills the WHERE clause. _id is
    // bound to both from the same field, so an update rewrites _id to its own value and never
    // moves a row to another key.
    statement.bindLong(1, model._id);
    if (model.libraryDocument != null) {
      statement.bindLong(2, model.libraryDocument.id); statement.bindStringOrNull(3, model.libraryDocument.scId);
    } else {
      statement.bindNull(2); statement.bindNull(3);
    }
    if (model.libraryCat != null) {
      statement.bindLong(4, model.libraryCat.id); statement.bindStringOrNull(5, model.libraryCat.scId);
    } else {
      statement.bindNull(4); statement.bindNull(5);
    }
    statement.bindLong(6, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LibraryCat_LibraryDocument model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LibraryCat_LibraryDocument`(`libraryDocument_id`,`libraryDocument_scId`,`libraryCat_id`,`libraryCat_scId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LibraryCat_LibraryDocument`(`_id`,`libraryDocument_id`,`libraryDocument_scId`,`libraryCat_id`,`libraryCat_scId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LibraryCat_LibraryDocument` SET `_id`=?,`libraryDocument_id`=?,`libraryDocument_scId`=?,`libraryCat_id`=?,`libraryCat_scId`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LibraryCat_LibraryDocument` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys are composite (id, scId) with NO ACTION. Deleting or rekeying a document
    // or category therefore does nothing to its link rows here. The target table names are fetched
    // from FlowManager each time the query is built.
    return "CREATE TABLE IF NOT EXISTS `LibraryCat_LibraryDocument`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `libraryDocument_id` INTEGER ,`libraryDocument_scId` TEXT, `libraryCat_id` INTEGER ,`libraryCat_scId` TEXT, FOREIGN KEY(`libraryDocument_id`, `libraryDocument_scId`) REFERENCES " + FlowManager.getTableName(LibraryDocument.class) + "(`id`, `scId`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`libraryCat_id`, `libraryCat_scId`) REFERENCES " + FlowManager.getTableName(LibraryCat.class) + "(`id`, `scId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LibraryCat_LibraryDocument model) {
    // A missing or NULL _id falls back to the cursor's default instead of throwing.
    model._id = cursor.getLongOrDefault("_id");
    int index_libraryDocument_id = cursor.getColumnIndex("libraryDocument_id");
    int index_libraryDocument_scId = cursor.getColumnIndex("libraryDocument_scId");
    // A reference is rebuilt only when both key columns are present and non-null. Otherwise it is
    // cleared, so a reused model keeps no stale reference. Each row with both references costs two
    // extra queries. A key with no matching row still leaves null from querySingle.
    if (index_libraryDocument_id != -1 && !cursor.isNull(index_libraryDocument_id) && index_libraryDocument_scId != -1 && !cursor.isNull(index_libraryDocument_scId)) {
      model.libraryDocument = SQLite.select()
      .from(LibraryDocument.class)
      .where(LibraryDocument_Table.id.eq(cursor.getLong(index_libraryDocument_id)))
      .and(LibraryDocument_Table.scId.eq(cursor.getString(index_libraryDocument_scId)))
      .querySingle();
    } else {
      model.libraryDocument = null;
    }
    int index_libraryCat_id = cursor.getColumnIndex("libraryCat_id");
    int index_libraryCat_scId = cursor.getColumnIndex("libraryCat_scId");
    if (index_libraryCat_id != -1 && !cursor.isNull(index_libraryCat_id) && index_libraryCat_scId != -1 && !cursor.isNull(index_libraryCat_scId)) {
      model.libraryCat = SQLite.select()
      .from(LibraryCat.class)
      .where(LibraryCat_Table.id.eq(cursor.getLong(index_libraryCat_id)))
      .and(LibraryCat_Table.scId.eq(cursor.getString(index_libraryCat_scId)))
      .querySingle();
    } else {
      model.libraryCat = null;
    }
  }

  @Override
  public final boolean exists(LibraryCat_LibraryDocument model, DatabaseWrapper wrapper) {
    // A model with _id of 0 or below has never received a generated key, so it is reported absent.
    // The && short-circuit skips the count query in that case.
    return model._id > 0 && SQLite.selectCountOf()
    .from(LibraryCat_LibraryDocument.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LibraryCat_LibraryDocument model) {
    OperatorGroup clause = OperatorGroup.clause();
    // _id alone is the primary key, so the reference columns take no part in matching.
    clause.and(_id.eq(model._id));
    return clause;
  }
}
