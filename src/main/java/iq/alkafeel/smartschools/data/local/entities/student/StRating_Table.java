/*
 * Maps StRating objects to the StRating SQLite table and back for DBFlow. It holds one static
 * column property per field and the SQL text for create, insert, update and delete. Writes go
 * through the bind methods, which fill placeholders in the same column order as
 * ALL_COLUMN_PROPERTIES and the insert query, and reads go through loadFromCursor. The createdAt
 * value is turned to and from text by a converter fetched once in the constructor and shared by
 * every bind and load. A rating's course is stored as three foreign key columns and is reloaded
 * from StCourse with one extra query per row read.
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

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

/**
 * This is generated code. Please do not modify and revert any changes.
 */
public final class StRating_Table extends ModelAdapter<StRating> {
  /**
   * Holds a reference to the type converter for {@link ZonedDateTime}.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<>(StRating.class, "id");

  /**
   * Primary Key.
   */
  public static final Property<String> scId = new Property<>(StRating.class, "scId");

  public static final Property<Long> spyId = new Property<>(StRating.class, "spyId");

  /**
   * The property is static, so it cannot reach the instance converter field directly; the getter
   * asks FlowManager for the registered adapter of the model class and reads its converter, so
   * this adapter must be registered before the property converts a value.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(StRating.class, "createdAt", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      return ((StRating_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final Property<Long> value = new Property<>(StRating.class, "value");

  public static final Property<String> rating = new Property<>(StRating.class, "rating");

  public static final Property<String> note = new Property<>(StRating.class, "note");

  public static final Property<Boolean> seen = new Property<>(StRating.class, "seen");

  /**
   * These three columns hold the id, scId and spyId of the linked StCourse and together form the
   * foreign key declared in the creation query.
   */
  public static final Property<Long> course_id = new Property<>(StRating.class, "course_id");

  public static final Property<String> course_scId = new Property<>(StRating.class, "course_scId");

  public static final Property<Long> course_spyId = new Property<>(StRating.class, "course_spyId");

  /**
   * The order here matches the column order of the insert query and the placeholder numbers used
   * by bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, spyId, createdAt, value, rating, note, seen, course_id, course_scId, course_spyId};

  public StRating_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter is looked up by the ZonedDateTime class and cast, so a converter of another
    // type registered for that class would throw a ClassCastException when the adapter is built.
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<StRating> getModelClass() {
    return StRating.class;
  }

  @Override
  public final String getTableName() {
    return "`StRating`";
  }

  @Override
  public final StRating newInstance() {
    return new StRating();
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added when missing, so both "spyId" and "`spyId`" reach the same case; any
    // name that is not one of the eleven columns ends in the IllegalArgumentException below.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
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
      case "`id`": {
        return id;
      }
      case "`course_spyId`": {
        return course_spyId;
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
  public final void bindToInsertValues(ContentValues values, StRating model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`spyId`", model.getSpyId());
    // A null createdAt is written as SQL null instead of being passed to the converter.
    values.put("`createdAt`", model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`value`", model.getValue());
    values.put("`rating`", model.getRating());
    values.put("`note`", model.getNote());
    // The boolean is stored as 1 or 0 because the column is INTEGER.
    values.put("`seen`", model.isSeen() ? 1 : 0);
    // Without a course all three key columns are set to null, so loadFromCursor later finds them
    // null and sets no course.
    if (model.getCourse() != null) {
      values.put("`course_id`", model.getCourse().id);
      values.put("`course_scId`", model.getCourse().scId);
      values.put("`course_spyId`", model.getCourse().spyId);
    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_spyId`");
    }
  }

  /**
   * The start offset shifts every placeholder, so with start 0 the id goes to placeholder 1 and
   * course_spyId to 11, matching the eleven question marks of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StRating model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getSpyId());
    statement.bindStringOrNull(4 + start, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindLong(5 + start, model.getValue());
    statement.bindStringOrNull(6 + start, model.getRating());
    statement.bindStringOrNull(7 + start, model.getNote());
    statement.bindLong(8 + start, model.isSeen() ? 1L : 0L);
    if (model.getCourse() != null) {
      statement.bindLong(9 + start, model.getCourse().id);
      statement.bindStringOrNull(10 + start, model.getCourse().scId);
      statement.bindLong(11 + start, model.getCourse().spyId);
    } else {
      statement.bindNull(9 + start);
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
    }
  }

  /**
   * Placeholders 1 to 11 follow the SET list of getUpdateStatementQuery, and 12 and 13 fill its
   * WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StRating model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
    statement.bindStringOrNull(4, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindLong(5, model.getValue());
    statement.bindStringOrNull(6, model.getRating());
    statement.bindStringOrNull(7, model.getNote());
    statement.bindLong(8, model.isSeen() ? 1L : 0L);
    if (model.getCourse() != null) {
      statement.bindLong(9, model.getCourse().id);
      statement.bindStringOrNull(10, model.getCourse().scId);
      statement.bindLong(11, model.getCourse().spyId);
    } else {
      statement.bindNull(9);
      statement.bindNull(10);
      statement.bindNull(11);
    }
    // The WHERE values come from the same model fields as the new id and scId, so an update only
    // matches a row whose key already equals the model's key and cannot move a row to a new key.
    statement.bindLong(12, model.id);
    statement.bindStringOrNull(13, model.scId);
  }

  /**
   * Binds the two parts of the composite key in the order of the WHERE clause of
   * getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StRating model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StRating`(`id`,`scId`,`spyId`,`createdAt`,`value`,`rating`,`note`,`seen`,`course_id`,`course_scId`,`course_spyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StRating` SET `id`=?,`scId`=?,`spyId`=?,`createdAt`=?,`value`=?,`rating`=?,`note`=?,`seen`=?,`course_id`=?,`course_scId`=?,`course_spyId`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StRating` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The key is composite over id and scId, and the course reference points at the three matching
    // StCourse columns, with the StCourse table name asked from FlowManager at call time. NO
    // ACTION is given for both update and delete, so no cascade runs on ratings when a course
    // changes.
    return "CREATE TABLE IF NOT EXISTS `StRating`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `createdAt` TEXT, `value` INTEGER, `rating` TEXT, `note` TEXT, `seen` INTEGER, `course_id` INTEGER ,`course_scId` TEXT ,`course_spyId` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`course_id`, `course_scId`, `course_spyId`) REFERENCES " + FlowManager.getTableName(StCourse.class) + "(`id`, `scId`, `spyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StRating model) {
    // Columns missing from the cursor or holding null take the cursor's default value rather than
    // raising an error.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    // An absent or null createdAt column is still passed to the converter as null, so the field
    // receives whatever the converter returns for null.
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    model.setValue(cursor.getLongOrDefault("value"));
    model.setRating(cursor.getStringOrDefault("rating"));
    model.setNote(cursor.getStringOrDefault("note"));
    // seen is read as false when the column is absent or null.
    int index_seen = cursor.getColumnIndex("seen");
    if (index_seen != -1 && !cursor.isNull(index_seen)) {
      model.setSeen(cursor.getBoolean(index_seen));
    } else {
      model.setSeen(false);
    }

    int index_course_id = cursor.getColumnIndex("course_id");
    int index_course_scId = cursor.getColumnIndex("course_scId");
    int index_course_spyId = cursor.getColumnIndex("course_spyId");
    // The course is fetched only when all three key columns are present and non-null, otherwise it
    // is cleared; if no StCourse row matches, querySingle yields no course. Each rating loaded
    // this way runs its own course query.
    if (index_course_id != -1 && !cursor.isNull(index_course_id) && index_course_scId != -1 && !cursor.isNull(index_course_scId) && index_course_spyId != -1 && !cursor.isNull(index_course_spyId)) {
      model.setCourse(SQLite.select()
          .from(StCourse.class)
          .where(StCourse_Table.id.eq(cursor.getLong(index_course_id)))
          .and(StCourse_Table.scId.eq(cursor.getString(index_course_scId)))
          .and(StCourse_Table.spyId.eq(cursor.getLong(index_course_spyId))).querySingle());
    } else {
      model.setCourse(null);
    }
  }

  /**
   * Counts rows with the same id and scId, using the clause from getPrimaryConditionClause, and
   * reports whether any is present.
   */
  @Override
  public final boolean exists(StRating model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StRating.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Both key parts are joined with AND, so a row matches only when both id and scId equal the
   * model's; update and delete use the same pair.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StRating model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
