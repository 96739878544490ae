/*
 * Maps StQuiz objects to and from the SQLite table `StQuiz` for DBFlow. Static column properties
 * are used to build queries, and the bind methods fill insert, update and delete statements.
 * loadFromCursor rebuilds a model from a result row, and the creation query defines the schema.
 * Rows are keyed by the composite primary key (id, scId, spyId), and the course link is stored as
 * three course_ columns referencing StCourse's key. Start and end dates go through one
 * ZoneDateTimeConverter instance fetched in the constructor. Every bind index must stay aligned
 * with the column order in the query strings.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class StQuiz_Table extends com.raizlabs.android.dbflow.structure.ModelAdapter<StQuiz> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(StQuiz.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(StQuiz.class, "scId");

  public static final Property<String> title = new Property<>(StQuiz.class, "title");

  public static final Property<String> description = new Property<>(StQuiz.class, "description");

  /**
   * Static properties cannot reach the instance converter field, so the getter fetches the
   * registered StQuiz_Table adapter through FlowManager and returns its zoneDateTimeConverter.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> startDate = new TypeConvertedProperty<String, ZonedDateTime>(StQuiz.class, "startDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      StQuiz_Table adapter = (StQuiz_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.zoneDateTimeConverter;
    }
  });

  /**
   * Uses the same converter lookup as startDate, so both dates are stored in the same TEXT format.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> endDate = new TypeConvertedProperty<String, ZonedDateTime>(StQuiz.class, "endDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      StQuiz_Table adapter = (StQuiz_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.zoneDateTimeConverter;
    }
  });

  /**
   * Stored as an INTEGER column and bound with bindLong.
   */
  public static final Property<Long> quizTime = new Property<>(StQuiz.class, "quizTime");

  public static final Property<Long> courseId = new Property<>(StQuiz.class, "courseId");

  /**
   * Bound with bindDouble and created as REAL. Unlike degree, this value is never written as NULL.
   */
  public static final Property<Float> maxDegree = new Property<>(StQuiz.class, "maxDegree");

  /**
   * Primary Key
   */
  public static final Property<Long> spyId = new Property<>(StQuiz.class, "spyId");

  public static final Property<Boolean> finished = new Property<>(StQuiz.class, "finished");

  public static final Property<Boolean> started = new Property<>(StQuiz.class, "started");

  /**
   * Bound with bindFloatOrNull and read with a null default, so a missing degree stays null
   * instead of becoming 0.
   */
  public static final Property<Float> degree = new Property<>(StQuiz.class, "degree");

  public static final Property<Boolean> seen = new Property<>(StQuiz.class, "seen");

  public static final Property<Boolean> isDeleted = new Property<>(StQuiz.class, "isDeleted");

  /**
   * course_id, course_scId and course_spyId hold the referenced StCourse's composite key. They are
   * separate from the plain courseId column, and the bind methods never keep the two in sync.
   */
  public static final Property<Long> course_id = new Property<>(StQuiz.class, "course_id");

  public static final Property<String> course_scId = new Property<>(StQuiz.class, "course_scId");

  public static final Property<Long> course_spyId = new Property<>(StQuiz.class, "course_spyId");

  public static final Property<Boolean> lockedByPassword = new Property<>(StQuiz.class, "lockedByPassword");

  public static final Property<Boolean> restrictAppExit = new Property<>(StQuiz.class, "restrictAppExit");

  public static final Property<Boolean> isExitDuringQuiz = new Property<>(StQuiz.class, "isExitDuringQuiz");

  /**
   * The order matches the column list of the insert and update queries. Keep it aligned when
   * adding or moving a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title, description, startDate, endDate, quizTime, courseId, maxDegree, spyId, finished, started, degree, seen, isDeleted, course_id, course_scId, course_spyId, lockedByPassword, restrictAppExit, isExitDuringQuiz};

  /**
   * Set once in the constructor and shared by every date conversion in the bind and load methods.
   * It is also read by the static date properties.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  public StQuiz_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder returns whatever converter is registered for ZonedDateTime. If that is not a
    // ZoneDateTimeConverter, the cast on the next line throws ClassCastException while the adapter
    // is being built.
    TypeConverter<?, ?> typeConverterForClass = holder.getTypeConverterForClass(ZonedDateTime.class);
    zoneDateTimeConverter = (ZoneDateTimeConverter) typeConverterForClass;
  }

  @Override
  public final Class<StQuiz> getModelClass() {
    return StQuiz.class;
  }

  @Override
  public final String getTableName() {
    return "`StQuiz`";
  }

  @Override
  public final StQuiz newInstance() {
    return new StQuiz();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "title" and "`title`" reach the case
    // for `title`.
    final String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`spyId`": {
        return spyId;
      }
      case "`title`": {
        return title;
      }
      case "`scId`": {
        return scId;
      }
      case "`seen`": {
        return seen;
      }
      case "`finished`": {
        return finished;
      }
      case "`isExitDuringQuiz`": {
        return isExitDuringQuiz;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`course_scId`": {
        return course_scId;
      }
      case "`started`": {
        return started;
      }
      case "`lockedByPassword`": {
        return lockedByPassword;
      }
      case "`courseId`": {
        return courseId;
      }
      case "`description`": {
        return description;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`id`": {
        return id;
      }
      case "`quizTime`": {
        return quizTime;
      }
      case "`course_spyId`": {
        return course_spyId;
      }
      case "`restrictAppExit`": {
        return restrictAppExit;
      }
      case "`degree`": {
        return degree;
      }
      case "`course_id`": {
        return course_id;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`maxDegree`": {
        return maxDegree;
      }
      // Any name that is not one of the 21 columns of this table ends up here, including names of
      // columns from other tables.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values, StQuiz model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.title != null ? model.title : "");
    values.put("`description`", model.description);
    // The converter is only called for a non-null date, and a null date is stored as SQL NULL.
    values.put("`startDate`", model.startDate != null ? zoneDateTimeConverter.getDBValue(model.startDate) : null);
    values.put("`endDate`", model.endDate != null ? zoneDateTimeConverter.getDBValue(model.endDate) : null);
    values.put("`quizTime`", model.quizTime);
    values.put("`courseId`", model.courseId);
    values.put("`maxDegree`", model.maxDegree);
    values.put("`spyId`", model.spyId);
    values.put("`finished`", model.finished ? 1 : 0);
    values.put("`started`", model.started ? 1 : 0);
    values.put("`degree`", model.degree);
    values.put("`seen`", model.seen ? 1 : 0);
    values.put("`isDeleted`", model.isDeleted ? 1 : 0);
    // The three course columns are written together from the linked StCourse, so a row never holds
    // part of a course key.
    if (model.course != null) {
      values.put("`course_id`", model.course.id);
      values.put("`course_scId`", model.course.scId);
      values.put("`course_spyId`", model.course.spyId);
    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_spyId`");
    }

    values.put("`lockedByPassword`", model.lockedByPassword ? 1 : 0);
    values.put("`restrictAppExit`", model.restrictAppExit ? 1 : 0);
    values.put("`isExitDuringQuiz`", model.isExitDuringQuiz ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, StQuiz model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    // A null title is stored as the empty string, never as NULL. loadFromCursor likewise reads a
    // missing title as "".
    if (model.title != null) {
      statement.bindString(3 + start, model.title);
    } else {
      statement.bindString(3 + start, "");
    }
    statement.bindStringOrNull(4 + start, model.description);
    statement.bindStringOrNull(5 + start, model.startDate != null ? zoneDateTimeConverter.getDBValue(model.startDate) : null);
    statement.bindStringOrNull(6 + start, model.endDate != null ? zoneDateTimeConverter.getDBValue(model.endDate) : null);
    statement.bindLong(7 + start, model.quizTime);
    statement.bindLong(8 + start, model.courseId);
    statement.bindDouble(9 + start, model.maxDegree);
    statement.bindLong(10 + start, model.spyId);
    statement.bindLong(11 + start, model.finished ? 1 : 0);
    statement.bindLong(12 + start, model.started ? 1 : 0);
    statement.bindFloatOrNull(13 + start, model.degree);
    statement.bindLong(14 + start, model.seen ? 1 : 0);
    statement.bindLong(15 + start, model.isDeleted ? 1 : 0);
    // With no course, positions 16 to 18 are bound to NULL so that the three foreign-key columns
    // stay consistent.
    if (model.course != null) {
      statement.bindLong(16 + start, model.course.id);
      statement.bindStringOrNull(17 + start, model.course.scId);
      statement.bindLong(18 + start, model.course.spyId);
    } else {
      statement.bindNull(16 + start);
      statement.bindNull(17 + start);
      statement.bindNull(18 + start);
    }
    statement.bindLong(19 + start, model.lockedByPassword ? 1 : 0);
    statement.bindLong(20 + start, model.restrictAppExit ? 1 : 0);
    statement.bindLong(21 + start, model.isExitDuringQuiz ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, StQuiz model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if (model.title != null) {
      statement.bindString(3, model.title);
    } else {
      statement.bindString(3, "");
    }
    statement.bindStringOrNull(4, model.description);
    statement.bindStringOrNull(5, model.startDate != null ? zoneDateTimeConverter.getDBValue(model.startDate) : null);
    statement.bindStringOrNull(6, model.endDate != null ? zoneDateTimeConverter.getDBValue(model.endDate) : null);
    statement.bindLong(7, model.quizTime);
    statement.bindLong(8, model.courseId);
    statement.bindDouble(9, model.maxDegree);
    statement.bindLong(10, model.spyId);
    statement.bindLong(11, model.finished ? 1 : 0);
    statement.bindLong(12, model.started ? 1 : 0);
    statement.bindFloatOrNull(13, model.degree);
    statement.bindLong(14, model.seen ? 1 : 0);
    statement.bindLong(15, model.isDeleted ? 1 : 0);
    if (model.course != null) {
      statement.bindLong(16, model.course.id);
      statement.bindStringOrNull(17, model.course.scId);
      statement.bindLong(18, model.course.spyId);
    } else {
      statement.bindNull(16);
      statement.bindNull(17);
      statement.bindNull(18);
    }
    statement.bindLong(19, model.lockedByPassword ? 1 : 0);
    statement.bindLong(20, model.restrictAppExit ? 1 : 0);
    statement.bindLong(21, model.isExitDuringQuiz ? 1 : 0);
    // The WHERE key is taken from the model as it is now, so the update touches only a row whose
    // stored key equals these values. A model whose key fields were changed in memory will not
    // match its old row.
    statement.bindLong(22, model.id);
    statement.bindStringOrNull(23, model.scId);
    statement.bindLong(24, model.spyId);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, StQuiz model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.spyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // There are 21 placeholders, one per entry of ALL_COLUMN_PROPERTIES and in the same order.
    return "INSERT INTO `StQuiz`(`id`,`scId`,`title`,`description`,`startDate`,`endDate`,`quizTime`,`courseId`,`maxDegree`,`spyId`,`finished`,`started`,`degree`,`seen`,`isDeleted`,`course_id`,`course_scId`,`course_spyId`,`lockedByPassword`,`restrictAppExit`,`isExitDuringQuiz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The statement has 24 placeholders: 21 for SET and 3 for the key in WHERE, matching
    // bindToUpdateStatement.
    return "UPDATE `StQuiz` SET `id`=?,`scId`=?,`title`=?,`description`=?,`startDate`=?,`endDate`=?,`quizTime`=?,`courseId`=?,`maxDegree`=?,`spyId`=?,`finished`=?,`started`=?,`degree`=?,`seen`=?,`isDeleted`=?,`course_id`=?,`course_scId`=?,`course_spyId`=?,`lockedByPassword`=?,`restrictAppExit`=?,`isExitDuringQuiz`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StQuiz` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Boolean columns are INTEGER holding 0 or 1, and the dates are TEXT. The foreign key names
    // StCourse's table through FlowManager and uses NO ACTION for both update and delete, so no
    // cascade happens from this table.
    return "CREATE TABLE IF NOT EXISTS `StQuiz`(`id` INTEGER, `scId` TEXT, `title` TEXT, `description` TEXT, `startDate` TEXT, `endDate` TEXT, `quizTime` INTEGER, `courseId` INTEGER, `maxDegree` REAL, `spyId` INTEGER, `finished` INTEGER, `started` INTEGER, `degree` REAL, `seen` INTEGER, `isDeleted` INTEGER, `course_id` INTEGER ,`course_scId` TEXT ,`course_spyId` INTEGER, `lockedByPassword` INTEGER, `restrictAppExit` INTEGER, `isExitDuringQuiz` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`), FOREIGN KEY(`course_id`, `course_scId`, `course_spyId`) REFERENCES " + FlowManager.getTableName(StCourse.class) + "(`id`, `scId`, `spyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StQuiz model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.title = cursor.getStringOrDefault("title", "");
    model.description = cursor.getStringOrDefault("description");
    // When the column is absent or NULL, the converter is called with null, so the converter
    // decides what an empty date becomes.
    int index_startDate = cursor.getColumnIndex("startDate");
    if (index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.startDate = zoneDateTimeConverter.getModelValue(cursor.getString(index_startDate));
    } else {
      model.startDate = zoneDateTimeConverter.getModelValue(null);
    }
    int index_endDate = cursor.getColumnIndex("endDate");
    if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.endDate = zoneDateTimeConverter.getModelValue(cursor.getString(index_endDate));
    } else {
      model.endDate = zoneDateTimeConverter.getModelValue(null);
    }
    model.quizTime = cursor.getLongOrDefault("quizTime");
    model.courseId = cursor.getLongOrDefault("courseId");
    model.maxDegree = cursor.getFloatOrDefault("maxDegree");
    model.spyId = cursor.getLongOrDefault("spyId");
    // Each flag is false when its column is absent or NULL. Otherwise it is read as a boolean from
    // the stored 1 or 0.
    int index_finished = cursor.getColumnIndex("finished");
    if (index_finished != -1 && !cursor.isNull(index_finished)) {
      model.finished = cursor.getBoolean(index_finished);
    } else {
      model.finished = false;
    }
    int index_started = cursor.getColumnIndex("started");
    if (index_started != -1 && !cursor.isNull(index_started)) {
      model.started = cursor.getBoolean(index_started);
    } else {
      model.started = false;
    }
    model.degree = cursor.getFloatOrDefault("degree", null);
    int index_seen = cursor.getColumnIndex("seen");
    if (index_seen != -1 && !cursor.isNull(index_seen)) {
      model.seen = cursor.getBoolean(index_seen);
    } else {
      model.seen = false;
    }
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.isDeleted = cursor.getBoolean(index_isDeleted);
    } else {
      model.isDeleted = false;
    }
    // The course is loaded only when all three key columns are present and non-null. If any one is
    // missing, course is set to null.
    int index_course_id = cursor.getColumnIndex("course_id");
    int index_course_scId = cursor.getColumnIndex("course_scId");
    int index_course_spyId = cursor.getColumnIndex("course_spyId");
    if (index_course_id != -1 && !cursor.isNull(index_course_id)
            && index_course_scId != -1 && !cursor.isNull(index_course_scId)
            && index_course_spyId != -1 && !cursor.isNull(index_course_spyId)) {
      // Runs a separate query per loaded row. Loading many quizzes therefore issues one course
      // lookup for each quiz that has a linked course.
      model.course = SQLite.select().from(StCourse.class)
              .where()
              .and(StCourse_Table.id.eq(cursor.getLong(index_course_id)))
              .and(StCourse_Table.scId.eq(cursor.getString(index_course_scId)))
              .and(StCourse_Table.spyId.eq(cursor.getLong(index_course_spyId)))
              .querySingle();
    } else {
      model.course = null;
    }
    int index_lockedByPassword = cursor.getColumnIndex("lockedByPassword");
    if (index_lockedByPassword != -1 && !cursor.isNull(index_lockedByPassword)) {
      model.lockedByPassword = cursor.getBoolean(index_lockedByPassword);
    } else {
      model.lockedByPassword = false;
    }
    int index_restrictAppExit = cursor.getColumnIndex("restrictAppExit");
    if (index_restrictAppExit != -1 && !cursor.isNull(index_restrictAppExit)) {
      model.restrictAppExit = cursor.getBoolean(index_restrictAppExit);
    } else {
      model.restrictAppExit = false;
    }
    int index_isExitDuringQuiz = cursor.getColumnIndex("isExitDuringQuiz");
    if (index_isExitDuringQuiz != -1 && !cursor.isNull(index_isExitDuringQuiz)) {
      model.isExitDuringQuiz = cursor.getBoolean(index_isExitDuringQuiz);
    } else {
      model.isExitDuringQuiz = false;
    }
  }

  @Override
  public final boolean exists(StQuiz model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StQuiz.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StQuiz model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.spyId));
    return clause;
  }
}
