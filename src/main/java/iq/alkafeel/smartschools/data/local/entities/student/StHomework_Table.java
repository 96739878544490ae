/*
 * Maps StHomework objects to and from the `StHomework` SQLite table through DBFlow's ModelAdapter
 * contract. Static Property fields name the sixteen columns for query building. The bind methods
 * write model values in the same column order that the insert and update SQL strings use. Rows are
 * keyed by id together with scId, and the course reference is stored as three columns that a
 * separate StCourse query turns back into an object on load. Date columns go through a
 * ZoneDateTimeConverter taken from the DatabaseHolder at construction, and the save, insert,
 * update and delete overrides also pass the model's ModelFile list to the ModelFile adapter after
 * the row itself is handled.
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
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class StHomework_Table extends ModelAdapter<StHomework> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(StHomework.class, "id");

  public static final Property<String> scId = new Property<String>(StHomework.class, "scId");

  public static final Property<Long> spyId = new Property<Long>(StHomework.class, "spyId");

  public static final Property<Long> tpyId = new Property<Long>(StHomework.class, "tpyId");

  /**
   * courseId is filled from getCourseId. The three course_ columns are filled from getCourse().
   * The bind methods write the two independently, so they can hold different values.
   */
  public static final Property<Long> courseId = new Property<Long>(StHomework.class, "courseId");

  /**
   * Foreign Keys
   */
  public static final Property<Long> course_id = new Property<Long>(StHomework.class, "course_id");

  /**
   * course_id, course_scId and course_spyId together form the foreign key to StCourse. They are
   * either all set from one course object or all NULL.
   */
  public static final Property<String> course_scId = new Property<String>(StHomework.class, "course_scId");

  public static final Property<Long> course_spyId = new Property<Long>(StHomework.class, "course_spyId");

  /**
   * The converter lives on the adapter instance, not in a static field. So the getter looks up the
   * registered adapter for the model class through FlowManager and reads its field when a query
   * needs to convert a ZonedDateTime.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<String, ZonedDateTime>(StHomework.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((StHomework_Table) FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
      }
    });

  public static final TypeConvertedProperty<String, ZonedDateTime> expireDate = new TypeConvertedProperty<String, ZonedDateTime>(StHomework.class, "expireDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((StHomework_Table) FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
      }
    });

  public static final Property<String> title = new Property<String>(StHomework.class, "title");

  public static final Property<String> content = new Property<String>(StHomework.class, "content");

  public static final Property<Boolean> isActive = new Property<Boolean>(StHomework.class, "isActive");

  public static final Property<Boolean> isExpired = new Property<Boolean>(StHomework.class, "isExpired");

  public static final Property<Boolean> autoLock = new Property<Boolean>(StHomework.class, "autoLock");

  public static final Property<Boolean> isDeleted = new Property<Boolean>(StHomework.class, "isDeleted");

  /**
   * The order here matches the column list in getCompiledStatementQuery and the bind positions 1
   * to 16.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, spyId, tpyId, courseId, course_id, course_scId, course_spyId, date, expireDate, title, content, isActive, isExpired, autoLock, isDeleted};

  /**
   * This one instance converts both date and expireDate, in the bind methods, in loadFromCursor
   * and through the two date properties.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  public StHomework_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder's converter for ZonedDateTime to be a ZoneDateTimeConverter;
    // any other type throws ClassCastException when the adapter is built.
    zoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<StHomework> getModelClass() {
    return StHomework.class;
  }

  @Override
  public final String getTableName() {
    return "`StHomework`";
  }

  @Override
  public final StHomework newInstance() {
    return new StHomework();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded brings the name to its backtick-quoted form, so "title" and "`title`" both
    // reach the same case.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`courseId`": {
        return courseId;
      }
      case "`course_id`": {
        return course_id;
      }
      case "`course_scId`": {
        return course_scId;
      }
      case "`course_spyId`": {
        return course_spyId;
      }
      case "`date`": {
        return date;
      }
      case "`expireDate`": {
        return expireDate;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`isActive`": {
        return isActive;
      }
      case "`isExpired`": {
        return isExpired;
      }
      case "`autoLock`": {
        return autoLock;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      default:
        // Any name that is not one of the sixteen columns ends here, including names that differ
        // only in letter case.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StHomework model) {
    // Fills a ContentValues map keyed by the quoted column names; this is the map-based insert
    // path rather than the prepared statement.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`spyId`", model.getSpyId());
    values.put("`tpyId`", model.getTpyId());
    values.put("`courseId`", model.getCourseId());
    // Without a course all three key columns are put as NULL, which loadFromCursor later reads as
    // "no course".
    if (model.getCourse() != null) {
      values.put("`course_id`", model.getCourse().id);
      values.put("`course_scId`", model.getCourse().scId);
      values.put("`course_spyId`", model.getCourse().spyId);
    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_spyId`");
    }
    // A null date is stored as NULL instead of being passed to the converter.
    values.put("`date`", model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    values.put("`expireDate`", model.getExpireDate() != null ? zoneDateTimeConverter.getDBValue(model.getExpireDate()) : null);
    values.put("`title`", model.getTitle());
    values.put("`content`", model.getContent());
    // SQLite has no boolean type, so each flag is stored as 1 or 0, for example isActive true
    // becomes 1.
    values.put("`isActive`", model.isActive() ? 1 : 0);
    values.put("`isExpired`", model.isExpired() ? 1 : 0);
    values.put("`autoLock`", model.isAutoLock() ? 1 : 0);
    values.put("`isDeleted`", model.isDeleted() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StHomework model, int start) {
    // Positions are offset by start so that the caller can place these values after other
    // parameters; with start 0, id goes to 1 and isDeleted to 16.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    statement.bindLong(start + 3, model.getSpyId());
    statement.bindLong(start + 4, model.getTpyId());
    statement.bindLong(start + 5, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(start + 6, model.getCourse().id);
      statement.bindStringOrNull(start + 7, model.getCourse().scId);
      statement.bindLong(start + 8, model.getCourse().spyId);
    } else {
      statement.bindNull(start + 6);
      statement.bindNull(start + 7);
      statement.bindNull(start + 8);
    }
    statement.bindStringOrNull(start + 9, model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(start + 10, model.getExpireDate() != null ? zoneDateTimeConverter.getDBValue(model.getExpireDate()) : null);
    statement.bindStringOrNull(start + 11, model.getTitle());
    statement.bindStringOrNull(start + 12, model.getContent());
    statement.bindLong(start + 13, model.isActive() ? 1 : 0);
    statement.bindLong(start + 14, model.isExpired() ? 1 : 0);
    statement.bindLong(start + 15, model.isAutoLock() ? 1 : 0);
    statement.bindLong(start + 16, model.isDeleted() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StHomework model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
    statement.bindLong(4, model.getTpyId());
    statement.bindLong(5, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(6, model.getCourse().id);
      statement.bindStringOrNull(7, model.getCourse().scId);
      statement.bindLong(8, model.getCourse().spyId);
    } else {
      statement.bindNull(6);
      statement.bindNull(7);
      statement.bindNull(8);
    }
    statement.bindStringOrNull(9, model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(10, model.getExpireDate() != null ? zoneDateTimeConverter.getDBValue(model.getExpireDate()) : null);
    statement.bindStringOrNull(11, model.getTitle());
    statement.bindStringOrNull(12, model.getContent());
    statement.bindLong(13, model.isActive() ? 1 : 0);
    statement.bindLong(14, model.isExpired() ? 1 : 0);
    statement.bindLong(15, model.isAutoLock() ? 1 : 0);
    statement.bindLong(16, model.isDeleted() ? 1 : 0);
    // Parameters 17 and 18 fill the WHERE clause with the model's current id and scId. If the key
    // fields were changed in memory, the update targets the new key, not the row loaded earlier.
    statement.bindLong(17, model.id);
    statement.bindStringOrNull(18, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StHomework model) {
    // These are the same two key values, in the same order as the WHERE clause of
    // getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StHomework`(`id`,`scId`,`spyId`,`tpyId`,`courseId`,`course_id`,`course_scId`,`course_spyId`,`date`,`expireDate`,`title`,`content`,`isActive`,`isExpired`,`autoLock`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StHomework` SET `id`=?,`scId`=?,`spyId`=?,`tpyId`=?,`courseId`=?,`course_id`=?,`course_scId`=?,`course_spyId`=?,`date`=?,`expireDate`=?,`title`=?,`content`=?,`isActive`=?,`isExpired`=?,`autoLock`=?,`isDeleted`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StHomework` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(id, scId) lets the same id appear under different scId values. The referenced
    // table name is resolved through FlowManager each time the query is built. NO ACTION means
    // deleting or changing a course row does not cascade to homework rows.
    return "CREATE TABLE IF NOT EXISTS `StHomework`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `tpyId` INTEGER, `courseId` INTEGER, `course_id` INTEGER ,`course_scId` TEXT ,`course_spyId` INTEGER, `date` TEXT, `expireDate` TEXT, `title` TEXT, `content` TEXT, `isActive` INTEGER, `isExpired` INTEGER, `autoLock` INTEGER, `isDeleted` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`course_id`, `course_scId`, `course_spyId`) REFERENCES " + FlowManager.getTableName(StCourse.class) + "(`id`, `scId`, `spyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StHomework model) {
    // The OrDefault getters return the cursor's default when a column is missing from the
    // projection or NULL, so partial selects do not throw.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setCourseId(cursor.getLongOrDefault("courseId"));
    int indexcourse_id = cursor.getColumnIndex("course_id");
    int indexcourse_scId = cursor.getColumnIndex("course_scId");
    int indexcourse_spyId = cursor.getColumnIndex("course_spyId");
    // The course is looked up only when all three key columns are present and non-NULL. This costs
    // one extra StCourse query per loaded row, and querySingle can still give null if no matching
    // course exists.
    if(indexcourse_id != -1 && !cursor.isNull(indexcourse_id)
            && indexcourse_scId != -1 && !cursor.isNull(indexcourse_scId)
            && indexcourse_spyId != -1 && !cursor.isNull(indexcourse_spyId)) {
      model.setCourse(SQLite.select()
      .from(StCourse.class)
      .where()
      .and(StCourse_Table.id.eq(cursor.getLong(indexcourse_id)))
      .and(StCourse_Table.scId.eq(cursor.getString(indexcourse_scId)))
      .and(StCourse_Table.spyId.eq(cursor.getLong(indexcourse_spyId)))
      .querySingle());
    } else {
      model.setCourse(null);
    }

    int indexdate = cursor.getColumnIndex("date");
    if (indexdate != -1 && !cursor.isNull(indexdate)) {
      model.setDate(zoneDateTimeConverter.getModelValue(cursor.getString(indexdate)));
    } else {
      // For a missing or NULL date, the result of converting null is stored, so the converter
      // decides what an absent date becomes.
      model.setDate(zoneDateTimeConverter.getModelValue(null));
    }
    int indexexpireDate = cursor.getColumnIndex("expireDate");
    if (indexexpireDate != -1 && !cursor.isNull(indexexpireDate)) {
      model.setExpireDate(zoneDateTimeConverter.getModelValue(cursor.getString(indexexpireDate)));
    } else {
      model.setExpireDate(zoneDateTimeConverter.getModelValue(null));
    }
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    // Each flag column that is missing or NULL reads as false, mirroring the 1 or 0 written by the
    // bind methods.
    int indexisActive = cursor.getColumnIndex("isActive");
    if (indexisActive != -1 && !cursor.isNull(indexisActive)) {
      model.setActive(cursor.getBoolean(indexisActive));
    } else {
      model.setActive(false);
    }
    int indexisExpired = cursor.getColumnIndex("isExpired");
    if (indexisExpired != -1 && !cursor.isNull(indexisExpired)) {
      model.setExpired(cursor.getBoolean(indexisExpired));
    } else {
      model.setExpired(false);
    }
    int indexautoLock = cursor.getColumnIndex("autoLock");
    if (indexautoLock != -1 && !cursor.isNull(indexautoLock)) {
      model.setAutoLock(cursor.getBoolean(indexautoLock));
    } else {
      model.setAutoLock(false);
    }
    int indexisDeleted = cursor.getColumnIndex("isDeleted");
    if (indexisDeleted != -1 && !cursor.isNull(indexisDeleted)) {
      model.setDeleted(cursor.getBoolean(indexisDeleted));
    } else {
      model.setDeleted(false);
    }
    model.getFiles();
  }

  @Override
  public final boolean exists(StHomework model, DatabaseWrapper wrapper) {
    // Counts rows that match the model's id and scId on the given wrapper; hasData reports whether
    // any such row is found.
    return SQLite.selectCountOf()
    .from(StHomework.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StHomework model) {
    // The clause combines both key columns with AND. Matching on id alone could hit rows that
    // belong to another scId.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }



   @Override
  public final boolean delete(StHomework model) {
    // The homework row is deleted first, and only that result is returned; the outcome of deleting
    // the files does not affect the return value.
    boolean delete_files = super.delete(model);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }
    // The file list is cleared even when it was already null or the row delete reported false.
    model.setFiles(null);

    return delete_files;
  }

  @Override
  public final boolean delete(StHomework model, DatabaseWrapper wrapper) {
    // This does the same as delete(model), but both the row and the files go through the caller's
    // wrapper.
    boolean delete_files = super.delete(model, wrapper);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }
    model.setFiles(null);

    return delete_files;
  }

  @Override
  public final boolean save(StHomework model) {
    // Files are saved whether or not the row save succeeded, and only the row result is returned.
    boolean save_files = super.save(model);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }

    return save_files;
  }

  @Override
  public final long insert(StHomework model) {
    // The returned value comes from the row insert alone; the attached files are inserted
    // afterwards with no effect on it.
    long insert_files = super.insert(model);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }

    return insert_files;
  }

  @Override
  public final boolean update(StHomework model) {
    // Files are updated after the row, and their result is discarded.
    boolean update_files = super.update(model);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }

    return update_files;
  }

  @Override
  public final boolean save(StHomework model, DatabaseWrapper wrapper) {
    // This is the wrapper form of save: the homework row and its files both go through the same
    // given wrapper.
    boolean save_files = super.save(model, wrapper);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }

    return save_files;
  }

  @Override
  public final long insert(StHomework model, DatabaseWrapper wrapper) {
    // This is the wrapper form of insert; the file insert also runs on the given wrapper.
    long insert_files = super.insert(model, wrapper);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }

    return insert_files;
  }

  @Override
  public final boolean update(StHomework model, DatabaseWrapper wrapper) {
    // This is the wrapper form of update; the file update also runs on the given wrapper.
    boolean update_files = super.update(model, wrapper);

    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }

    return update_files;
  }
}
