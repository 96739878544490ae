/*
 * Maps StQuestionChoice objects to and from rows of the `StQuestionChoice` SQLite table for
 * DBFlow. The Property constants serve both as query columns and as the result of name lookups.
 * The bind methods fill the placeholders of the INSERT, UPDATE and DELETE strings below in
 * matching order, and loadFromCursor reads a row back into a model. A row is identified by the
 * triple id, scId and spyId: the CREATE statement, the UPDATE and DELETE WHERE clauses, the delete
 * and update binders and getPrimaryConditionClause all use it, so they must change together. The
 * three boolean fields are stored as INTEGER 1 or 0.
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

public final class StQuestionChoice_Table extends ModelAdapter<StQuestionChoice> {
  public static final Property<Long> id = new Property<Long>(StQuestionChoice.class, "id");

  public static final Property<String> scId = new Property<String>(StQuestionChoice.class, "scId");

  public static final Property<String> answer = new Property<String>(StQuestionChoice.class, "answer");

  public static final Property<Long> questionId = new Property<Long>(StQuestionChoice.class, "questionId");

  public static final Property<Long> quizId = new Property<Long>(StQuestionChoice.class, "quizId");

  public static final Property<Boolean> correct = new Property<Boolean>(StQuestionChoice.class, "correct");

  public static final Property<Boolean> myAnswer = new Property<Boolean>(StQuestionChoice.class, "myAnswer");

  public static final Property<Long> spyId = new Property<Long>(StQuestionChoice.class, "spyId");

  public static final Property<Boolean> localSelected = new Property<Boolean>(StQuestionChoice.class, "localSelected");

  /**
   * Holds the nine columns in the same order as the INSERT and CREATE statements. A new column has
   * to be added here, in getProperty, in every binder, in loadFromCursor and in each SQL string.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, answer, questionId, quizId, correct, myAnswer, spyId, localSelected};

  public StQuestionChoice_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StQuestionChoice> getModelClass() {
    return StQuestionChoice.class;
  }

  @Override
  public final String getTableName() {
    return "`StQuestionChoice`";
  }

  @Override
  public final StQuestionChoice newInstance() {
    return new StQuestionChoice();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to its backtick-quoted form, so a bare or already quoted column name
    // reaches the same case. Any name not listed below throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`answer`": {
        return answer;
      }
      case "`questionId`": {
        return questionId;
      }
      case "`quizId`": {
        return quizId;
      }
      case "`correct`": {
        return correct;
      }
      case "`myAnswer`": {
        return myAnswer;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`localSelected`": {
        return localSelected;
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
   * Fills a ContentValues keyed by quoted column names. Booleans become 1 or 0, and scId or answer
   * may be put as null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StQuestionChoice model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`answer`", model.getAnswer());
    values.put("`questionId`", model.getQuestionId());
    values.put("`quizId`", model.getQuizId());
    values.put("`correct`", model.isCorrect() ? 1 : 0);
    values.put("`myAnswer`", model.isMyAnswer() ? 1 : 0);
    values.put("`spyId`", model.getSpyId());
    values.put("`localSelected`", model.isLocalSelected() ? 1 : 0);
  }

  /**
   * The start offset shifts every placeholder so these nine values can follow others already bound
   * in the statement. With start 0, they fill positions 1 through 9 of getCompiledStatementQuery,
   * in column order.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StQuestionChoice model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getAnswer());
    statement.bindLong(4 + start, model.getQuestionId());
    statement.bindLong(5 + start, model.getQuizId());
    statement.bindLong(6 + start, model.isCorrect() ? 1L : 0L);
    statement.bindLong(7 + start, model.isMyAnswer() ? 1L : 0L);
    statement.bindLong(8 + start, model.getSpyId());
    statement.bindLong(9 + start, model.isLocalSelected()? 1L :0L);
  }

  /**
   * Positions 1 to 9 fill the SET list and positions 10 to 12 fill the WHERE key. Both sets come
   * from the same model, so the key columns are written back with their current values and the row
   * keeps its key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StQuestionChoice model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getAnswer());
    statement.bindLong(4, model.getQuestionId());
    statement.bindLong(5, model.getQuizId());
    statement.bindLong(6, model.isCorrect() ? 1L : 0L);
    statement.bindLong(7, model.isMyAnswer() ? 1L : 0L);
    statement.bindLong(8, model.getSpyId());
    statement.bindLong(9, model.isLocalSelected()? 1L :0L);
    statement.bindLong(10, model.id);
    statement.bindStringOrNull(11, model.scId);
    statement.bindLong(12, model.getSpyId());
  }

  /**
   * Binds the three key columns in the order of the WHERE clause of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StQuestionChoice model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StQuestionChoice`(`id`,`scId`,`answer`,`questionId`,`quizId`,`correct`,`myAnswer`,`spyId`,`localSelected`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StQuestionChoice` SET `id`=?,`scId`=?,`answer`=?,`questionId`=?,`quizId`=?,`correct`=?,`myAnswer`=?,`spyId`=?,`localSelected`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StQuestionChoice` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key lets the same id appear more than once if scId or spyId differ. A
    // second insert of the same triple breaks the key constraint.
    return "CREATE TABLE IF NOT EXISTS `StQuestionChoice`(`id` INTEGER, `scId` TEXT, `answer` TEXT, `questionId` INTEGER, `quizId` INTEGER, `correct` INTEGER, `myAnswer` INTEGER, `spyId` INTEGER, `localSelected` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StQuestionChoice model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setAnswer(cursor.getStringOrDefault("answer"));
    model.setQuestionId(cursor.getLongOrDefault("questionId"));
    model.setQuizId(cursor.getLongOrDefault("quizId"));
    // A column that is absent from the cursor (index -1) or holds NULL yields false instead of a
    // read error. The same pattern is used for myAnswer and localSelected below.
    int index_correct = cursor.getColumnIndex("correct");
    if (index_correct != -1 && !cursor.isNull(index_correct)) {
      model.setCorrect(cursor.getBoolean(index_correct));
    } else {
      model.setCorrect(false);
    }
    int index_myAnswer = cursor.getColumnIndex("myAnswer");
    if (index_myAnswer != -1 && !cursor.isNull(index_myAnswer)) {
      model.setMyAnswer(cursor.getBoolean(index_myAnswer));
    } else {
      model.setMyAnswer(false);
    }
    model.setSpyId(cursor.getLongOrDefault("spyId"));

    int index_localSelected = cursor.getColumnIndex("localSelected");
    if (index_localSelected != -1 && !cursor.isNull(index_localSelected)) {
      model.setLocalSelected(cursor.getBoolean(index_localSelected));
    } else {
      model.setLocalSelected(false);
    }
  }

  /**
   * Counts rows matching the composite key of the model. It reports whether a row with that triple
   * is already stored.
   */
  @Override
  public final boolean exists(StQuestionChoice model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(StQuestionChoice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StQuestionChoice model) {
    // Joins the three key columns with AND. It mirrors the WHERE clause of the UPDATE and DELETE
    // strings.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.getSpyId()));
    return clause;
  }
}
