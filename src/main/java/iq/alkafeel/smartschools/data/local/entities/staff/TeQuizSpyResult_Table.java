/*
 * Maps TeQuizSpyResult objects to the TeQuizSpyResult SQLite table through DBFlow, with each row
 * identified by the three columns id, scId and quizId. Unlike the answer adapter it has no child
 * rows, so it keeps the base write and delete behaviour. The model's degree is stored in a column
 * named floatDegree. The adapter never writes a NULL name: a null name is written as an empty
 * string and read back the same way.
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

public final class TeQuizSpyResult_Table extends ModelAdapter<TeQuizSpyResult> {

  public static final Property<Long> id = new Property<>(TeQuizSpyResult.class, "id");

  public static final Property<String> scId = new Property<>(TeQuizSpyResult.class, "scId");

  public static final Property<String> name = new Property<>(TeQuizSpyResult.class, "name");

  /**
   * The model's getDegree and setDegree read and write this column, so queries have to use the
   * name floatDegree rather than degree.
   */
  public static final Property<Float> floatDegree = new Property<>(TeQuizSpyResult.class, "floatDegree");

  public static final Property<Long> quizId = new Property<>(TeQuizSpyResult.class, "quizId");

  public static final Property<Long> classId = new Property<>(TeQuizSpyResult.class, "classId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,name,floatDegree,quizId,classId};

  public TeQuizSpyResult_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeQuizSpyResult> getModelClass() {
    return TeQuizSpyResult.class;
  }

  @Override
  public final String getTableName() {
    return "`TeQuizSpyResult`";
  }

  @Override
  public final TeQuizSpyResult newInstance() {
    return new TeQuizSpyResult();
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`name`": {
        return name;
      }
      case "`floatDegree`": {
        return floatDegree;
      }
      case "`quizId`": {
        return quizId;
      }
      case "`classId`": {
        return classId;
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
  public final void bindToInsertValues(ContentValues values, TeQuizSpyResult model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // A null name becomes "", so rows written through this adapter never hold NULL in `name`.
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`floatDegree`", model.getDegree());
    values.put("`quizId`", model.getQuizId());
    values.put("`classId`", model.getClassId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeQuizSpyResult model,
          int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    if(model.getName() != null){
      statement.bindString(3 + start, model.getName());
    } else {
      statement.bindString(3 + start, "");
    }
    // The float degree is widened to a double for the REAL column.
    statement.bindDouble(4 + start, model.getDegree());
    statement.bindLong(5 + start, model.getQuizId());
    statement.bindLong(6 + start, model.getClassId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeQuizSpyResult model) {
    // Positions 1 to 6 fill the SET list and 7 to 9 fill the three key conditions of the WHERE
    // clause, all taken from the same model, so changing quizId on a model means the update looks
    // for a row under the new quizId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if(model.getName() != null){
      statement.bindString(3, model.getName());
    } else {
      statement.bindString(3, "");
    }
    statement.bindDouble(4, model.getDegree());
    statement.bindLong(5, model.getQuizId());
    statement.bindLong(6, model.getClassId());
    statement.bindLong(7, model.id);
    statement.bindStringOrNull(8, model.scId);
    statement.bindLong(9, model.getQuizId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeQuizSpyResult model) {
    // Three positions, in the order id, scId, quizId, as in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getQuizId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuizSpyResult`(`id`,`scId`,`name`,`floatDegree`,`quizId`,`classId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeQuizSpyResult` SET `id`=?,`scId`=?,`name`=?,`floatDegree`=?,`quizId`=?,`classId`=? WHERE `id`=? AND `scId`=? AND `quizId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeQuizSpyResult` WHERE `id`=? AND `scId`=? AND `quizId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Since quizId is part of the key, the same (id, scId) pair can have one result row per quiz.
    return "CREATE TABLE IF NOT EXISTS `TeQuizSpyResult`(`id` INTEGER, `scId` TEXT, `name` TEXT, `floatDegree` REAL, `quizId` INTEGER, `classId` INTEGER, PRIMARY KEY(`id`, `scId`, `quizId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuizSpyResult model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    // The "" default matches the write side, so a missing or NULL name still loads as an empty
    // string.
    model.setName(cursor.getStringOrDefault("name", ""));
    // With no explicit default, an absent or NULL floatDegree loads as the reader's primitive
    // default.
    model.setDegree(cursor.getFloatOrDefault("floatDegree"));
    model.setQuizId(cursor.getLongOrDefault("quizId"));
    model.setClassId(cursor.getLongOrDefault("classId"));
  }

  @Override
  public final boolean exists(TeQuizSpyResult model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(TeQuizSpyResult.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuizSpyResult model) {
    // Three conditions matching PRIMARY KEY(`id`, `scId`, `quizId`); exists counts rows against
    // this clause, so the same id and scId under a different quiz does not count as existing.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(quizId.eq(model.getQuizId()));
    return clause;
  }
}
