/*
 * Maps StMark objects to rows of the `StMark` SQLite table for the DBFlow library and back. Each
 * column has a static Property used to build queries. The bind methods fill the insert, update and
 * delete statements from the query-string methods in the same column order, and loadFromCursor
 * reverses them. Rows are keyed by the pair (id, scId); the linked StExam is saved before its mark
 * and queried again when a mark is loaded. Date columns pass through a ZoneDateTimeConverter taken
 * from the database holder at construction.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class StMark_Table extends ModelAdapter<StMark> {
  /**
   * Columns id and scId together form the primary key, so every update, delete and existence check
   * matches on both.
   */
  public static final Property<Long> id = new Property<>(StMark.class, "id");

  public static final Property<String> scId = new Property<>(StMark.class, "scId");

  public static final Property<Long> spyId = new Property<>(StMark.class, "spyId");

  /**
   * examId is its own nullable column, apart from exam_id, which is filled from the linked exam
   * object.
   */
  public static final Property<Long> examId = new Property<>(StMark.class, "examId");

  /**
   * exam_id and exam_scId hold the key of the linked StExam and make up the foreign key declared
   * in getCreationQuery.
   */
  public static final Property<Long> exam_id = new Property<>(StMark.class, "exam_id");

  public static final Property<String> exam_scId = new Property<>(StMark.class, "exam_scId");

  public static final Property<Double> markValue = new Property<>(StMark.class, "markValue");

  public static final Property<String> mark = new Property<>(StMark.class, "mark");

  /**
   * The converter is not held here: the getter looks up this table's registered adapter through
   * FlowManager and returns its converter field, so the property relies on that adapter being
   * registered.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(StMark.class, "createdAt",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StMark_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(StMark.class, "updatedAt",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StMark_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
        }
      });

  public static final Property<String> note = new Property<>(StMark.class, "note");

  public static final Property<Boolean> seen = new Property<>(StMark.class, "seen");

  /**
   * Order matches the column order of the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,spyId,examId,exam_id,exam_scId,markValue,mark,createdAt,updatedAt,note,seen};

  /**
   * Non-unique index named firstIndex over spyId alone.
   */
  public static final IndexProperty<StMark> index_firstIndex = new IndexProperty<>("firstIndex", false, StMark.class, spyId);

  /**
   * Shared by all date bindings in this adapter and by the createdAt and updatedAt properties.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  public StMark_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder returns a general TypeConverter; the cast assumes the converter registered for
    // ZonedDateTime is a ZoneDateTimeConverter, and a ClassCastException follows otherwise.
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<StMark> getModelClass() {
    return StMark.class;
  }

  @Override
  public final String getTableName() {
    return "`StMark`";
  }

  @Override
  public final StMark newInstance() {
    return new StMark();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either mark or `mark`; both become "`mark`" and match the
    // same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`examId`": {
        return examId;
      }
      case "`exam_id`": {
        return exam_id;
      }
      case "`exam_scId`": {
        return exam_scId;
      }
      case "`markValue`": {
        return markValue;
      }
      case "`mark`": {
        return mark;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`note`": {
        return note;
      }
      case "`seen`": {
        return seen;
      }
      default: {
        // Any name outside these twelve columns, such as a column of another table, ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(StMark model, DatabaseWrapper databaseWrapper) {
    // The exam row is saved first so the foreign key bound later points at a stored StExam row;
    // with a null exam nothing is saved and both key columns are bound as NULL.
    if (model.exam != null) {
      model.exam.save(databaseWrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys values by quoted column names; dates are turned into their TEXT form by the converter,
   * and null dates stay null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StMark model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`spyId`", model.spyId);
    values.put("`examId`", model.examId);
    // Both halves of the composite foreign key come from the exam object, so exam_id and exam_scId
    // are either both set or both NULL.
    if (model.exam != null) {
      values.put("`exam_id`", model.exam.id);
      values.put("`exam_scId`", model.exam.scId);
    } else {
      values.putNull("`exam_id`");
      values.putNull("`exam_scId`");
    }

    values.put("`markValue`", model.markValue);
    values.put("`mark`", model.mark);
    values.put("`createdAt`", model.createdAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt) : null);
    values.put("`updatedAt`", model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    values.put("`note`", model.note);
    // The column is INTEGER, so the boolean is written as 1 or 0.
    values.put("`seen`", model.seen ? 1 : 0);
  }

  /**
   * Binds the twelve insert placeholders, each shifted by start; with start 0, id takes
   * placeholder 1 and seen takes 12, in the order of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StMark model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.spyId);
    // examId may be null, so it goes through bindNumberOrNull rather than bindLong.
    statement.bindNumberOrNull(4 + start, model.examId);
    if (model.exam != null) {
      statement.bindLong(5 + start, model.exam.id);
      statement.bindStringOrNull(6 + start, model.exam.scId);
    } else {
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
    }

    statement.bindDouble(7 + start, model.markValue);
    statement.bindStringOrNull(8 + start, model.mark);
    statement.bindStringOrNull(9 + start, model.createdAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(10 + start, model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindStringOrNull(11 + start, model.note);
    statement.bindLong(12 + start, model.seen ? 1L : 0L);
  }

  /**
   * Binds fourteen placeholders for getUpdateStatementQuery: positions 1 to 12 set every column,
   * and 13 and 14 repeat the model's id and scId for the WHERE clause, so the row matched is the
   * one holding the model's current key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StMark model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.spyId);
    statement.bindNumberOrNull(4, model.examId);
    if (model.exam != null) {
      statement.bindLong(5, model.exam.id);
      statement.bindStringOrNull(6, model.exam.scId);
    } else {
      statement.bindNull(5);
      statement.bindNull(6);
    }

    statement.bindDouble(7, model.markValue);
    statement.bindStringOrNull(8, model.mark);
    statement.bindStringOrNull(9, model.createdAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(10, model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindStringOrNull(11, model.note);
    statement.bindLong(12, model.seen ? 1L : 0L);
    statement.bindLong(13, model.id);
    statement.bindStringOrNull(14, model.scId);
  }

  /**
   * Binds id then scId, the order of the WHERE clause in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StMark model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StMark`(`id`,`scId`,`spyId`,`examId`,`exam_id`,`exam_scId`,`markValue`,`mark`,`createdAt`,`updatedAt`,`note`,`seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StMark` SET `id`=?,`scId`=?,`spyId`=?,`examId`=?,`exam_id`=?,`exam_scId`=?,`markValue`=?,`mark`=?,`createdAt`=?,`updatedAt`=?,`note`=?,`seen`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StMark` WHERE `id`=? AND `scId`=?";
  }

  /**
   * The composite foreign key cascades, so deleting or re-keying an StExam row deletes or updates
   * its marks; the StExam table name is read from FlowManager each time this is called.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StMark`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `examId` INTEGER, `exam_id` INTEGER ,`exam_scId` TEXT, `markValue` REAL, `mark` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `note` TEXT, `seen` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`exam_id`, `exam_scId`) REFERENCES "+ FlowManager.getTableName(StExam.class)+"(`id`, `scId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Reads every column by name, so a column missing from the cursor falls back to a default
   * instead of failing.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StMark model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.spyId = cursor.getLongOrDefault("spyId");
    // A null default keeps examId null when the column is NULL or missing.
    model.examId = cursor.getLongOrDefault("examId", null);
    int index_exam_id = cursor.getColumnIndex("exam_id");
    int index_exam_scId = cursor.getColumnIndex("exam_scId");
    // The exam is loaded only when both key columns are present and non-NULL; each such row costs
    // one extra select on StExam, and querySingle gives null when no exam matches.
    if(index_exam_id!= -1 && !cursor.isNull(index_exam_id)
        && index_exam_scId!= -1 && !cursor.isNull(index_exam_scId)) {
      model.exam = SQLite.select()
          .from(StExam.class)
          .where()
          .and(StExam_Table.id.eq(cursor.getLong(index_exam_id)))
          .and(StExam_Table.scId.eq(cursor.getString(index_exam_scId)))
          .querySingle();
    } else {
      model.exam = null;
    }

    model.markValue = cursor.getDoubleOrDefault("markValue");
    model.mark = cursor.getStringOrDefault("mark");
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt));
    } else {
      // An absent date is still handed to the converter as null, so the converter decides the
      // value rather than this method.
      model.createdAt = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }

    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt));
    } else {
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }

    model.note = cursor.getStringOrDefault("note");
    int index_seen = cursor.getColumnIndex("seen");
    // A NULL or missing seen column reads as false.
    if(index_seen != -1 && !cursor.isNull(index_seen)) {
      model.seen = cursor.getBoolean(index_seen);
    } else {
      model.seen = false;
    }

  }

  /**
   * Counts rows matching the model's id and scId; any match means the model is already stored.
   */
  @Override
  public final boolean exists(StMark model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StMark.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds id = model.id AND scId = model.scId, the same key the update and delete statements use.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StMark model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
