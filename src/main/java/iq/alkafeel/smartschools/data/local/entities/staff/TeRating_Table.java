/*
 * Maps TeRating objects to and from the `TeRating` SQLite table for DBFlow. It declares one typed
 * Property per column for building queries. It binds a model's fields into insert, update and
 * delete statements, in the same column order as the SQL strings it returns, and it fills a model
 * back from a cursor. Rows are keyed by the pair (id, scId). The course is stored as three columns
 * forming a foreign key into TeCourse, and reading a row runs an extra query to load that course;
 * createdAt is stored as text through the ZoneDateTimeConverter held by the instance.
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

public final class TeRating_Table extends ModelAdapter<TeRating> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(TeRating.class, "id");

  public static final Property<String> scId = new Property<String>(TeRating.class, "scId");

  public static final Property<Long> spyId = new Property<Long>(TeRating.class, "spyId");

  /**
   * The converter is resolved when a query needs it, by fetching the adapter instance registered
   * for the model class and reading its converter field, so it is the same converter injected in
   * the constructor; the cast requires that adapter to be a TeRating_Table.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(TeRating.class, "createdAt", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((TeRating_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final Property<Long> value = new Property<Long>(TeRating.class, "value");

  public static final Property<String> rating = new Property<String>(TeRating.class, "rating");

  public static final Property<String> note = new Property<String>(TeRating.class, "note");

  public static final Property<Boolean> seen = new Property<Boolean>(TeRating.class, "seen");

  public static final Property<Long> courseId = new Property<Long>(TeRating.class, "courseId");

  /**
   * course_id, course_scId and course_tpyId hold the composite key of the referenced TeCourse and
   * are written from getCourse(), while courseId is a separate plain column taken from
   * getCourseId(); the two are not kept in step here.
   */
  public static final Property<Long> course_id = new Property<Long>(TeRating.class, "course_id");

  public static final Property<String> course_scId = new Property<String>(TeRating.class, "course_scId");

  public static final Property<Long> course_tpyId = new Property<Long>(TeRating.class, "course_tpyId");

  /**
   * The order here matches the column order of the insert statement and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,spyId,createdAt,value,rating,note,seen,courseId,course_id,course_scId,course_tpyId};

  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  public TeRating_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have registered a ZoneDateTimeConverter for ZonedDateTime;
    // any other converter type fails with ClassCastException when the adapter is built.
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<TeRating> getModelClass() {
    return TeRating.class;
  }

  @Override
  public final String getTableName() {
    return "`TeRating`";
  }

  @Override
  public final TeRating newInstance() {
    return new TeRating();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "seen" and "`seen`" reach the same case; any name not among the
    // twelve columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`spyId`": {
        return spyId;
      }
      case "`value`": {
        return value;
      }
      case "`note`": {
        return note;
      }
      case "`scId`": {
        return scId;
      }
      case "`seen`": {
        return seen;
      }
      case "`course_scId`": {
        return course_scId;
      }
      case "`courseId`": {
        return courseId;
      }
      case "`id`": {
        return id;
      }
      case "`course_tpyId`": {
        return course_tpyId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`rating`": {
        return rating;
      }
      case "`course_id`": {
        return course_id;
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
  public final void bindToInsertValues(ContentValues values, TeRating model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`spyId`", model.getSpyId());
    // A null createdAt is stored as NULL without calling the converter, so the converter never
    // receives null on the write path.
    values.put("`createdAt`", model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`value`", model.getValue());
    values.put("`rating`", model.getRating());
    values.put("`note`", model.getNote());
    // Booleans are stored as INTEGER 1 or 0, matching the `seen` INTEGER column.
    values.put("`seen`", model.isSeen() ? 1 : 0);
    values.put("`courseId`", model.getCourseId());
    // With no course all three key columns become NULL together; with a course, each part is
    // copied, so a course whose scId is null still writes its id and tpyId.
    if (model.getCourse() != null) {
      values.put("`course_id`", model.getCourse().id);
      values.put("`course_scId`", model.getCourse().scId);
      values.put("`course_tpyId`", model.getCourse().tpyId);
    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_tpyId`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeRating model, int start) {
    // start offsets every placeholder so the values can be bound inside a larger statement; with
    // start 0, indexes 1 to 12 follow the column list of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getSpyId());
    statement.bindStringOrNull(4 + start, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindLong(5 + start, model.getValue());
    statement.bindStringOrNull(6 + start, model.getRating());
    statement.bindStringOrNull(7 + start, model.getNote());
    statement.bindLong(8 + start, model.isSeen() ? 1 : 0);
    statement.bindLong(9 + start, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(10 + start, model.getCourse().id);
      statement.bindStringOrNull(11 + start, model.getCourse().scId);
      statement.bindLong(12 + start, model.getCourse().tpyId);
    } else {
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
      statement.bindNull(12 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeRating model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
    statement.bindStringOrNull(4, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindLong(5, model.getValue());
    statement.bindStringOrNull(6, model.getRating());
    statement.bindStringOrNull(7, model.getNote());
    statement.bindLong(8, model.isSeen() ? 1 : 0);
    statement.bindLong(9, model.getCourseId());
    if (model.getCourse() != null) {
      statement.bindLong(10, model.getCourse().id);
      statement.bindStringOrNull(11, model.getCourse().scId);
      statement.bindLong(12, model.getCourse().tpyId);
    } else {
      statement.bindNull(10);
      statement.bindNull(11);
      statement.bindNull(12);
    }
    // Placeholders 13 and 14 are the WHERE id and scId of getUpdateStatementQuery; because SET
    // also writes the same id and scId, an update never changes a row's key.
    statement.bindLong(13, model.id);
    statement.bindStringOrNull(14, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeRating model) {
    // id then scId, in the order of the WHERE clause in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeRating`(`id`,`scId`,`spyId`,`createdAt`,`value`,`rating`,`note`,`seen`,`courseId`,`course_id`,`course_scId`,`course_tpyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeRating` SET `id`=?,`scId`=?,`spyId`=?,`createdAt`=?,`value`=?,`rating`=?,`note`=?,`seen`=?,`courseId`=?,`course_id`=?,`course_scId`=?,`course_tpyId`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeRating` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The TeCourse table name is looked up each time this is called. The composite key lets the
    // same id exist once per scId, and the foreign key takes no action on update or delete of a
    // course.
    return "CREATE TABLE IF NOT EXISTS `TeRating`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `createdAt` TEXT, `value` INTEGER, `rating` TEXT, `note` TEXT, `seen` INTEGER, `courseId` INTEGER, `course_id` INTEGER ,`course_scId` TEXT ,`course_tpyId` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`course_id`, `course_scId`, `course_tpyId`) REFERENCES " + FlowManager.getTableName(TeCourse.class) + "(`id`, `scId`, `tpyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeRating model) {
    // The OrDefault reads fall back to a default (0 or null) when the column is absent from the
    // cursor or NULL, so partial projections still load.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      // When createdAt is absent or NULL the converter is still called with null, so the converter
      // decides the value instead of the model keeping an earlier one.
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    model.setValue(cursor.getLongOrDefault("value"));
    model.setRating(cursor.getStringOrDefault("rating"));
    model.setNote(cursor.getStringOrDefault("note"));
    int index_seen = cursor.getColumnIndex("seen");
    if(index_seen != -1 && !cursor.isNull(index_seen)) {
      model.setSeen(cursor.getBoolean(index_seen));
    } else {
      // An absent or NULL seen column reads as false.
      model.setSeen(false);
    }
    model.setCourseId(cursor.getLongOrDefault("courseId"));
    int index_course_id = cursor.getColumnIndex("course_id");
    int index_course_scId = cursor.getColumnIndex("course_scId");
    int index_course_tpyId = cursor.getColumnIndex("course_tpyId");
    // The course is loaded only when all three key columns are present and non-null; otherwise it
    // is set to null. Each loaded row runs one more select on TeCourse, so loading N ratings
    // issues N extra queries, and querySingle gives null when no course matches.
    if(index_course_id != -1 && !cursor.isNull(index_course_id) && index_course_scId != -1 && !cursor.isNull(index_course_scId) && index_course_tpyId != -1 && !cursor.isNull(index_course_tpyId)) {
      model.setCourse(SQLite.select()
      .from(TeCourse.class)
      .where(TeCourse_Table.id.eq(cursor.getLong(index_course_id)))
      .and(TeCourse_Table.scId.eq(cursor.getString(index_course_scId)))
      .and(TeCourse_Table.tpyId.eq(cursor.getLong(index_course_tpyId)))
      .querySingle());
    } else {
      model.setCourse(null);
    }
  }

  @Override
  public final boolean exists(TeRating model, DatabaseWrapper wrapper) {
    // Counts rows matching the (id, scId) clause and reports whether any exist.
    return SQLite.selectCountOf()
    .from(TeRating.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeRating model) {
    // Both key parts are ANDed, matching the PRIMARY KEY(`id`, `scId`) of the table.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
