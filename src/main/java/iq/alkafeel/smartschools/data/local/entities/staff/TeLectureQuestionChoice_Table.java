/*
 * Maps TeLectureQuestionChoice objects to and from the `TeLectureQuestionChoice` SQLite table
 * through DBFlow's ModelAdapter contract. Most columns are plain values copied in fixed order by
 * the bind methods and read back by loadFromCursor. Two columns need conversion on the way in and
 * out: correct is stored as an integer, and date is turned into a string and back by the
 * ZoneDateTimeConverter that the constructor takes from the DatabaseHolder. Rows are keyed by id
 * and scId together, and every update, delete and existence check matches on that pair, so bind
 * positions must follow the SQL strings exactly.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class TeLectureQuestionChoice_Table extends ModelAdapter<TeLectureQuestionChoice> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeLectureQuestionChoice.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<String>(TeLectureQuestionChoice.class, "scId");

  public static final Property<String> answer = new Property<String>(TeLectureQuestionChoice.class, "answer");

  public static final Property<Long> pageId = new Property<Long>(TeLectureQuestionChoice.class, "pageId");

  public static final Property<Long> lectureId = new Property<Long>(TeLectureQuestionChoice.class, "lectureId");

  public static final Property<Long> tpyId = new Property<Long>(TeLectureQuestionChoice.class, "tpyId");

  public static final Property<Boolean> correct = new Property<Boolean>(TeLectureQuestionChoice.class, "correct");

  public static final Property<Long> choiceId = new Property<Long>(TeLectureQuestionChoice.class, "choiceId");

  /**
   * The getter looks up the registered adapter for the model class and returns its converter, so a
   * query that compares against date converts the ZonedDateTime with the same converter used when
   * rows are written.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<>(TeLectureQuestionChoice.class, "date", true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((TeLectureQuestionChoice_Table)FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
    }
  });

  /**
   * Same order as the INSERT column list and CREATE TABLE, so each property's position here
   * matches its slot in the insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,answer,pageId,lectureId,tpyId,correct,choiceId,date};

  /**
   * Set once in the constructor and used by every bind method and by loadFromCursor to move date
   * between ZonedDateTime and its stored string form.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  public TeLectureQuestionChoice_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter zoneDateTimeConv;

    // Fetches whatever converter the holder registered for ZonedDateTime; the cast that follows
    // throws ClassCastException if that converter is not a ZoneDateTimeConverter.
    zoneDateTimeConv = holder.getTypeConverterForClass(ZonedDateTime.class);
    zoneDateTimeConverter = (ZoneDateTimeConverter) zoneDateTimeConv;
  }

  @Override
  public final Class<TeLectureQuestionChoice> getModelClass() {
    return TeLectureQuestionChoice.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLectureQuestionChoice`";
  }

  @Override
  public final TeLectureQuestionChoice newInstance() {
    return new TeLectureQuestionChoice();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "answer" and "`answer`" reach the same case; a name outside these nine
    // columns throws.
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
      case "`pageId`": {
        return pageId;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`correct`": {
        return correct;
      }
      case "`choiceId`": {
        return choiceId;
      }
      case "`date`": {
        return date;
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
  public final void bindToInsertValues(ContentValues values,
      TeLectureQuestionChoice model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`answer`", model.getAnswer());
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`tpyId`", model.getTpyId());
    // SQLite has no boolean type, so correct is written as 1 for true and 0 for false.
    values.put("`correct`", model.isCorrect() ? 1 : 0);
    values.put("`choiceId`", model.choiceId);
    // A null date is written as SQL NULL and never reaches the converter.
    if (model.date != null) {
      values.put("`date`",zoneDateTimeConverter.getDBValue(model.date));
    } else {
      values.putNull("`date`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      TeLectureQuestionChoice model, int start) {
    // Slots start+1 to start+9 fill the nine placeholders of getCompiledStatementQuery in order;
    // with start 0 the id goes to slot 1 and the date to slot 9.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    statement.bindStringOrNull(start + 3, model.getAnswer());
    statement.bindLong(start + 4, model.getPageId());
    statement.bindLong(start + 5, model.getLectureId());
    statement.bindLong(start + 6, model.getTpyId());
    statement.bindLong(start + 7, model.isCorrect() ? 1 : 0);
    statement.bindLong(start + 8, model.choiceId);
    if (model.date != null) {
      statement.bindStringOrNull(start + 9,zoneDateTimeConverter.getDBValue(model.date));
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TeLectureQuestionChoice model) {
    // Slots 1 to 9 fill the SET list and slots 10 and 11 the WHERE clause, both from the same
    // model key, so an update after changing id or scId on the model matches the new key, not the
    // old row.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getAnswer());
    statement.bindLong(4, model.getPageId());
    statement.bindLong(5, model.getLectureId());
    statement.bindLong(6, model.getTpyId());
    statement.bindLong(7, model.isCorrect() ? 1 : 0);
    statement.bindLong(8, model.choiceId);
    if (model.date != null) {
      statement.bindStringOrNull(9,zoneDateTimeConverter.getDBValue(model.date));
    } else {
      statement.bindNull(9);
    }
    statement.bindLong(10, model.id);
    statement.bindStringOrNull(11, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      TeLectureQuestionChoice model) {
    // Two slots, in the same id-then-scId order as the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLectureQuestionChoice`(`id`,`scId`,`answer`,`pageId`,`lectureId`,`tpyId`,`correct`,`choiceId`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLectureQuestionChoice` SET `id`=?,`scId`=?,`answer`=?,`pageId`=?,`lectureId`=?,`tpyId`=?,`correct`=?,`choiceId`=?,`date`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLectureQuestionChoice` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // date is a TEXT column because the converter's stored form is a String; the primary key spans
    // id and scId together, and IF NOT EXISTS leaves an existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `TeLectureQuestionChoice`(`id` INTEGER, `scId` TEXT, `answer` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `tpyId` INTEGER, `correct` INTEGER, `choiceId` INTEGER, `date` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLectureQuestionChoice model) {
    // Each OrDefault read falls back to the cursor's default when the column is absent or NULL, 0
    // for the numeric columns and null for the strings.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setAnswer(cursor.getStringOrDefault("answer"));
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    // The correct column is read by index so a missing column (index -1) or a NULL value can fall
    // back to false, the same value the field starts with.
    int index_correct = cursor.getColumnIndex("correct");
    if(index_correct != -1 && !cursor.isNull(index_correct)) {
      model.setCorrect(cursor.getBoolean(index_correct));
    } else {
      model.setCorrect(false);
    }
    model.choiceId = cursor.getLongOrDefault("choiceId");
    // When the date column is missing or NULL, null is passed to the converter, so the converter
    // decides what model.date becomes in that case.
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = zoneDateTimeConverter.getModelValue(cursor.getString(index_date));
    } else {
      model.date = zoneDateTimeConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(TeLectureQuestionChoice model, DatabaseWrapper wrapper) {
    // Counts rows that match the composite key of the model and reports whether any exist, so both
    // id and scId must be set as they were saved.
    return SQLite.selectCountOf()
    .from(TeLectureQuestionChoice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLectureQuestionChoice model) {
    // The two key conditions are ANDed, giving the same row match as the WHERE clauses of the
    // update and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
