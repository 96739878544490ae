/*
 * Maps StExam objects to and from the SQLite table `StExam` through DBFlow's ModelAdapter
 * contract. The key is the pair (id, scId). The exam type and the course are stored as foreign key
 * columns and are resolved again by extra queries when a row is read. Insert, update and
 * content-value binding all write the same 19 columns in the same order as the SQL strings and
 * ALL_COLUMN_PROPERTIES. The constructor fetches the Month and ZonedDateTime converters once from
 * the DatabaseHolder, and the static properties reach them through the registered adapter
 * instance.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.MonthConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.data.remote.response.Month;
import iq.alkafeel.smartschools.utils.ExamSubType;
import iq.alkafeel.smartschools.utils.MarkType;

import java.time.ZonedDateTime;

/**
 * The adapter holds the two type converters as instance state. It is reached through
 * FlowManager.getInstanceAdapter, as the converter getters below do, so it must be registered with
 * FlowManager before those getters run.
 */
public final class StExam_Table extends ModelAdapter<StExam> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(StExam.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(StExam.class, "scId");

  public static final Property<String> name = new Property<>(StExam.class, "name");

  /**
   * examType_id and examType_scId hold the key of the linked StExamType. They are filled from
   * model.getExamType() and are both written as NULL when that object is null.
   */
  public static final Property<Long> examType_id = new Property<>(StExam.class, "examType_id");

  public static final Property<String> examType_scId = new Property<>(StExam.class, "examType_scId");

  /**
   * courseId is a plain nullable column set from getCourseId(). It is separate from course_id,
   * which is copied from the linked StCourse object, so the two can differ.
   */
  public static final Property<Long> courseId = new Property<>(StExam.class, "courseId");

  public static final Property<Long> course_id = new Property<>(StExam.class, "course_id");

  public static final Property<String> course_scId = new Property<>(StExam.class, "course_scId");

  /**
   * course_spyId is the third part of the three-column course reference (id, scId, spyId).
   */
  public static final Property<Long> course_spyId = new Property<>(StExam.class, "course_spyId");

  /**
   * Stored as TEXT. The getter casts the adapter registered for the model class to StExam_Table to
   * borrow its ZoneDateTimeConverter, so the property cannot convert values until that adapter
   * exists.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(StExam.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StExam_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(StExam.class, "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StExam_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final Property<Integer> maxDegree = new Property<>(StExam.class, "maxDegree");

  public static final Property<Integer> passDegree = new Property<>(StExam.class, "passDegree");

  /**
   * Enum columns are written as the constant's name() and read back with valueOf. Renaming a
   * MarkType or ExamSubType constant therefore turns stored rows of that value into null on load.
   */
  public static final WrapperProperty<String, MarkType> markType = new WrapperProperty<String, MarkType>(StExam.class, "markType");

  public static final WrapperProperty<String, ExamSubType> subType = new WrapperProperty<String, ExamSubType>(StExam.class, "subType");

  public static final Property<Integer> yearId = new Property<>(StExam.class, "yearId");

  public static final Property<String> description = new Property<>(StExam.class, "description");

  public static final Property<Long> spyId = new Property<>(StExam.class, "spyId");

  public static final TypeConvertedProperty<String, Month> month = new TypeConvertedProperty<String, Month>(StExam.class, "month", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StExam_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterMonthConverter;
    }
  });

  /**
   * Order matters: it matches the column list of the insert and update queries and the bind
   * positions 1 to 19. A new column must be added in the same position everywhere.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,scId,name,examType_id,examType_scId,courseId,course_id,course_scId,course_spyId,createdAt,updatedAt,maxDegree,passDegree,markType,subType,yearId,description,spyId,month};

  /**
   * Non-unique index (the false flag) named firstIndex on the StExam table.
   */
  public static final IndexProperty<StExam> index_firstIndex = new IndexProperty<StExam>("firstIndex", false, StExam.class);

  private final MonthConverter global_typeConverterMonthConverter;

  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  /**
   * The casts assume the holder registered exactly MonthConverter for Month and
   * ZoneDateTimeConverter for ZonedDateTime. Any other registered converter makes this constructor
   * throw ClassCastException.
   */
  public StExam_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterMonthConverter = (MonthConverter)holder.getTypeConverterForClass(Month.class);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<StExam> getModelClass() {
    return StExam.class;
  }

  @Override
  public final String getTableName() {
    return "`StExam`";
  }

  @Override
  public final StExam newInstance() {
    return new StExam();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so "month" and "`month`" both reach the
    // same case. Names of other tables' columns fall through to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`scId`":
        return scId;
      case "`name`":
        return name;
      case "`examType_id`":
        return examType_id;
      case "`examType_scId`":
        return examType_scId;
      case "`courseId`":
        return courseId;
      case "`course_id`":
        return course_id;
      case "`course_scId`":
        return course_scId;
      case "`course_spyId`":
        return course_spyId;
      case "`createdAt`":
        return createdAt;
      case "`updatedAt`":
        return updatedAt;
      case "`maxDegree`":
        return maxDegree;
      case "`passDegree`":
        return passDegree;
      case "`markType`":
        return markType;
      case "`subType`":
        return subType;
      case "`yearId`":
        return yearId;
      case "`description`":
        return description;
      case "`spyId`":
        return spyId;
      case "`month`":
        return month;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(StExam model, DatabaseWrapper wrapper) {
    if(model.getExamType() != null) {
      model.getExamType().save(wrapper);
    }

  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StExam model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`name`", model.getName());
    if (model.getExamType() != null) {
      values.put("`examType_id`", model.getExamType().id);

      values.put("`examType_scId`", model.getExamType().scId);

    } else {
      values.putNull("`examType_id`");
      values.putNull("`examType_scId`");
    }
    values.put("`courseId`", model.getCourseId());
    if (model.getCourse() != null) {
      values.put("`course_id`", model.getCourse().id);

      values.put("`course_scId`", model.getCourse().scId);

      values.put("`course_spyId`", model.getCourse().spyId);

    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_spyId`");
    }
    // Converters are called only for non-null values. A null timestamp goes in as SQL NULL rather
    // than as whatever the converter would return for null.
    values.put("`createdAt`", model.getCreatedAt()!= null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`updatedAt`", model.getUpdatedAt()!= null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    values.put("`maxDegree`", model.getMaxDegree());
    values.put("`passDegree`", model.getPassDegree());
    values.put("`markType`", model.getMarkType() != null ? model.getMarkType().name() : null);
    values.put("`subType`", model.getSubType() != null ? model.getSubType().name() : null);
    values.put("`yearId`", model.getYearId());
    values.put("`description`", model.getDescription());
    values.put("`spyId`", model.getSpyId());
    values.put("`month`", model.getMonth() != null ? global_typeConverterMonthConverter.getDBValue(model.getMonth()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StExam model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getName());
    if (model.getExamType() != null) {
      statement.bindLong(4 + start, model.getExamType().id);

      statement.bindStringOrNull(5 + start, model.getExamType().scId);

    } else {
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
    }
    // courseId is bound with bindNumberOrNull, so a null id becomes SQL NULL instead of failing on
    // unboxing.
    statement.bindNumberOrNull(6 + start, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(7 + start, model.getCourse().id);

      statement.bindStringOrNull(8 + start, model.getCourse().scId);

      statement.bindLong(9 + start, model.getCourse().spyId);

    } else {
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
      statement.bindNull(9 + start);
    }
    statement.bindStringOrNull(10 + start, model.getCreatedAt()!= null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(11 + start, model.getUpdatedAt()!= null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindLong(12 + start, model.getMaxDegree());
    statement.bindLong(13 + start, model.getPassDegree());
    statement.bindStringOrNull(14 + start, model.getMarkType() != null ? model.getMarkType().name() : null);
    statement.bindStringOrNull(15 + start, model.getSubType() != null ? model.getSubType().name() : null);
    statement.bindLong(16 + start, model.getYearId());
    statement.bindStringOrNull(17 + start, model.getDescription());
    statement.bindLong(18 + start, model.getSpyId());
    statement.bindStringOrNull(19 + start, model.getMonth() != null ? global_typeConverterMonthConverter.getDBValue(model.getMonth()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StExam model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getName());
    if (model.getExamType() != null) {
      statement.bindLong(4, model.getExamType().id);

      statement.bindStringOrNull(5, model.getExamType().scId);

    } else {
      statement.bindNull(4);
      statement.bindNull(5);
    }
    statement.bindNumberOrNull(6, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(7, model.getCourse().id);

      statement.bindStringOrNull(8, model.getCourse().scId);

      statement.bindLong(9, model.getCourse().spyId);

    } else {
      statement.bindNull(7);
      statement.bindNull(8);
      statement.bindNull(9);
    }
    statement.bindStringOrNull(10, model.getCreatedAt()!= null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(11, model.getUpdatedAt()!= null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindLong(12, model.getMaxDegree());
    statement.bindLong(13, model.getPassDegree());
    statement.bindStringOrNull(14, model.getMarkType() != null ? model.getMarkType().name() : null);
    statement.bindStringOrNull(15, model.getSubType() != null ? model.getSubType().name() : null);
    statement.bindLong(16, model.getYearId());
    statement.bindStringOrNull(17, model.getDescription());
    statement.bindLong(18, model.getSpyId());
    statement.bindStringOrNull(19, model.getMonth() != null ? global_typeConverterMonthConverter.getDBValue(model.getMonth()) : null);
    statement.bindLong(20, model.id);
    statement.bindStringOrNull(21, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StExam model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StExam`(`id`,`scId`,`name`,`examType_id`,`examType_scId`,`courseId`,`course_id`,`course_scId`,`course_spyId`,`createdAt`,`updatedAt`,`maxDegree`,`passDegree`,`markType`,`subType`,`yearId`,`description`,`spyId`,`month`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StExam` SET `id`=?,`scId`=?,`name`=?,`examType_id`=?,`examType_scId`=?,`courseId`=?,`course_id`=?,`course_scId`=?,`course_spyId`=?,`createdAt`=?,`updatedAt`=?,`maxDegree`=?,`passDegree`=?,`markType`=?,`subType`=?,`yearId`=?,`description`=?,`spyId`=?,`month`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StExam` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StExam`(`id` INTEGER, `scId` TEXT, `name` TEXT, `examType_id` INTEGER ,`examType_scId` TEXT, `courseId` INTEGER, `course_id` INTEGER ,`course_scId` TEXT ,`course_spyId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `maxDegree` INTEGER, `passDegree` INTEGER, `markType` TEXT, `subType` TEXT, `yearId` INTEGER, `description` TEXT, `spyId` INTEGER, `month` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`examType_id`, `examType_scId`) REFERENCES "
        + FlowManager.getTableName(StExamType.class) + "(`id`, `scId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`course_id`, `course_scId`, `course_spyId`) REFERENCES "
        + FlowManager.getTableName(StCourse.class) + "(`id`, `scId`, `spyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StExam model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setName(cursor.getStringOrDefault("name"));
    int index_examType_id = cursor.getColumnIndex("examType_id");
    int index_examType_scId = cursor.getColumnIndex("examType_scId");
    // The exam type is fetched only when both key cells are present and non-null. Each loaded row
    // runs its own select, and querySingle yields null when no StExamType matches, so a dangling
    // key also leaves examType null.
    if (index_examType_id != -1 && !cursor.isNull(index_examType_id) && index_examType_scId != -1 && !cursor.isNull(index_examType_scId)) {
      model.setExamType(SQLite.select()
          .from(StExamType.class)
          .where(StExamType_Table.id.eq(cursor.getLong(index_examType_id)))
          .and(StExamType_Table.scId.eq(cursor.getString(index_examType_scId)))
          .querySingle());
    }
    else {
      model.setExamType(null);
    }
    // An explicit null default keeps a missing or NULL courseId as null instead of a numeric
    // default.
    model.setCourseId(cursor.getLongOrDefault("courseId",null));
    int index_course_id = cursor.getColumnIndex("course_id");
    int index_course_scId = cursor.getColumnIndex("course_scId");
    int index_course_spyId = cursor.getColumnIndex("course_spyId");
    // All three course key cells must be present and non-null. Otherwise no lookup runs and course
    // is set to null, matching how bindToInsertValues writes all three as NULL together.
    if (index_course_id != -1 && !cursor.isNull(index_course_id) && index_course_scId != -1 && !cursor.isNull(index_course_scId) && index_course_spyId != -1 && !cursor.isNull(index_course_spyId)) {
      model.setCourse(SQLite.select()
          .from(StCourse.class)
          .where(StCourse_Table.id.eq(cursor.getLong(index_course_id)))
          .and(StCourse_Table.scId.eq(cursor.getString(index_course_scId)))
          .and(StCourse_Table.spyId.eq(cursor.getLong(index_course_spyId)))
          .querySingle());
    }
    else {
      model.setCourse(null);
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    }
    else {
      // A missing or NULL cell is still passed through the converter as null, so the stored value
      // is whatever ZoneDateTimeConverter returns for null.
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue((String) null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt)));
    }
    else {
      model.setUpdatedAt(global_typeConverterZoneDateTimeConverter.getModelValue((String) null));
    }
    model.setMaxDegree(cursor.getIntOrDefault("maxDegree"));
    model.setPassDegree(cursor.getIntOrDefault("passDegree"));
    int index_markType = cursor.getColumnIndex("markType");
    if (index_markType != -1 && !cursor.isNull(index_markType)) {
      // A stored name with no matching MarkType constant throws IllegalArgumentException from
      // valueOf. That exception is caught, and the field is set to null rather than failing the
      // whole row.
      try {
        model.setMarkType(MarkType.valueOf(cursor.getString(index_markType)));
      } catch (IllegalArgumentException ignored) {
      model.setMarkType(null);
      }
    }
    else {
      model.setMarkType(null);
    }
    int index_subType = cursor.getColumnIndex("subType");
    if (index_subType != -1 && !cursor.isNull(index_subType)) {
      try {
        // The same rule applies to ExamSubType: an unknown stored name loads as null.
        model.setSubType(ExamSubType.valueOf(cursor.getString(index_subType)));
      } catch (IllegalArgumentException ignored) {
      model.setSubType(null);
      }
    }
    else {
      model.setSubType(null);
    }
    model.setYearId(cursor.getIntOrDefault("yearId"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    int index_month = cursor.getColumnIndex("month");
    if (index_month != -1 && !cursor.isNull(index_month)) {
      model.setMonth(global_typeConverterMonthConverter.getModelValue(cursor.getString(index_month)));
    }
    else {
      // As with the timestamps, MonthConverter decides what a missing month becomes.
      model.setMonth(global_typeConverterMonthConverter.getModelValue((String) null));
    }
  }

  @Override
  public final boolean exists(StExam model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StExam.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StExam model) {
    // Both conditions are joined with AND, giving `id`=? AND `scId`=?, the same key the update and
    // delete queries use.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
