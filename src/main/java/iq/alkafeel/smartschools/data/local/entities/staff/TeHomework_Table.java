/*
 * Maps TeHomework objects to and from the `TeHomework` SQLite table through DBFlow's ModelAdapter.
 * The static properties name each column for queries, and ALL_COLUMN_PROPERTIES, the INSERT and
 * UPDATE strings and the bind methods all share one column order. Rows are keyed by id, scId and
 * courseId together. The course link is stored as three foreign-key columns and rebuilt as a
 * TeCourse by a second query on read. The two dates pass through the ZoneDateTimeConverter taken
 * from the database holder, and flags are stored as 1 or 0. Each save, insert, update and delete
 * writes the homework row first, then does the same to its file list.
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

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class TeHomework_Table extends ModelAdapter<TeHomework> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(TeHomework.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(TeHomework.class, "scId");

  /**
   * Unlike id, scId and courseId, this column is not part of the primary key, so it is written and
   * read but never used to match a row.
   */
  public static final Property<Long> tpyId = new Property<>(TeHomework.class, "tpyId");

  /**
   * Primary Key
   */
  public static final Property<Long> courseId = new Property<>(TeHomework.class, "courseId");

  /**
   * course_id, course_scId and course_tpyId hold the linked TeCourse's id, scId and tpyId; all
   * three are null when the homework has no course, and together they form the foreign key in
   * getCreationQuery.
   */
  public static final Property<Long> course_id = new Property<>(TeHomework.class, "course_id");

  public static final Property<String> course_scId = new Property<>(TeHomework.class, "course_scId");

  public static final Property<Long> course_tpyId = new Property<>(TeHomework.class, "course_tpyId");

  /**
   * Stored as TEXT. The getter fetches this table's registered adapter at conversion time to reach
   * its zoneDateTimeConverter, so FlowManager must have built the adapter before the property
   * converts a value.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<>(TeHomework.class, "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          TeHomework_Table adapter = (TeHomework_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.zoneDateTimeConverter;
        }
      });

  /**
   * Reaches its converter through the same adapter lookup as date.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> expireDate = new TypeConvertedProperty<>(TeHomework.class, "expireDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          TeHomework_Table adapter = (TeHomework_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.zoneDateTimeConverter;
        }
      });

  public static final Property<String> title = new Property<>(TeHomework.class, "title");

  public static final Property<String> content = new Property<>(TeHomework.class, "content");

  public static final Property<Boolean> isActive = new Property<>(TeHomework.class, "isActive");

  public static final Property<Boolean> autoLock = new Property<>(TeHomework.class, "autoLock");

  public static final Property<Boolean> isLocked = new Property<>(TeHomework.class, "isLocked");

  public static final Property<Boolean> isExpired = new Property<>(TeHomework.class, "isExpired");

  /**
   * Order matches the INSERT column list and the insert bind indexes 1 to 15.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, tpyId, courseId, course_id, course_scId, course_tpyId, date, expireDate, title, content, isActive, autoLock, isLocked, isExpired};

  /**
   * Shared by both date columns on write and read.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  public TeHomework_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter for ZonedDateTime is cast to ZoneDateTimeConverter, so a converter of
    // another type registered for ZonedDateTime makes this constructor throw ClassCastException.
    zoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<TeHomework> getModelClass() {
    return TeHomework.class;
  }

  @Override
  public final String getTableName() {
    // Backticks let the name be placed directly into SQL strings.
    return "`TeHomework`";
  }

  @Override
  public final TeHomework newInstance() {
    return new TeHomework();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "title" and "`title`" become "`title`"
    // and return title; any name outside the 15 columns reaches the default case and throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":
        return id;

      case "`scId`":
        return scId;

      case "`tpyId`":
        return tpyId;

      case "`courseId`":
        return courseId;

      case "`course_id`":
        return course_id;

      case "`course_scId`":
        return course_scId;

      case "`course_tpyId`":
        return course_tpyId;

      case "`date`":
        return date;

      case "`expireDate`":
        return expireDate;

      case "`title`":
        return title;

      case "`content`":
        return content;

      case "`isActive`":
        return isActive;

      case "`autoLock`":
        return autoLock;

      case "`isLocked`":
        return isLocked;

      case "`isExpired`":
        return isExpired;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeHomework model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`tpyId`", model.getTpyId());
    values.put("`courseId`", model.getCourseId());
    if (model.getCourse() != null) {
      values.put("`course_id`", model.getCourse().id);
      values.put("`course_scId`", model.getCourse().scId);
      values.put("`course_tpyId`", model.getCourse().tpyId);
    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_tpyId`");
    }
    values.put("`date`", model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    values.put("`expireDate`", model.getExpireDate() != null ? zoneDateTimeConverter.getDBValue(model.getExpireDate()) : null);
    values.put("`title`", model.getTitle());
    values.put("`content`", model.getContent());
    values.put("`isActive`", model.isActive() ? 1 : 0);
    values.put("`autoLock`", model.isAutoLock() ? 1 : 0);
    values.put("`isLocked`", model.isLocked() ? 1 : 0);
    values.put("`isExpired`", model.isExpired() ? 1 : 0);
  }

  /**
   * Binds the 15 insert placeholders shifted by start, so with start 0 the title goes to index 10
   * and with start 5 to index 15.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeHomework model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getTpyId());
    statement.bindLong(4 + start, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(5 + start, model.getCourse().id);
      statement.bindStringOrNull(6 + start, model.getCourse().scId);
      statement.bindLong(7 + start, model.getCourse().tpyId);
    } else {
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
    }
    statement.bindStringOrNull(8 + start, model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(9 + start, model.getExpireDate() != null ? zoneDateTimeConverter.getDBValue(model.getExpireDate()) : null);
    statement.bindStringOrNull(10 + start, model.getTitle());
    statement.bindStringOrNull(11 + start, model.getContent());
    statement.bindLong(12 + start, model.isActive() ? 1L : 0L);
    statement.bindLong(13 + start, model.isAutoLock() ? 1L : 0L);
    statement.bindLong(14 + start, model.isLocked() ? 1L : 0L);
    statement.bindLong(15 + start, model.isExpired() ? 1L : 0L);
  }

  /**
   * Binds the 15 SET values, then 16 to 18 with id, scId and courseId for the WHERE clause; since
   * both parts come from the same model, the update reaches only the row whose key equals the
   * model's current key values.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeHomework model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
    statement.bindLong(4, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(5, model.getCourse().id);
      statement.bindStringOrNull(6, model.getCourse().scId);
      statement.bindLong(7, model.getCourse().tpyId);
    } else {
      statement.bindNull(5);
      statement.bindNull(6);
      statement.bindNull(7);
    }
    statement.bindStringOrNull(8, model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(9, model.getExpireDate() != null ? zoneDateTimeConverter.getDBValue(model.getExpireDate()) : null);
    statement.bindStringOrNull(10, model.getTitle());
    statement.bindStringOrNull(11, model.getContent());
    statement.bindLong(12, model.isActive() ? 1L : 0L);
    statement.bindLong(13, model.isAutoLock() ? 1L : 0L);
    statement.bindLong(14, model.isLocked() ? 1L : 0L);
    statement.bindLong(15, model.isExpired() ? 1L : 0L);
    statement.bindLong(16, model.id);
    statement.bindStringOrNull(17, model.scId);
    statement.bindLong(18, model.getCourseId());
  }

  /**
   * The order id, scId, courseId must match the WHERE clause of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeHomework model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getCourseId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeHomework`(`id`,`scId`,`tpyId`,`courseId`,`course_id`,`course_scId`,`course_tpyId`,`date`,`expireDate`,`title`,`content`,`isActive`,`autoLock`,`isLocked`,`isExpired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeHomework` SET `id`=?,`scId`=?,`tpyId`=?,`courseId`=?,`course_id`=?,`course_scId`=?,`course_tpyId`=?,`date`=?,`expireDate`=?,`title`=?,`content`=?,`isActive`=?,`autoLock`=?,`isLocked`=?,`isExpired`=? WHERE `id`=? AND `scId`=? AND `courseId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeHomework` WHERE `id`=? AND `scId`=? AND `courseId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key makes id unique only together with scId and courseId. The
    // foreign-key columns must stay in the order id, scId, tpyId to pair with TeCourse's
    // referenced columns, and TeCourse's table name is resolved through FlowManager each time this
    // string is built.
    return "CREATE TABLE IF NOT EXISTS `TeHomework`(`id` INTEGER, `scId` TEXT, `tpyId` INTEGER, `courseId` INTEGER, `course_id` INTEGER "
        + ",`course_scId` TEXT "
        + ",`course_tpyId` INTEGER, `date` TEXT, `expireDate` TEXT, `title` TEXT, `content` TEXT, `isActive` INTEGER, `autoLock` INTEGER, `isLocked` INTEGER, `isExpired` INTEGER, PRIMARY KEY(`id`, `scId`, `courseId`), FOREIGN KEY(`course_id`, `course_scId`, `course_tpyId`) REFERENCES "
        + FlowManager.getTableName(TeCourse.class)
        + "(`id`, `scId`, `tpyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeHomework model) {
    // getLongOrDefault and getStringOrDefault fall back to a default value when the column is
    // absent or null instead of throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setCourseId(cursor.getLongOrDefault("courseId"));
    // getColumnIndex returns -1 for a column the cursor does not have, which the check below
    // treats like a null.
    int index_course_id= cursor.getColumnIndex("course_id");
    int index_course_scId= cursor.getColumnIndex("course_scId");
    int index_course_tpyId= cursor.getColumnIndex("course_tpyId");
    // The course is loaded only when all three link columns exist and are non-null; this costs one
    // extra SELECT per homework row, and querySingle gives null when no TeCourse matches.
    if (index_course_id != -1 && !cursor.isNull(index_course_id) && index_course_scId != -1 && !cursor.isNull(index_course_scId)&& index_course_tpyId != -1 && !cursor.isNull(index_course_tpyId)) {
      model.setCourse(SQLite.select().from(TeCourse.class).where().and(TeCourse_Table.id.eq(cursor.getLong(index_course_id))).and(TeCourse_Table.scId.eq(cursor.getString(index_course_scId))).and(TeCourse_Table.tpyId.eq(cursor.getLong(index_course_tpyId))).querySingle());
    } else {
      model.setCourse(null);
    }
    int index_date= cursor.getColumnIndex("date");
    // A missing or null date is still sent through the converter as null, so the model receives
    // whatever the converter returns for null.
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(zoneDateTimeConverter.getModelValue(cursor.getString(index_date)));
    } else {
      model.setDate(zoneDateTimeConverter.getModelValue(null));
    }
    int index_expireDate= cursor.getColumnIndex("expireDate");
    if (index_expireDate != -1 && !cursor.isNull(index_expireDate)) {
      model.setExpireDate(zoneDateTimeConverter.getModelValue(cursor.getString(index_expireDate)));
    } else {
      model.setExpireDate(zoneDateTimeConverter.getModelValue(null));
    }
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    int index_isActive= cursor.getColumnIndex("isActive");
    // Each flag is set to false when its column is missing or null, otherwise read with
    // cursor.getBoolean.
    if (index_isActive != -1 && !cursor.isNull(index_isActive)) {
      model.setActive(cursor.getBoolean(index_isActive));
    } else {
      model.setActive(false);
    }
    int index_autoLock= cursor.getColumnIndex("autoLock");
    if (index_autoLock != -1 && !cursor.isNull(index_autoLock)) {
      model.setAutoLock(cursor.getBoolean(index_autoLock));
    } else {
      model.setAutoLock(false);
    }
    int index_isLocked= cursor.getColumnIndex("isLocked");
    if (index_isLocked != -1 && !cursor.isNull(index_isLocked)) {
      model.setLocked(cursor.getBoolean(index_isLocked));
    } else {
      model.setLocked(false);
    }
    int index_isExpired= cursor.getColumnIndex("isExpired");
    if (index_isExpired != -1 && !cursor.isNull(index_isExpired)) {
      model.setExpired(cursor.getBoolean(index_isExpired));
    } else {
      model.setExpired(false);
    }

    model.getFiles();
  }

  @Override
  public final boolean exists(TeHomework model, DatabaseWrapper wrapper) {
    // Runs a count query on the given wrapper with the three-part key and reports whether a
    // matching row exists.
    return SQLite.selectCountOf()
    .from(TeHomework.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeHomework model) {
    // Uses the same three key columns as the UPDATE and DELETE WHERE clauses; tpyId and the course
    // columns play no part in matching.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(courseId.eq(model.getCourseId()));
    return clause;
  }

  @Override
  public final boolean delete(TeHomework model) {
    // The homework row is deleted before its files, and the file list is cleared even when the row
    // delete returned false, so afterwards the model no longer holds the old list.
    boolean deleted = super.delete(model);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }

    model.setFiles(null);

    return deleted;
  }

  @Override
  public final boolean delete(TeHomework model, DatabaseWrapper wrapper) {
    // Same steps as delete(model), with the file deletes run on the passed wrapper.
    boolean deleted = super.delete(model, wrapper);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }

    model.setFiles(null);

    return deleted;
  }

  @Override
  public final boolean save(TeHomework model) {
    // The returned flag reflects only the homework row; the result of saving the files is not
    // reported.
    boolean saved =  super.save(model);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }

    return saved;
  }

  @Override
  public final long insert(TeHomework model) {
    // Returns the row id from the homework insert only; the file inserts that follow add nothing
    // to it.
    long rowId = super.insert(model);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }

    return rowId;
  }

  @Override
  public final boolean update(TeHomework model) {
    // A null file list skips the file step; a non-null list is passed whole to updateAll.
    boolean successful =  super.update(model);

    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }

    return successful;
  }

  @Override
  public final boolean save(TeHomework model, DatabaseWrapper wrapper) {
    // Same as save(model), with the row and the files saved through the given wrapper.
    boolean saved =  super.save(model, wrapper);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }

    return saved;
  }

  @Override
  public final long insert(TeHomework model, DatabaseWrapper wrapper) {
    // Same as insert(model), with both inserts run on the given wrapper.
    long rowId = super.insert(model, wrapper);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }

    return rowId;
  }

  @Override
  public final boolean update(TeHomework model, DatabaseWrapper wrapper) {
    // Same as update(model), with both updates run on the given wrapper.
    boolean successful =  super.update(model, wrapper);

    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }

    return successful;
  }
}
