/*
 * Maps TeQuizQuestion objects to and from the TeQuizQuestion SQLite table for DBFlow. It names the
 * columns, binds model values into the insert, update and delete statements, and reads rows back
 * into objects. Rows are keyed by the pair id and scId, so the same id can appear once for each
 * scId. Every write and delete override also cascades to the question's ModelFile rows, calling
 * getFiles() after the question's own write. loadFromCursor calls getFiles() as well, so files are
 * fetched as each row is loaded.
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

/**
 * Each Property below names one column for building queries. The eleven together are listed in
 * ALL_COLUMN_PROPERTIES.
 */
public final class TeQuizQuestion_Table extends ModelAdapter<TeQuizQuestion> {
  /**
   * The Id.
   */
  public static final Property<Long> id = new Property<Long>(TeQuizQuestion.class, "id");

  /**
   * The Sc Id.
   */
  public static final Property<String> scId = new Property<String>(TeQuizQuestion.class, "scId");

  /**
   * The Question.
   */
  public static final Property<String> question = new Property<String>(TeQuizQuestion.class, "question");

  /**
   * The Weight.
   */
  public static final Property<Float> weight = new Property<Float>(TeQuizQuestion.class, "weight");

  /**
   * The Quiz Id.
   */
  public static final Property<Long> quizId = new Property<Long>(TeQuizQuestion.class, "quizId");

  /**
   * The Tpy Id.
   */
  public static final Property<Long> tpyId = new Property<Long>(TeQuizQuestion.class, "tpyId");

  /**
   * The Type.
   */
  public static final Property<String> type = new Property<String>(TeQuizQuestion.class, "type");

  /**
   * The Wcc.
   */
  public static final Property<Boolean> wcc = new Property<Boolean>(TeQuizQuestion.class, "wcc");

  /**
   * The Auto Degree.
   */
  public static final Property<Boolean> autoDegree = new Property<Boolean>(TeQuizQuestion.class, "autoDegree");

  /**
   * The Strict Mode.
   */
  public static final Property<Boolean> strictMode = new Property<Boolean>(TeQuizQuestion.class, "strictMode");

  /**
   * The Files Name.
   */
  public static final Property<String> filesName = new Property<String>(TeQuizQuestion.class, "filesName");

  /**
   * Lists the columns in the same order as the INSERT statement and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,question,weight,quizId,tpyId,type,wcc,autoDegree,strictMode,filesName};

  public TeQuizQuestion_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeQuizQuestion> getModelClass() {
    return TeQuizQuestion.class;
  }

  @Override
  public final String getTableName() {
    return "`TeQuizQuestion`";
  }

  @Override
  public final TeQuizQuestion newInstance() {
    return new TeQuizQuestion();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`. Any name outside the eleven columns
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`scId`":{
        return scId;
      }
      case "`question`":{
        return question;
      }
      case "`weight`":{
        return weight;
      }
      case "`quizId`":{
        return quizId;
      }
      case "`tpyId`":{
        return tpyId;
      }
      case "`type`":{
        return type;
      }
      case "`wcc`":{
        return wcc;
      }
      case "`autoDegree`":{
        return autoDegree;
      }
      case "`strictMode`":{
        return strictMode;
      }
      case "`filesName`":{
        return filesName;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      final TeQuizQuestion model) {
    // Booleans are stored as 1 or 0 in INTEGER columns, and the float weight goes into a REAL
    // column.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`question`", model.getQuestion());
    values.put("`weight`", model.getWeight());
    values.put("`quizId`", model.getQuizId());
    values.put("`tpyId`", model.getTpyId());
    values.put("`type`", model.getType());
    values.put("`wcc`", model.isWcc() ? 1 : 0);
    values.put("`autoDegree`", model.isAutoDegree() ? 1 : 0);
    values.put("`strictMode`", model.isStrictMode() ? 1 : 0);
    values.put("`filesName`", model.getFilesName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      final TeQuizQuestion model, int start) {
    // Positions are offset by start so the same binding can fill a statement whose placeholders
    // begin later. With start 0, id goes to slot 1 and filesName to slot 11.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindStringOrNull(2 + start, model.scId);
    sqLiteStatement.bindStringOrNull(3 + start, model.getQuestion());
    sqLiteStatement.bindDouble(4 + start, model.getWeight());
    sqLiteStatement.bindLong(5 + start, model.getQuizId());
    sqLiteStatement.bindLong(6 + start, model.getTpyId());
    sqLiteStatement.bindStringOrNull(7 + start, model.getType());
    sqLiteStatement.bindLong(8 + start, model.isWcc() ? 1 : 0);
    sqLiteStatement.bindLong(9 + start, model.isAutoDegree() ? 1 : 0);
    sqLiteStatement.bindLong(10 + start, model.isStrictMode() ? 1 : 0);
    sqLiteStatement.bindStringOrNull(11 + start, model.getFilesName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      final TeQuizQuestion model) {
    // Slots 1 to 11 fill the SET list in the same order as the insert. Slots 12 and 13 repeat id
    // and scId for the WHERE clause, so the row is found by the model's current key.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindStringOrNull(3, model.getQuestion());
    sqLiteStatement.bindDouble(4, model.getWeight());
    sqLiteStatement.bindLong(5, model.getQuizId());
    sqLiteStatement.bindLong(6, model.getTpyId());
    sqLiteStatement.bindStringOrNull(7, model.getType());
    sqLiteStatement.bindLong(8, model.isWcc() ? 1 : 0);
    sqLiteStatement.bindLong(9, model.isAutoDegree() ? 1 : 0);
    sqLiteStatement.bindLong(10, model.isStrictMode() ? 1 : 0);
    sqLiteStatement.bindStringOrNull(11, model.getFilesName());
    sqLiteStatement.bindLong(12, model.id);
    sqLiteStatement.bindStringOrNull(13, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      final TeQuizQuestion model) {
    // Slots 1 and 2 match the id and scId placeholders of the delete query.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuizQuestion`(`id`,`scId`,`question`,`weight`,`quizId`,`tpyId`,`type`,`wcc`,`autoDegree`,`strictMode`,`filesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeQuizQuestion` SET `id`=?,`scId`=?,`question`=?,`weight`=?,`quizId`=?,`tpyId`=?,`type`=?,`wcc`=?,`autoDegree`=?,`strictMode`=?,`filesName`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeQuizQuestion` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key means a question id alone does not identify a row; every lookup,
    // update and delete also matches scId.
    return "CREATE TABLE IF NOT EXISTS `TeQuizQuestion`(`id` INTEGER, `scId` TEXT, `question` TEXT, `weight` REAL, `quizId` INTEGER, `tpyId` INTEGER, `type` TEXT, `wcc` INTEGER, `autoDegree` INTEGER, `strictMode` INTEGER, `filesName` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuizQuestion model) {
    // id and scId are set before any other field because getFiles() at the end uses them to find
    // this row's files.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setQuestion(cursor.getStringOrDefault("question"));
    model.setWeight(cursor.getFloatOrDefault("weight"));
    model.setQuizId(cursor.getLongOrDefault("quizId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setType(cursor.getStringOrDefault("type"));
    // A missing column (index -1) or a NULL value yields false instead of throwing, so rows
    // without these columns still load.
    int index_wcc = cursor.getColumnIndex("wcc");
    if (index_wcc != -1 && !cursor.isNull(index_wcc)) {
      model.setWcc(cursor.getBoolean(index_wcc));
    } else {
      model.setWcc(false);
    }
    int index_autoDegree = cursor.getColumnIndex("autoDegree");
    if (index_autoDegree != -1 && !cursor.isNull(index_autoDegree)) {
      model.setAutoDegree(cursor.getBoolean(index_autoDegree));
    } else {
      model.setAutoDegree(false);
    }
    int index_strictMode = cursor.getColumnIndex("strictMode");
    if (index_strictMode != -1 && !cursor.isNull(index_strictMode)) {
      model.setStrictMode(cursor.getBoolean(index_strictMode));
    } else {
      model.setStrictMode(false);
    }
    model.setFilesName(cursor.getStringOrDefault("filesName"));
    // Triggers the lazy file query now, so a freshly loaded question already holds its ModelFile
    // list.
    model.getFiles();
  }

  @Override
  public final boolean exists(TeQuizQuestion model, DatabaseWrapper wrapper) {
    // Counts the rows matching this model's id and scId and reports whether any exist.
    return SQLite.selectCountOf().from(TeQuizQuestion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuizQuestion model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key columns are required. A clause on id alone would also match the same id under other
    // scId values.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  @Override
  public final boolean delete(TeQuizQuestion model) {
    // The question row is deleted first. getFiles() then loads the files from storage if the list
    // is not yet set, those file rows are deleted, and the list is reset to null so a later
    // getFiles() queries again.
    boolean successful = super.delete(model);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean delete(TeQuizQuestion model, DatabaseWrapper wrapper) {
    // Works like the one-argument delete, but both the question and its files go through the given
    // wrapper.
    boolean successful = super.delete(model, wrapper);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(),wrapper);
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean save(TeQuizQuestion model) {
    // The files are saved after the question. Because getFiles() queries when the list is null,
    // files already stored are loaded and saved again.
    boolean successful = super.save(model);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }
    return successful;
  }

  @Override
  public final long insert(TeQuizQuestion model) {
    // Returns the id from the question insert; the file inserts do not change that result.
    long id = super.insert(model);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }
    return id;
  }

  @Override
  public final boolean update(TeQuizQuestion model) {
    // The returned flag reflects only the question row update, not the file updates.
    boolean successful = super.update(model);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }
    return successful;
  }

  @Override
  public final boolean save(TeQuizQuestion model, DatabaseWrapper wrapper) {
    // The wrapper variants repeat the same cascade, passing the caller's wrapper to both the
    // question write and the file writes.
    boolean successful = super.save(model, wrapper);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(),wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(TeQuizQuestion model, DatabaseWrapper wrapper) {
    long id = super.insert(model, wrapper);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(),wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(TeQuizQuestion model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if(model.getFiles()!=null){
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(),wrapper);
    }
    return successful;
  }
}
