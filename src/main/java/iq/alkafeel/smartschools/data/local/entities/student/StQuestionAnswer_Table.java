/*
 * Maps StQuestionAnswer objects to the StQuestionAnswer SQLite table for DBFlow: column
 * properties, SQL text, statement binding, cursor loading and key lookups. The primary key is the
 * triple id, scId and spyId, and the update, delete and exists paths all find a row through that
 * triple. Boolean fields are stored as 1 or 0 integers. Every save, insert, update and delete here
 * also passes the answer's ModelFile list to the ModelFile adapter, and loading a row from a
 * cursor fetches that list at once.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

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

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

public final class StQuestionAnswer_Table extends ModelAdapter<StQuestionAnswer> {
  public static final Property<Long> id = new Property<Long>(StQuestionAnswer.class, "id");

  public static final Property<String> scId = new Property<String>(StQuestionAnswer.class, "scId");

  public static final Property<String> answer = new Property<String>(StQuestionAnswer.class, "answer");

  public static final Property<Long> questionId = new Property<Long>(StQuestionAnswer.class, "questionId");

  public static final Property<Long> quizId = new Property<Long>(StQuestionAnswer.class, "quizId");

  public static final Property<Boolean> correct = new Property<Boolean>(StQuestionAnswer.class, "correct");

  public static final Property<Boolean> myAnswer = new Property<Boolean>(StQuestionAnswer.class, "myAnswer");

  public static final Property<Long> spyId = new Property<Long>(StQuestionAnswer.class, "spyId");

  /**
   * Listed in the same order as the INSERT columns and the bind positions below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,answer,questionId,quizId,correct,myAnswer,spyId};

  public StQuestionAnswer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StQuestionAnswer> getModelClass() {
    return StQuestionAnswer.class;
  }

  @Override
  public final String getTableName() {
    return "`StQuestionAnswer`";
  }

  @Override
  public final StQuestionAnswer newInstance() {
    return new StQuestionAnswer();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both id and `id` match. An unknown name
    // throws instead of returning null.
    switch (QueryBuilder.quoteIfNeeded(name)) {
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
  public final void bindToInsertValues(ContentValues values, StQuestionAnswer model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`answer`", model.getAnswer());
    values.put("`questionId`", model.getQuestionId());
    values.put("`quizId`", model.getQuizId());
    values.put("`correct`", model.isCorrect() ? 1 : 0);
    values.put("`myAnswer`", model.isMyAnswer() ? 1 : 0);
    values.put("`spyId`", model.getSpyId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StQuestionAnswer model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getAnswer());
    statement.bindLong(4 + start, model.getQuestionId());
    statement.bindLong(5 + start, model.getQuizId());
    statement.bindLong(6 + start, model.isCorrect() ? 1 : 0);
    statement.bindLong(7 + start, model.isMyAnswer() ? 1 : 0);
    statement.bindLong(8 + start, model.getSpyId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StQuestionAnswer model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getAnswer());
    statement.bindLong(4, model.getQuestionId());
    statement.bindLong(5, model.getQuizId());
    statement.bindLong(6, model.isCorrect() ? 1 : 0);
    statement.bindLong(7, model.isMyAnswer() ? 1 : 0);
    statement.bindLong(8, model.getSpyId());
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
    statement.bindLong(11, model.getSpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StQuestionAnswer model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StQuestionAnswer`(`id`,`scId`,`answer`,`questionId`,`quizId`,`correct`,`myAnswer`,`spyId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StQuestionAnswer` SET `id`=?,`scId`=?,`answer`=?,`questionId`=?,`quizId`=?,`correct`=?,`myAnswer`=?,`spyId`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StQuestionAnswer` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StQuestionAnswer`(`id` INTEGER, `scId` TEXT, `answer` TEXT, `questionId` INTEGER, `quizId` INTEGER, `correct` INTEGER, `myAnswer` INTEGER, `spyId` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StQuestionAnswer model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setAnswer(cursor.getStringOrDefault("answer"));
    model.setQuestionId(cursor.getLongOrDefault("questionId"));
    model.setQuizId(cursor.getLongOrDefault("quizId"));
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
    // Runs the lazy ModelFile query now, so every loaded answer carries its files and each row
    // loaded costs one more query.
    model.getFiles();
  }

  @Override
  public final boolean exists(StQuestionAnswer model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(StQuestionAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StQuestionAnswer model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.getSpyId()));
    return clause;
  }

  @Override
  public final boolean delete(StQuestionAnswer model) {
    boolean successful = super.delete(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean delete(StQuestionAnswer model, DatabaseWrapper wrapper) {
    boolean successful = super.delete(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean save(StQuestionAnswer model) {
    boolean successful = super.save(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }
    return successful;
  }

  @Override
  public final long insert(StQuestionAnswer model) {
    long result = super.insert(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }
    return result;
  }

  @Override
  public final boolean update(StQuestionAnswer model) {
    boolean successful = super.update(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }
    return successful;
  }

  @Override
  public final boolean save(StQuestionAnswer model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(StQuestionAnswer model, DatabaseWrapper wrapper) {
    long result = super.insert(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }
    return result;
  }

  @Override
  public final boolean update(StQuestionAnswer model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }
    return successful;
  }
}
