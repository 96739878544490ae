/*
 * Maps StQuizQuestion objects to and from rows of the `StQuizQuestion` table, and carries each
 * write over to the question's ModelFile list. The text columns question and type are never stored
 * as NULL, because a null is written as an empty string and a NULL is read back as one. degree is
 * the only nullable number: it is bound with bindFloatOrNull and read with a null default. Every
 * save, insert, update and delete overload first runs the base operation on the question row. It
 * then applies the same operation to the list from getFiles, when that list is non-null, using the
 * same wrapper where one is given.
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

public final class StQuizQuestion_Table extends ModelAdapter<StQuizQuestion> {
  public static final Property<Long> id = new Property<Long>(StQuizQuestion.class, "id");

  public static final Property<String> scId = new Property<String>(StQuizQuestion.class, "scId");

  public static final Property<String> question = new Property<String>(StQuizQuestion.class, "question");

  public static final Property<Float> weight = new Property<Float>(StQuizQuestion.class, "weight");

  public static final Property<Float> degree = new Property<Float>(StQuizQuestion.class, "degree");

  public static final Property<Long> quizId = new Property<Long>(StQuizQuestion.class, "quizId");

  public static final Property<Long> spyId = new Property<Long>(StQuizQuestion.class, "spyId");

  public static final Property<String> type = new Property<String>(StQuizQuestion.class, "type");

  /**
   * Holds the eight columns in the order used by the INSERT and CREATE statements and by the
   * binders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, question, weight, degree, quizId, spyId, type};

  public StQuizQuestion_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StQuizQuestion> getModelClass() {
    return StQuizQuestion.class;
  }

  @Override
  public final String getTableName() {
    return "`StQuizQuestion`";
  }

  @Override
  public final StQuizQuestion newInstance() {
    return new StQuizQuestion();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name so that both the bare and the backtick form match a case. An unknown column
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`question`": {
        return question;
      }
      case "`weight`": {
        return weight;
      }
      case "`degree`": {
        return degree;
      }
      case "`quizId`": {
        return quizId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`type`": {
        return type;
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
   * Replaces a null question or type with "", matching the statement binders, so every write path
   * stores the same value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StQuizQuestion model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`question`", model.question != null ? model.question : "");
    values.put("`weight`", model.weight);
    values.put("`degree`", model.degree);
    values.put("`quizId`", model.quizId);
    values.put("`spyId`", model.spyId);
    values.put("`type`", model.type != null ? model.type : "");
  }

  /**
   * Placeholders are shifted by start. With start 0, they fill positions 1 through 8 of
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StQuizQuestion model,
                                          int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull( 2+ start, model.scId);
    if (model.question != null) {
      statement.bindString(3 + start, model.question);
    } else {
      statement.bindString(3+ start, "");
    }
    // weight is bound through bindDouble as a plain number. degree goes through bindFloatOrNull,
    // so a null degree stays NULL in the REAL column.
    statement.bindDouble(4 + start, model.weight);
    statement.bindFloatOrNull(5 + start, model.degree);
    statement.bindLong(6 + start, model.quizId);
    statement.bindLong(7 + start, model.spyId);
    if (model.type != null) {
      statement.bindString(8 + start, model.type);
    } else {
      statement.bindString(8 + start, "");
    }
  }

  /**
   * Positions 1 to 8 fill the SET list and positions 9 to 11 fill the WHERE key. Both come from
   * this model, so the key columns are rewritten with their current values.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StQuizQuestion model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if (model.question != null) {
      statement.bindString(3, model.question);
    } else {
      statement.bindString(3, "");
    }
    statement.bindDouble(4, model.weight);
    statement.bindFloatOrNull(5, model.degree);
    statement.bindLong(6, model.quizId);
    statement.bindLong(7, model.spyId);
    if (model.type != null) {
      statement.bindString(8, model.type);
    } else {
      statement.bindString(8, "");
    }
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
    statement.bindLong(11, model.spyId);
  }

  /**
   * Binds the key in WHERE order: id, scId, spyId.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StQuizQuestion model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.spyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StQuizQuestion`(`id`,`scId`,`question`,`weight`,`degree`,`quizId`,`spyId`,`type`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StQuizQuestion` SET `id`=?,`scId`=?,`question`=?,`weight`=?,`degree`=?,`quizId`=?,`spyId`=?,`type`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StQuizQuestion` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // weight and degree are REAL. The primary key is the same triple used by
    // getPrimaryConditionClause.
    return "CREATE TABLE IF NOT EXISTS `StQuizQuestion`(`id` INTEGER, `scId` TEXT, `question` TEXT, `weight` REAL, `degree` REAL, `quizId` INTEGER, `spyId` INTEGER, `type` TEXT, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StQuizQuestion model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    // A NULL question or type is read back as "", the same value the binders write in place of
    // null. A NULL degree becomes null, not zero.
    model.question = cursor.getStringOrDefault("question", "");
    model.weight = cursor.getFloatOrDefault("weight");
    model.degree = cursor.getFloatOrDefault("degree", null);
    model.quizId = cursor.getLongOrDefault("quizId");
    model.spyId = cursor.getLongOrDefault("spyId");
    model.type = cursor.getStringOrDefault("type", "");
    // The return value is discarded. Any effect of this call comes from getFiles itself.
    model.getFiles();
  }

  @Override
  public final boolean exists(StQuizQuestion model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(StQuizQuestion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StQuizQuestion model) {
    // Matches a row by id, scId and spyId, the same key as the UPDATE and DELETE WHERE clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.spyId));
    return clause;
  }

  /**
   * The question row is removed first, then the file list is deleted whenever it is non-null,
   * whatever the first result was. The list is then set to null so the model stops holding rows
   * that were just deleted. The return value reflects only the question row.
   */
  @Override
  public final boolean delete(final StQuizQuestion model) {
    final boolean deleted = super.delete(model);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    model.setFiles(null);
    return deleted;
  }

  /**
   * Same order as the overload above, but both deletes run through the caller's wrapper.
   */
  @Override
  public final boolean delete(final StQuizQuestion model, final DatabaseWrapper wrapper) {
    final boolean deleted = super.delete(model, wrapper);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    model.setFiles(null);
    return deleted;
  }

  /**
   * The file list is saved after the question row. The boolean returned comes only from saving the
   * question.
   */
  @Override
  public final boolean save(final StQuizQuestion model) {
    final boolean saved = super.save(model);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    return saved;
  }

  /**
   * Returns the value of the base insert for the question row. Inserting the files does not change
   * it.
   */
  @Override
  public final long insert(final StQuizQuestion model) {
    final long id = super.insert(model);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    return id;
  }

  /**
   * Updates the files after the question row. Only the question's result is returned.
   */
  @Override
  public final boolean update(final StQuizQuestion model) {
    final boolean updated = super.update(model);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    return updated;
  }

  /**
   * Saves the question row, then the file list, both through the given wrapper.
   */
  @Override
  public final boolean save(final StQuizQuestion model, final DatabaseWrapper wrapper) {
    final boolean saved = super.save(model, wrapper);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    return saved;
  }

  /**
   * Inserts the question row, then the file list, through the given wrapper. The returned value is
   * that of the question insert.
   */
  @Override
  public final long insert(final StQuizQuestion model, final DatabaseWrapper wrapper) {
    final long id = super.insert(model, wrapper);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    return id;
  }

  /**
   * Updates the question row, then the file list, through the given wrapper. The returned flag
   * covers only the question.
   */
  @Override
  public final boolean update(final StQuizQuestion model, final DatabaseWrapper wrapper) {
    final boolean updated = super.update(model, wrapper);
    if (null!= model.getFiles())
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    return updated;
  }
}
