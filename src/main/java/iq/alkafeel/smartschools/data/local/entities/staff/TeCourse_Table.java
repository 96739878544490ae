/*
 * Maps TeCourse objects to rows of the TeCourse SQLite table through a DBFlow ModelAdapter. The
 * static Property fields serve query building. The bind methods fill the positional placeholders
 * of the fixed INSERT, UPDATE and DELETE strings, and loadFromCursor copies a row back into a
 * model. A row is identified by the composite key id, scId and tpyId, so update, delete and exists
 * all match on those three columns together. The save, insert, update and delete overrides first
 * write the course row, then repeat the same operation on the course's TeClass list when that list
 * is non-null.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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

public final class TeCourse_Table extends ModelAdapter<TeCourse> {
  public static final Property<Long> id = new Property<>(TeCourse.class, "id");

  public static final Property<String> scId = new Property<>(TeCourse.class, "scId");

  public static final Property<String> title = new Property<>(TeCourse.class, "title");

  public static final Property<Long> tpyId = new Property<>(TeCourse.class, "tpyId");

  /**
   * Column order here is the same as the column order of the INSERT string and of
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,tpyId};

  public TeCourse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeCourse> getModelClass() {
    return TeCourse.class;
  }

  @Override
  public final String getTableName() {
    return "`TeCourse`";
  }

  @Override
  public final TeCourse newInstance() {
    return new TeCourse();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either "title" or "`title`" and reach the same case. Any
    // other name, including a column of another table, throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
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
      case "`tpyId`": {
        return tpyId;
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
  public final void bindToInsertValues(ContentValues values, TeCourse model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`tpyId`", model.tpyId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeCourse model,
      int start) {
    // The start offset shifts every placeholder index. With start 0, id binds to placeholder 1 and
    // tpyId to 4. With start 3, they bind to 4 and 7.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindLong(4 + start, model.tpyId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeCourse model) {
    // Placeholders 1 to 4 fill the SET list and 5 to 7 fill the WHERE key from the same model
    // values. The UPDATE therefore only reaches a row that already has the model's current key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.tpyId);
    statement.bindLong(5, model.id);
    statement.bindStringOrNull(6, model.scId);
    statement.bindLong(7, model.tpyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeCourse model) {
    // The bind order must follow the DELETE string's WHERE order: id, scId, tpyId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.tpyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeCourse`(`id`,`scId`,`title`,`tpyId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeCourse` SET `id`=?,`scId`=?,`title`=?,`tpyId`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeCourse` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The key spans three columns, and title is left out of it. No column is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `TeCourse`(`id` INTEGER, `scId` TEXT, `title` TEXT, `tpyId` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeCourse model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.tpyId = cursor.getLongOrDefault("tpyId");
    model.getClasses();
  }

  @Override
  public final boolean exists(TeCourse model, DatabaseWrapper wrapper) {
    // Counts the rows matching the three-column key clause. Any match makes the result true.
    return SQLite.selectCountOf()
    .from(TeCourse.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeCourse model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.tpyId));
    return clause;
  }

  @Override
  public final boolean delete(TeCourse model) {
    // The returned flag reflects only the course row. The TeClass rows in the list are deleted
    // afterwards, and the list is set to null even when it was already null.
    boolean deleted = super.delete(model);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).deleteAll(model.getClasses());
    }
    model.setClasses(null);
    return deleted;
  }

  @Override
  public final boolean delete(TeCourse model, DatabaseWrapper wrapper) {
    // Passing the caller's wrapper keeps the course delete and the class deletes on the same
    // database connection.
    boolean deleted = super.delete(model, wrapper);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).deleteAll(model.getClasses(), wrapper);
    }
    model.setClasses(null);
    return deleted;
  }

  @Override
  public final boolean save(TeCourse model) {
    // The TeClass rows are saved after the course row. The result does not include their outcome.
    boolean exists = super.save(model);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).saveAll(model.getClasses());
    }
    return exists;
  }

  @Override
  public final long insert(TeCourse model) {
    // The returned value comes from the course insert alone. Class inserts run only when the list
    // is non-null.
    long exists = super.insert(model);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).insertAll(model.getClasses());
    }
    return exists;
  }

  @Override
  public final boolean update(TeCourse model) {
    // Updates each TeClass in the list after the course row. The result reports only the course
    // update.
    boolean exists = super.update(model);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).updateAll(model.getClasses());
    }
    return exists;
  }

  @Override
  public final boolean save(TeCourse model, DatabaseWrapper wrapper) {
    boolean exists = super.save(model, wrapper);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).saveAll(model.getClasses(), wrapper);
    }
    return exists;
  }

  @Override
  public final long insert(TeCourse model, DatabaseWrapper wrapper) {
    // Same cascade as the insert without a wrapper, but every statement runs through the given
    // wrapper.
    long exists = super.insert(model, wrapper);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).insertAll(model.getClasses(), wrapper);
    }
    return exists;
  }

  @Override
  public final boolean update(TeCourse model, DatabaseWrapper wrapper) {
    // Same cascade as the update without a wrapper, but run through the given wrapper.
    boolean exists = super.update(model, wrapper);
    if (model.getClasses() != null) {
      FlowManager.getModelAdapter(TeClass.class).updateAll(model.getClasses(), wrapper);
    }
    return exists;
  }
}
