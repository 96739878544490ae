/*
 * Maps StLectureQuestionAnswer objects to and from the StLectureQuestionAnswer SQLite table as a
 * DBFlow ModelAdapter. The static Property fields name the seven columns for typed queries. The
 * query-string methods supply the SQL for create, insert, update and delete, and the bind methods
 * fill that SQL's ? placeholders from a model in the same column order. loadFromCursor reads a row
 * back into a model. getPrimaryConditionClause, exists and the update and delete statements all
 * identify a row by the composite key of id, scId and spyId.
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

/**
 * Declares no instance fields of its own, so every method works only from the model, cursor or
 * statement passed in.
 */
public final class StLectureQuestionAnswer_Table extends ModelAdapter<StLectureQuestionAnswer> {

  public static final Property<Long> id = new Property<Long>(StLectureQuestionAnswer.class, "id");

  public static final Property<String> scId = new Property<String>(StLectureQuestionAnswer.class, "scId");

  public static final Property<String> answer = new Property<String>(StLectureQuestionAnswer.class, "answer");

  public static final Property<Long> pageId = new Property<Long>(StLectureQuestionAnswer.class, "pageId");

  public static final Property<Long> lectureId = new Property<Long>(StLectureQuestionAnswer.class, "lectureId");

  public static final Property<Long> spyId = new Property<Long>(StLectureQuestionAnswer.class, "spyId");

  public static final Property<Boolean> correct = new Property<Boolean>(StLectureQuestionAnswer.class, "correct");

  /**
   * Lists the columns in the same order as the INSERT column list and the CREATE statement; adding
   * a column means changing all three, plus every bind method, in step.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,answer,pageId,lectureId,spyId,correct};

  public StLectureQuestionAnswer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StLectureQuestionAnswer> getModelClass() {
    return StLectureQuestionAnswer.class;
  }

  @Override
  public final String getTableName() {
    return "`StLectureQuestionAnswer`";
  }

  @Override
  public final StLectureQuestionAnswer newInstance() {
    return new StLectureQuestionAnswer();
  }

  /**
   * The name is wrapped in backticks first, so both id and `id` resolve to the id property.
   * Matching is exact, so a name in the wrong case, or one that is not among these seven columns,
   * falls through the switch to the exception.
   */
  @Override
  public final Property getProperty(String name) {
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`answer`": {
        return answer;
      }
      case "`pageId`": {
        return pageId;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`correct`": {
        return correct;
      }
      default:
    }
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys are the quoted column names, and the boolean correct is stored as the integer 1 or 0
   * because its column is INTEGER.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StLectureQuestionAnswer model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`answer`", model.getAnswer());
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`spyId`", model.getSpyId());
    values.put("`correct`", model.isCorrect() ? 1 : 0);
  }

  /**
   * Binds the seven INSERT placeholders, and start shifts every index. With start 0, id goes to
   * placeholder 1 and correct to 7; with start 2, they go to 3 and 9. A null answer or scId is
   * bound as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StLectureQuestionAnswer model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getAnswer());
    statement.bindLong(4 + start, model.getPageId());
    statement.bindLong(5 + start, model.getLectureId());
    statement.bindLong(6 + start, model.getSpyId());
    statement.bindLong(7 + start, model.isCorrect() ? 1 : 0);
  }

  /**
   * Positions 1 to 7 fill the SET list in column order, and 8 to 10 fill the WHERE key. Both come
   * from the same model, so the key columns are rewritten with the values they already hold. For
   * id 5, scId "a" and spyId 7, positions 8, 9 and 10 receive 5, "a" and 7. A null scId binds
   * NULL, which never satisfies =?, so no row is updated.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StLectureQuestionAnswer model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getAnswer());
    statement.bindLong(4, model.getPageId());
    statement.bindLong(5, model.getLectureId());
    statement.bindLong(6, model.getSpyId());
    statement.bindLong(7, model.isCorrect() ? 1 : 0);
    statement.bindLong(8, model.id);
    statement.bindStringOrNull(9, model.scId);
    statement.bindLong(10, model.getSpyId());
  }

  /**
   * Binds only the three key values; as with update, a null scId makes the WHERE match nothing, so
   * nothing is deleted.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StLectureQuestionAnswer model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StLectureQuestionAnswer`(`id`,`scId`,`answer`,`pageId`,`lectureId`,`spyId`,`correct`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StLectureQuestionAnswer` SET `id`=?,`scId`=?,`answer`=?,`pageId`=?,`lectureId`=?,`spyId`=?,`correct`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StLectureQuestionAnswer` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans id, scId and spyId, so two rows may share an id as long as scId or
    // spyId differs. IF NOT EXISTS makes this a no-op on an existing table, so it never alters
    // that table's columns.
    return "CREATE TABLE IF NOT EXISTS `StLectureQuestionAnswer`(`id` INTEGER, `scId` TEXT, `answer` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `spyId` INTEGER, `correct` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  /**
   * Columns are read by name. Missing or NULL numeric and text columns take the cursor's default
   * values. correct is checked explicitly and becomes false when the column is absent (index -1)
   * or NULL.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StLectureQuestionAnswer model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setAnswer(cursor.getStringOrDefault("answer"));
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    int index_correct = cursor.getColumnIndex("correct");
    if(index_correct != -1 && !cursor.isNull(index_correct)) {
      model.setCorrect(cursor.getBoolean(index_correct));
    } else {
      model.setCorrect(false);
    }
  }

  /**
   * Counts rows that match the model's three key values and returns true when at least one exists;
   * answer and the other non-key columns are not compared.
   */
  @Override
  public final boolean exists(StLectureQuestionAnswer model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StLectureQuestionAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds id AND scId AND spyId equality tests from the model; the other four columns play no
   * part in finding a row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StLectureQuestionAnswer model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.getSpyId()));
    return clause;
  }
}
