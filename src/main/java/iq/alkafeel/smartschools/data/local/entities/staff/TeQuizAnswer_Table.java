/*
 * Maps TeQuizAnswer objects to and from the TeQuizAnswer table for DBFlow, with seven columns and
 * a composite key of id and scId. Every bind method fills columns in the same order as the SQL
 * strings below, so the placeholders and the bind indices must change together. Rows are read back
 * through loadFromCursor. Identity is decided by the id/scId pair, which
 * getPrimaryConditionClause, exists() and the UPDATE and DELETE WHERE clauses all use.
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

public final class TeQuizAnswer_Table extends ModelAdapter<TeQuizAnswer> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeQuizAnswer.class, "id");

  public static final Property<String> scId = new Property<String>(TeQuizAnswer.class, "scId");

  public static final Property<String> answer = new Property<String>(TeQuizAnswer.class, "answer");

  public static final Property<Long> questionId = new Property<Long>(TeQuizAnswer.class, "questionId");

  public static final Property<Long> tpyId = new Property<Long>(TeQuizAnswer.class, "tpyId");

  public static final Property<Long> quizId = new Property<Long>(TeQuizAnswer.class, "quizId");

  public static final Property<Boolean> correct = new Property<Boolean>(TeQuizAnswer.class, "correct");

  /**
   * The order matches the column lists in the INSERT and CREATE strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,answer,questionId,tpyId,quizId,correct};

  public TeQuizAnswer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeQuizAnswer> getModelClass() {
    return TeQuizAnswer.class;
  }

  @Override
  public final String getTableName() {
    return "`TeQuizAnswer`";
  }

  @Override
  public final TeQuizAnswer newInstance() {
    return new TeQuizAnswer();
  }

  /**
   * quoteIfNeeded lets a caller pass either id or `id` and reach the same case; any name that is
   * not one of the seven columns throws IllegalArgumentException.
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
  public final void bindToInsertValues(ContentValues values, TeQuizAnswer model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`answer`", model.getAnswer());
    values.put("`questionId`", model.getQuestionId());
    values.put("`tpyId`", model.getTpyId());
    values.put("`quizId`", model.getQuizId());
    // The boolean is stored as INTEGER 1 or 0, matching the type of the correct column.
    values.put("`correct`", model.isCorrect() ? 1 : 0);
  }

  /**
   * start shifts every index so that these values can fill placeholders that come after others in
   * a larger statement. With start 0, id binds to index 1 and correct binds to index 7.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeQuizAnswer model,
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
   * Indices 1 to 7 fill the SET list and 8 to 9 fill the WHERE key. Because 1 and 8 both take
   * model.id, and 2 and 9 both take model.scId, an update rewrites the row in place and never
   * moves it to a new key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeQuizAnswer model) {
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
  public final void bindToDeleteStatement(DatabaseStatement statement, TeQuizAnswer model) {
    // These two values fill the id and scId placeholders of the DELETE query, in that order.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuizAnswer`(`id`,`scId`,`answer`,`questionId`,`tpyId`,`quizId`,`correct`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeQuizAnswer` SET `id`=?,`scId`=?,`answer`=?,`questionId`=?,`tpyId`=?,`quizId`=?,`correct`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeQuizAnswer` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation calls harmless once the table exists.
    return "CREATE TABLE IF NOT EXISTS `TeQuizAnswer`(`id` INTEGER, `scId` TEXT, `answer` TEXT, `questionId` INTEGER, `tpyId` INTEGER, `quizId` INTEGER, `correct` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuizAnswer model) {
    // The OrDefault getters fall back to a default value when a column is absent or null, instead
    // of throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setAnswer(cursor.getStringOrDefault("answer"));
    model.setQuestionId(cursor.getLongOrDefault("questionId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setQuizId(cursor.getLongOrDefault("quizId"));
    // correct is read by hand: a missing column (index -1) or an SQL NULL gives false; otherwise
    // the stored 0/1 value is read as a boolean.
    final int correctIndex = cursor.getColumnIndex("correct");
    if (correctIndex != -1 && !cursor.isNull(correctIndex)) {
      model.setCorrect(cursor.getBoolean(correctIndex));
    } else {
      model.setCorrect(false);
    }
  }

  /**
   * Runs a COUNT query limited to this model's id and scId; hasData reports whether any row
   * matched.
   */
  @Override
  public final boolean exists(TeQuizAnswer model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(TeQuizAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuizAnswer model) {
    // Both key parts are joined with AND, so a row matches only when id and scId are both equal.
    final OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
