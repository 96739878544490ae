/*
 * Maps TeQuizChoice objects to and from the TeQuizChoice table for DBFlow, using the same
 * seven-column layout and the same id/scId composite key as the answer adapter. Values are bound
 * in one fixed column order that must match the INSERT, UPDATE and CREATE strings. Row identity
 * comes from getPrimaryConditionClause, which exists() uses, and the same pair ends the UPDATE and
 * DELETE statements.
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

public final class TeQuizChoice_Table extends ModelAdapter<TeQuizChoice> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeQuizChoice.class, "id");

  public static final Property<String> scId = new Property<String>(TeQuizChoice.class, "scId");

  public static final Property<String> answer = new Property<String>(TeQuizChoice.class, "answer");

  public static final Property<Long> questionId = new Property<Long>(TeQuizChoice.class, "questionId");

  public static final Property<Long> tpyId = new Property<Long>(TeQuizChoice.class, "tpyId");

  public static final Property<Long> quizId = new Property<Long>(TeQuizChoice.class, "quizId");

  public static final Property<Boolean> correct = new Property<Boolean>(TeQuizChoice.class, "correct");

  /**
   * The same order is used by the insert bindings and the CREATE column list.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,answer,questionId,tpyId,quizId,correct};

  public TeQuizChoice_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeQuizChoice> getModelClass() {
    return TeQuizChoice.class;
  }

  @Override
  public final String getTableName() {
    return "`TeQuizChoice`";
  }

  @Override
  public final TeQuizChoice newInstance() {
    return new TeQuizChoice();
  }

  /**
   * Quoting first means id and `id` resolve to the same property; an unknown name throws
   * IllegalArgumentException instead of returning null.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":  {
        return id;
      }
      case "`scId`":  {
        return scId;
      }
      case "`answer`":  {
        return answer;
      }
      case "`questionId`":  {
        return questionId;
      }
      case "`tpyId`":  {
        return tpyId;
      }
      case "`quizId`":  {
        return quizId;
      }
      case "`correct`":  {
        return correct;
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
  public final void bindToInsertValues(ContentValues values, TeQuizChoice model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`answer`", model.getAnswer());
    values.put("`questionId`", model.getQuestionId());
    values.put("`tpyId`", model.getTpyId());
    values.put("`quizId`", model.getQuizId());
    // correct is written as 1 or 0 because the column is declared INTEGER.
    values.put("`correct`", model.isCorrect() ? 1 : 0);
  }

  /**
   * Each index is offset by start; with start 3, for example, id goes to 4 and correct to 10.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeQuizChoice model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getAnswer());
    statement.bindLong(4 + start, model.getQuestionId());
    statement.bindLong(5 + start, model.getTpyId());
    statement.bindLong(6 + start, model.getQuizId());
    statement.bindLong(7 + start, model.isCorrect() ? 1L : 0L);
  }

  /**
   * The first seven values replace every column, and the last two locate the row by its key.
   * Because the key values are bound twice from the same fields, an update never changes a row's
   * identity.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeQuizChoice model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getAnswer());
    statement.bindLong(4, model.getQuestionId());
    statement.bindLong(5, model.getTpyId());
    statement.bindLong(6, model.getQuizId());
    statement.bindLong(7, model.isCorrect() ? 1L : 0L);
    statement.bindLong(8, model.id);
    statement.bindStringOrNull(9, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeQuizChoice model) {
    // Binds the key pair for the DELETE query's two placeholders.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuizChoice`(`id`,`scId`,`answer`,`questionId`,`tpyId`,`quizId`,`correct`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeQuizChoice` SET `id`=?,`scId`=?,`answer`=?,`questionId`=?,`tpyId`=?,`quizId`=?,`correct`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeQuizChoice` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The PRIMARY KEY clause makes id and scId unique only as a pair.
    return "CREATE TABLE IF NOT EXISTS `TeQuizChoice`(`id` INTEGER, `scId` TEXT, `answer` TEXT, `questionId` INTEGER, `tpyId` INTEGER, `quizId` INTEGER, `correct` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuizChoice model) {
    // Absent or null columns fall back to defaults through the OrDefault getters rather than
    // raising an error.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setAnswer(cursor.getStringOrDefault("answer"));
    model.setQuestionId(cursor.getLongOrDefault("questionId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setQuizId(cursor.getLongOrDefault("quizId"));
    // A missing correct column or an SQL NULL leaves the choice marked not correct; otherwise the
    // stored value is read.
    final int correctIndex = cursor.getColumnIndex("correct");
    if (correctIndex != -1 && !cursor.isNull(correctIndex)) {
      model.setCorrect(cursor.getBoolean(correctIndex));
    } else {
      model.setCorrect(false);
    }
  }

  /**
   * Counts rows that match this model's key pair; hasData returns true when at least one exists.
   */
  @Override
  public final boolean exists(TeQuizChoice model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(TeQuizChoice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuizChoice model) {
    // id and scId are combined with AND; matching on either one alone would not single out a row.
    final OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
