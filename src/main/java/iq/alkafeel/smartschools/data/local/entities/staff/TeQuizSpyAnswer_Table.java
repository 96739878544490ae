/*
 * Maps TeQuizSpyAnswer objects to the SQLite table of the same name through DBFlow, with each row
 * identified by the pair (id, scId). The static Property constants name the columns for queries
 * and for getProperty. The bind methods fill the `?` placeholders of the SQL strings below by
 * position, and loadFromCursor reads a row back into a model. Every insert, update, save and
 * delete override first calls the base adapter for the answer row. It then applies the same
 * operation to the model's ModelFile list through that type's own adapter, using the same wrapper
 * when one is given.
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

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

public final class TeQuizSpyAnswer_Table extends ModelAdapter<TeQuizSpyAnswer> {

  public static final Property<Long> id = new Property<>(TeQuizSpyAnswer.class, "id");

  public static final Property<String> scId = new Property<>(TeQuizSpyAnswer.class, "scId");

  public static final Property<Long> questionId = new Property<>(TeQuizSpyAnswer.class, "questionId");

  public static final Property<String> answer = new Property<>(TeQuizSpyAnswer.class, "answer");

  public static final Property<Float> degree = new Property<>(TeQuizSpyAnswer.class, "degree");

  public static final Property<Boolean> correct = new Property<>(TeQuizSpyAnswer.class, "correct");

  public static final Property<Long> spyId = new Property<>(TeQuizSpyAnswer.class, "spyId");

  public static final Property<Long> quizId = new Property<>(TeQuizSpyAnswer.class, "quizId");

  public static final Property<Long> answerId = new Property<>(TeQuizSpyAnswer.class, "answerId");

  public static final Property<String> name = new Property<>(TeQuizSpyAnswer.class, "name");

  /**
   * Same order as the columns in the INSERT and CREATE statements, so index i here is column i of
   * the table.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,questionId,answer,degree,correct,spyId,quizId,answerId,name};

  public TeQuizSpyAnswer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeQuizSpyAnswer> getModelClass() {
    return TeQuizSpyAnswer.class;
  }

  @Override
  public final String getTableName() {
    return "`TeQuizSpyAnswer`";
  }

  @Override
  public final TeQuizSpyAnswer newInstance() {
    return new TeQuizSpyAnswer();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both reach the "`id`" case;
    // any other name, including one from another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`questionId`": {
        return questionId;
      }
      case "`answer`": {
        return answer;
      }
      case "`degree`": {
        return degree;
      }
      case "`correct`": {
        return correct;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`quizId`": {
        return quizId;
      }
      case "`answerId`": {
        return answerId;
      }
      case "`name`": {
        return name;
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
  public final void bindToInsertValues(ContentValues values, TeQuizSpyAnswer model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`questionId`", model.getQuestionId());
    values.put("`answer`", model.getAnswer());
    values.put("`degree`", model.getDegree());
    // The table declares `correct` as INTEGER, so the boolean is stored as 1 or 0 and
    // loadFromCursor turns it back with getBoolean.
    values.put("`correct`", model.isCorrect() ? 1 : 0);
    values.put("`spyId`", model.getSpyId());
    values.put("`quizId`", model.getQuizId());
    values.put("`answerId`", model.getAnswerId());
    values.put("`name`", model.getName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeQuizSpyAnswer model,
          int start) {
    // Positions are shifted by start so this binder can fill placeholders that follow others; with
    // start 0, position 1 is the first `?` of getCompiledStatementQuery, and the order here must
    // stay in step with that column list.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getQuestionId());
    statement.bindStringOrNull(4 + start, model.getAnswer());
    // bindFloatOrNull writes SQL NULL for a null degree, which loadFromCursor reads back as null.
    statement.bindFloatOrNull(5 + start, model.getDegree());
    statement.bindLong(6 + start, model.isCorrect() ? 1 : 0);
    statement.bindLong(7 + start, model.getSpyId());
    statement.bindLong(8 + start, model.getQuizId());
    statement.bindLong(9 + start, model.getAnswerId());
    statement.bindStringOrNull(10 + start, model.getName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeQuizSpyAnswer model) {
    // Positions 1 to 10 fill the SET list and 11 to 12 fill the WHERE clause; both take the key
    // from the same model, so the update only finds the row whose stored id and scId equal the
    // model's current ones.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getQuestionId());
    statement.bindStringOrNull(4, model.getAnswer());
    statement.bindFloatOrNull(5, model.getDegree());
    statement.bindLong(6, model.isCorrect() ? 1 : 0);
    statement.bindLong(7, model.getSpyId());
    statement.bindLong(8, model.getQuizId());
    statement.bindLong(9, model.getAnswerId());
    statement.bindStringOrNull(10, model.getName());
    statement.bindLong(11, model.id);
    statement.bindStringOrNull(12, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeQuizSpyAnswer model) {
    // Two positions for `id`=? AND `scId`=? in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuizSpyAnswer`(`id`,`scId`,`questionId`,`answer`,`degree`,`correct`,`spyId`,`quizId`,`answerId`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeQuizSpyAnswer` SET `id`=?,`scId`=?,`questionId`=?,`answer`=?,`degree`=?,`correct`=?,`spyId`=?,`quizId`=?,`answerId`=?,`name`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeQuizSpyAnswer` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key means the same id under two different scId values makes two separate rows,
    // and an insert that repeats both values breaks the key.
    return "CREATE TABLE IF NOT EXISTS `TeQuizSpyAnswer`(`id` INTEGER, `scId` TEXT, `questionId` INTEGER, `answer` TEXT, `degree` REAL, `correct` INTEGER, `spyId` INTEGER, `quizId` INTEGER, `answerId` INTEGER, `name` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuizSpyAnswer model) {
    // The OrDefault readers fall back to a default when the column is missing from the cursor or
    // NULL, so a query that selects fewer columns still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setQuestionId(cursor.getLongOrDefault("questionId"));
    model.setAnswer(cursor.getStringOrDefault("answer"));
    // Passing null as the default keeps an absent or NULL degree as null rather than 0.
    model.setDegree(cursor.getFloatOrDefault("degree", null));
      // An index of -1 means the cursor has no such column; that case and a NULL value both load
      // as false.
      int index_correct = cursor.getColumnIndex("correct");
    if(index_correct != -1 && !cursor.isNull(index_correct)) {
      model.setCorrect(cursor.getBoolean(index_correct));
    } else {
      model.setCorrect(false);
    }
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    model.setQuizId(cursor.getLongOrDefault("quizId"));
    model.setAnswerId(cursor.getLongOrDefault("answerId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.getFiles();
  }

  @Override
  public final boolean exists(TeQuizSpyAnswer model, DatabaseWrapper wrapper) {
    // Counts rows that match the (id, scId) clause and reports true when the count is above zero.
    return SQLite.selectCountOf()
    .from(TeQuizSpyAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuizSpyAnswer model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Mirrors PRIMARY KEY(`id`, `scId`), so exists checks exactly the key that the UPDATE and
    // DELETE statements filter on.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  @Override
  public final boolean delete(TeQuizSpyAnswer model) {
    // The answer row is removed first and its files afterwards. The returned flag covers only the
    // answer row, and files is set to null even when the list was already null.
    boolean deleted = super.delete(model);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }
    model.files = null;
    return deleted;
  }

  @Override
  public final boolean delete(TeQuizSpyAnswer model, DatabaseWrapper wrapper) {
    // Same as delete(model), but the files go through the given wrapper, so they are deleted on
    // the same connection as the answer row.
    boolean deleted = super.delete(model, wrapper);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }
    model.files = null;
    return deleted;
  }

  @Override
  public final boolean save(TeQuizSpyAnswer model) {
    // The files are saved only when the list is not null; a null list leaves any ModelFile rows
    // already stored untouched, and the result is the base save's alone.
    boolean value  = super.save(model);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }
    return value;
  }

  @Override
  public final long insert(TeQuizSpyAnswer model) {
    // This local id hides the static id Property inside the method; it holds the value that the
    // base insert returns, and that value is what the method returns.
    long id = super.insert(model);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }
    return id;
  }

  @Override
  public final boolean update(TeQuizSpyAnswer model) {
    // The files are updated only when the list is not null, and unlike delete the files field is
    // left as it is.
    boolean updated  = super.update(model);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }
    return updated;
  }

  @Override
  public final boolean save(TeQuizSpyAnswer model, DatabaseWrapper wrapper) {
    // Like save(model), with the files saved through the same wrapper as the answer row.
    boolean value  = super.save(model, wrapper);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }
    return value;
  }

  @Override
  public final long insert(TeQuizSpyAnswer model, DatabaseWrapper wrapper) {
    // Like insert(model), with the files inserted through the same wrapper.
    long id = super.insert(model, wrapper);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(TeQuizSpyAnswer model, DatabaseWrapper wrapper) {
    // Like update(model), with the files updated through the same wrapper.
    boolean updated  = super.update(model, wrapper);
    if(model.getFiles() != null){
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }
    return updated;
  }
}
