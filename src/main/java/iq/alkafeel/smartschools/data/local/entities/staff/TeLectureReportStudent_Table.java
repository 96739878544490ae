/*
 * Maps TeLectureReportStudent objects to and from the `TeLectureReportStudent` SQLite table
 * through DBFlow's ModelAdapter contract, with five columns keyed on the pair id and scId. DBFlow
 * fills the placeholders of the SQL strings from the query getters through the bind methods,
 * rebuilds a model from a row with loadFromCursor, and uses getPrimaryConditionClause wherever one
 * row must be found, as exists does. ALL_COLUMN_PROPERTIES, the INSERT and UPDATE strings and the
 * bind methods share one column order, so adding or moving a column means changing all of them
 * together.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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

public final class TeLectureReportStudent_Table extends ModelAdapter<TeLectureReportStudent> {



  public static final Property<Long> id = new Property<Long>(TeLectureReportStudent.class, "id");

  public static final Property<String> scId = new Property<String>(TeLectureReportStudent.class, "scId");

  public static final Property<String> name = new Property<String>(TeLectureReportStudent.class, "name");

  public static final Property<Long> classId = new Property<Long>(TeLectureReportStudent.class, "classId");

  public static final Property<String> className = new Property<String>(TeLectureReportStudent.class, "className");

  /**
   * Lists the columns in the same order as the INSERT column list and the insert bindings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,name,classId,className};

  public TeLectureReportStudent_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeLectureReportStudent> getModelClass() {
    return TeLectureReportStudent.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLectureReportStudent`";
  }

  @Override
  public final TeLectureReportStudent newInstance() {
    return new TeLectureReportStudent();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both name and `name` reach the same case;
    // any other string, such as a column of another table, throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`name`": {
        // Qualified with the class because the parameter called name hides the static field inside
        // this method.
        return TeLectureReportStudent_Table.name;
      }
      case "`classId`": {
        return classId;
      }
      case "`className`": {
        return className;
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
  public final void bindToInsertValues(ContentValues contentValues, TeLectureReportStudent model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`name`", model.getName());
    contentValues.put("`classId`", model.getClassId());
    contentValues.put("`className`", model.getClassName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      TeLectureReportStudent model, int start) {
    // Positions are offset by start so these five values can follow others in a larger statement;
    // with start 0, id binds to 1 and className to 5.
    databaseStatement.bindLong(start + 1, model.id);
    databaseStatement.bindStringOrNull(start + 2, model.scId);
    databaseStatement.bindStringOrNull(start + 3, model.getName());
    databaseStatement.bindLong(start + 4, model.getClassId());
    databaseStatement.bindStringOrNull(start + 5, model.getClassName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      TeLectureReportStudent model) {
    // Placeholders 1 to 5 fill the SET list and 6 to 7 the WHERE clause. Both use the model's
    // current id and scId, so an update rewrites the other columns of the row with that key but
    // never moves a row to a new key.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    databaseStatement.bindStringOrNull(3, model.getName());
    databaseStatement.bindLong(4, model.getClassId());
    databaseStatement.bindStringOrNull(5, model.getClassName());
    databaseStatement.bindLong(6, model.id);
    databaseStatement.bindStringOrNull(7, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      TeLectureReportStudent model) {
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLectureReportStudent`(`id`,`scId`,`name`,`classId`,`className`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLectureReportStudent` SET `id`=?,`scId`=?,`name`=?,`classId`=?,`className`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLectureReportStudent` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The key is the pair id and scId, so two rows may share an id as long as their scId differs.
    return "CREATE TABLE IF NOT EXISTS `TeLectureReportStudent`(`id` INTEGER, `scId` TEXT, `name` TEXT, `classId` INTEGER, `className` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLectureReportStudent model) {
    // The OrDefault getters fall back to a default value when a column is absent or null instead
    // of throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setName(cursor.getStringOrDefault("name"));
    model.setClassId(cursor.getLongOrDefault("classId"));
    model.setClassName(cursor.getStringOrDefault("className"));
  }

  @Override
  public final boolean exists(TeLectureReportStudent model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the primary-key clause against the given wrapper.
    return SQLite.selectCountOf()
    .from(TeLectureReportStudent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLectureReportStudent model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key columns are ANDed; matching on id alone would hit every row that shares that id
    // under a different scId.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
