/*
 * Maps StLectureQuestionChoice objects to and from the StLectureQuestionChoice SQLite table as a
 * DBFlow ModelAdapter, with eight columns including the two flags correct and myAnswer. Property
 * constants support typed queries, and the query-string methods give the SQL for create, insert,
 * update and delete. The bind methods fill each statement's placeholders from a model in that
 * SQL's column order. loadFromCursor turns a row back into a model built by newInstance, and every
 * row lookup, update and delete keys on id, scId and spyId together.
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

public final class StLectureQuestionChoice_Table extends ModelAdapter<StLectureQuestionChoice> {

  public static final Property<Long> id = new Property<Long>(StLectureQuestionChoice.class, "id");

  public static final Property<String> scId = new Property<String>(StLectureQuestionChoice.class, "scId");

  public static final Property<String> title = new Property<String>(StLectureQuestionChoice.class, "title");

  public static final Property<Long> pageId = new Property<Long>(StLectureQuestionChoice.class, "pageId");

  public static final Property<Long> lectureId = new Property<Long>(StLectureQuestionChoice.class, "lectureId");

  public static final Property<Long> spyId = new Property<Long>(StLectureQuestionChoice.class, "spyId");

  public static final Property<Boolean> correct = new Property<Boolean>(StLectureQuestionChoice.class, "correct");

  public static final Property<Boolean> myAnswer = new Property<Boolean>(StLectureQuestionChoice.class, "myAnswer");

  /**
   * The order here matches the INSERT and CREATE column lists; a new column has to be added to
   * those, to getProperty and to every bind method at the same position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,pageId,lectureId,spyId,correct,myAnswer};

  public StLectureQuestionChoice_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StLectureQuestionChoice> getModelClass() {
    return StLectureQuestionChoice.class;
  }

  @Override
  public final String getTableName() {
    return "`StLectureQuestionChoice`";
  }

  /**
   * Uses the no-argument constructor, so correct and myAnswer start false until loadFromCursor
   * overwrites them.
   */
  @Override
  public final StLectureQuestionChoice newInstance() {
    return new StLectureQuestionChoice();
  }

  /**
   * Quoting the name first lets callers pass title or `title` alike. Lookup is case-sensitive, and
   * any name outside the eight columns throws IllegalArgumentException.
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
      case "`title`": {
        return title;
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
      case "`myAnswer`": {
        return myAnswer;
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
   * Both flags are written as 1 or 0, since correct and myAnswer are INTEGER columns.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StLectureQuestionChoice model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`spyId`", model.getSpyId());
    values.put("`correct`", model.isCorrect() ? 1 : 0);
    values.put("`myAnswer`", model.isMyAnswer() ? 1 : 0);
  }

  /**
   * Binds eight INSERT placeholders offset by start: with start 0, id lands on 1 and myAnswer on
   * 8; with start 3, on 4 and 11. Null title or scId values are bound as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StLectureQuestionChoice model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindLong(4 + start, model.getPageId());
    statement.bindLong(5 + start, model.getLectureId());
    statement.bindLong(6 + start, model.getSpyId());
    statement.bindLong(7 + start, model.isCorrect() ? 1 : 0);
    statement.bindLong(8 + start, model.isMyAnswer() ? 1 : 0);
  }

  /**
   * Positions 1 to 8 fill the SET list, and 9 to 11 repeat id, scId and spyId for the WHERE
   * clause. For id 5, scId "a" and spyId 7, positions 9, 10 and 11 get 5, "a" and 7, so the row is
   * found and rewritten under the same key. A null scId binds NULL, which no row's scId equals
   * under =?, so nothing updates.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      StLectureQuestionChoice model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.getPageId());
    statement.bindLong(5, model.getLectureId());
    statement.bindLong(6, model.getSpyId());
    statement.bindLong(7, model.isCorrect() ? 1 : 0);
    statement.bindLong(8, model.isMyAnswer() ? 1 : 0);
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
    statement.bindLong(11, model.getSpyId());
  }

  /**
   * Only the three key values are bound. A null scId makes the comparison fail for every row, so
   * nothing is deleted.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      StLectureQuestionChoice model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StLectureQuestionChoice`(`id`,`scId`,`title`,`pageId`,`lectureId`,`spyId`,`correct`,`myAnswer`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StLectureQuestionChoice` SET `id`=?,`scId`=?,`title`=?,`pageId`=?,`lectureId`=?,`spyId`=?,`correct`=?,`myAnswer`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StLectureQuestionChoice` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  /**
   * The composite primary key lets the same id appear more than once when scId or spyId differs.
   * Because of IF NOT EXISTS, an existing table keeps its columns unchanged.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StLectureQuestionChoice`(`id` INTEGER, `scId` TEXT, `title` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `spyId` INTEGER, `correct` INTEGER, `myAnswer` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  /**
   * Reads by column name, so the cursor's column order does not matter. Absent or NULL numeric and
   * text columns fall back to the cursor's defaults.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StLectureQuestionChoice model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    // correct and myAnswer are looked up by index so that an absent column (index -1) or a NULL
    // value sets false instead of reading a missing column.
    int index_correct = cursor.getColumnIndex("correct");
    if(index_correct != -1 && !cursor.isNull(index_correct)) {
      model.setCorrect(cursor.getBoolean(index_correct));
    } else {
      model.setCorrect(false);
    }
    // Same rule as correct: a cursor without a myAnswer column, such as one from a narrower
    // select, yields false rather than failing.
    int index_myAnswer = cursor.getColumnIndex("myAnswer");
    if(index_myAnswer != -1 && !cursor.isNull(index_myAnswer)) {
      model.setMyAnswer(cursor.getBoolean(index_myAnswer));
    } else {
      model.setMyAnswer(false);
    }
  }

  /**
   * Counts rows that match the model's id, scId and spyId and returns true if any exist; title and
   * both flags are ignored.
   */
  @Override
  public final boolean exists(StLectureQuestionChoice model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StLectureQuestionChoice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Combines equality tests on the three key columns with AND; pageId and lectureId are not part
   * of a row's identity here.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StLectureQuestionChoice model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.getSpyId()));
    return clause;
  }
}
