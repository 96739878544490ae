/*
 * Maps TeAttendanceItem objects to the SQLite table `TeAttendanceItem` for DBFlow. The static
 * Property objects name each column for query building. The instance holds the LocalDate and
 * ZonedDateTime converters taken from the DatabaseHolder at construction. The bind methods write
 * model fields in one fixed column order that must match the INSERT and UPDATE strings, and
 * loadFromCursor reads them back. The composite key (id, scId) drives the UPDATE and DELETE WHERE
 * clauses, exists and getPrimaryConditionClause.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.LocalDateConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.utils.AttendanceType;

import java.time.LocalDate;
import java.time.ZonedDateTime;

public final class TeAttendanceItem_Table extends ModelAdapter<TeAttendanceItem> {
  /**
   * Together with scId this column forms the composite primary key, so both must be set before an
   * update, delete or exists check can find the row.
   */
  public static final Property<Long> id = new Property<Long>(TeAttendanceItem.class, "id");

  public static final Property<String> scId = new Property<String>(TeAttendanceItem.class, "scId");

  /**
   * The enum is held in the table as its name() text, not its ordinal, so renaming an
   * AttendanceType constant makes older rows unreadable as that value.
   */
  public static final WrapperProperty<String, AttendanceType> type = new WrapperProperty<String, AttendanceType>(TeAttendanceItem.class, "type");

  public static final Property<Integer> lessons = new Property<Integer>(TeAttendanceItem.class, "lessons");

  public static final Property<String> details = new Property<String>(TeAttendanceItem.class, "details");

  /**
   * The converter is looked up through FlowManager's registered adapter each time it is needed
   * rather than held statically, so this static field can be built before any adapter instance
   * exists.
   */
  public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<String, LocalDate>(TeAttendanceItem.class,
      "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast assumes the adapter registered for modelClass is this class; any other adapter
      // type fails here with ClassCastException.
      TeAttendanceItem_Table adapter = (TeAttendanceItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterLocalDateConverter;
    }
  });

  public static final Property<String> stuffName = new Property<String>(TeAttendanceItem.class, "stuffName");

  public static final Property<Long> spyId = new Property<Long>(TeAttendanceItem.class, "spyId");

  /**
   * Held as an Integer column rather than a Boolean, so any int value is stored as given, unlike
   * isDeleted and waiting which are reduced to 0 or 1.
   */
  public static final Property<Integer> isAdmin = new Property<Integer>(TeAttendanceItem.class, "isAdmin");

  public static final TypeConvertedProperty<String, ZonedDateTime> localCreatedAt = new TypeConvertedProperty<String, ZonedDateTime>(TeAttendanceItem.class,
      "localCreatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      TeAttendanceItem_Table adapter = (TeAttendanceItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(TeAttendanceItem.class,
      "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      TeAttendanceItem_Table adapter = (TeAttendanceItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(TeAttendanceItem.class,
      "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      TeAttendanceItem_Table adapter = (TeAttendanceItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final Property<Boolean> isDeleted = new Property<Boolean>(TeAttendanceItem.class, "isDeleted");

  public static final Property<Boolean> waiting = new Property<Boolean>(TeAttendanceItem.class, "waiting");

  public static final Property<Long> tpyId = new Property<Long>(TeAttendanceItem.class, "tpyId");

  /**
   * The array order is the same as the INSERT column list and the bind positions 1 to 15, so a new
   * column must be added at the same place in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, type, lessons, details, date, stuffName, spyId, isAdmin, localCreatedAt, createdAt, updatedAt, isDeleted, waiting, tpyId};

  private final LocalDateConverter global_typeConverterLocalDateConverter;

  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  /**
   * Each converter is fetched by the Java type it handles and cast to its concrete class; a
   * different converter registered for LocalDate or ZonedDateTime would throw ClassCastException
   * here.
   */
  public TeAttendanceItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterLocalDateConverter = (LocalDateConverter)holder.getTypeConverterForClass(LocalDate.class);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<TeAttendanceItem> getModelClass() {
    return TeAttendanceItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TeAttendanceItem`";
  }

  @Override
  public final TeAttendanceItem newInstance() {
    return new TeAttendanceItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "id" and "`id`" match the backticked case labels; any name outside
    // the fifteen columns reaches the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`type`": {
        return type;
      }
      case "`lessons`": {
        return lessons;
      }
      case "`details`": {
        return details;
      }
      case "`date`": {
        return date;
      }
      case "`stuffName`": {
        return stuffName;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`isAdmin`": {
        return isAdmin;
      }
      case "`localCreatedAt`": {
        return localCreatedAt;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`waiting`": {
        return waiting;
      }
      case "`tpyId`": {
        return tpyId;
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
  public final void bindToInsertValues(ContentValues values, TeAttendanceItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // A null type is stored as SQL NULL; otherwise the constant name is stored, which
    // loadFromCursor turns back with valueOf.
    values.put("`type`", model.type != null ? model.type.name() : null);
    values.put("`lessons`", model.lessons);
    values.put("`details`", model.details);
    // The converter is only called for a non-null value, so a null date becomes SQL NULL without
    // the converter seeing it.
    values.put("`date`", model.date != null ? global_typeConverterLocalDateConverter.getDBValue(model.date) : null);
    values.put("`stuffName`", model.stuffName);
    values.put("`spyId`", model.spyId);
    values.put("`isAdmin`", model.isAdmin);
    // localCreatedAt is read through its getter here and in the other bind methods, while the
    // other date fields are read directly.
    values.put("`localCreatedAt`", model.getLocalCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getLocalCreatedAt()) : null);
    values.put("`createdAt`", model.createdAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt) : null);
    values.put("`updatedAt`", model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    // Booleans become 1 or 0 because the column is INTEGER; loadFromCursor turns them back with
    // getBoolean.
    values.put("`isDeleted`", model.isDeleted ? 1 : 0);
    values.put("`waiting`", model.waiting ? 1 : 0);
    values.put("`tpyId`", model.tpyId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeAttendanceItem model,
      int start) {
    // Positions are shifted by start so these values can follow other bound arguments; with start
    // 0, id goes to 1 and tpyId to 15, the order of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.type != null ? model.type.name() : null);
    statement.bindLong(4 + start, model.lessons);
    statement.bindStringOrNull(5 + start, model.details);
    statement.bindStringOrNull(6 + start, model.date != null ? global_typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(7 + start, model.stuffName);
    statement.bindLong(8 + start, model.spyId);
    statement.bindLong(9 + start, model.isAdmin);
    statement.bindStringOrNull(10 + start, model.getLocalCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getLocalCreatedAt()) : null);
    statement.bindStringOrNull(11 + start, model.createdAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(12 + start, model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindLong(13 + start, model.isDeleted ? 1 : 0);
    statement.bindLong(14 + start, model.waiting ? 1 : 0);
    statement.bindLong(15 + start, model.tpyId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeAttendanceItem model) {
    // Positions 1 to 15 fill the SET list, then 16 and 17 bind the WHERE key; both take the
    // model's current id and scId, so the key columns are rewritten with the same values and the
    // row must already exist under that key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.type != null ? model.type.name() : null);
    statement.bindLong(4, model.lessons);
    statement.bindStringOrNull(5, model.details);
    statement.bindStringOrNull(6, model.date != null ? global_typeConverterLocalDateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(7, model.stuffName);
    statement.bindLong(8, model.spyId);
    statement.bindLong(9, model.isAdmin);
    statement.bindStringOrNull(10, model.getLocalCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getLocalCreatedAt()) : null);
    statement.bindStringOrNull(11, model.createdAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(12, model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindLong(13, model.isDeleted ? 1 : 0);
    statement.bindLong(14, model.waiting ? 1 : 0);
    statement.bindLong(15, model.tpyId);
    statement.bindLong(16, model.id);
    statement.bindStringOrNull(17, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeAttendanceItem model) {
    // Binds the key in the same order as the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fifteen placeholders, one per bind position in bindToInsertStatement; the counts must stay
    // equal.
    return "INSERT INTO `TeAttendanceItem`(`id`,`scId`,`type`,`lessons`,`details`,`date`,`stuffName`,`spyId`,`isAdmin`,`localCreatedAt`,`createdAt`,`updatedAt`,`isDeleted`,`waiting`,`tpyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeAttendanceItem` SET `id`=?,`scId`=?,`type`=?,`lessons`=?,`details`=?,`date`=?,`stuffName`=?,`spyId`=?,`isAdmin`=?,`localCreatedAt`=?,`createdAt`=?,`updatedAt`=?,`isDeleted`=?,`waiting`=?,`tpyId`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeAttendanceItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Dates and the enum are TEXT and booleans are INTEGER, matching the bind methods; the
    // composite key means the same id may appear once per scId.
    return "CREATE TABLE IF NOT EXISTS `TeAttendanceItem`(`id` INTEGER, `scId` TEXT, `type` TEXT, `lessons` INTEGER, `details` TEXT, `date` TEXT, `stuffName` TEXT, `spyId` INTEGER, `isAdmin` INTEGER, `localCreatedAt` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isDeleted` INTEGER, `waiting` INTEGER, `tpyId` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeAttendanceItem model) {
    // The OrDefault getters give the type default, 0 for long and null for String, when the column
    // is missing or NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    int index_type = cursor.getColumnIndex("type");
    // When the column is missing or NULL, model.type is left as it was on the passed model rather
    // than being reset.
    if (index_type != -1 && !cursor.isNull(index_type)) {
      try {
        model.type = AttendanceType.valueOf(cursor.getString(index_type));
      } catch (IllegalArgumentException enumEx) {
        // A stored name with no matching AttendanceType constant makes valueOf throw; it is caught
        // so loading the row still succeeds with a null type.
        model.type = null;
      }
    }
    model.lessons = cursor.getIntOrDefault("lessons");
    model.details = cursor.getStringOrDefault("details");
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = global_typeConverterLocalDateConverter.getModelValue(cursor.getString(index_date));
    } else {
      // NULL is still passed through the converter, so the converter decides what a missing date
      // becomes.
      model.date = global_typeConverterLocalDateConverter.getModelValue(null);
    }
    model.stuffName = cursor.getStringOrDefault("stuffName");
    model.spyId = cursor.getLongOrDefault("spyId");
    model.isAdmin = cursor.getIntOrDefault("isAdmin");
    int index_localCreatedAt = cursor.getColumnIndex("localCreatedAt");
    if (index_localCreatedAt != -1 && !cursor.isNull(index_localCreatedAt)) {
      model.setLocalCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_localCreatedAt)));
    } else {
      model.setLocalCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt));
    } else {
      model.createdAt = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt));
    } else {
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }
    // A missing or NULL column reads as false, the same value bindToInsertValues writes as 0.
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.isDeleted = cursor.getBoolean(index_isDeleted);
    } else {
      model.isDeleted = false;
    }
    int index_waiting = cursor.getColumnIndex("waiting");
    if (index_waiting != -1 && !cursor.isNull(index_waiting)) {
      model.waiting = cursor.getBoolean(index_waiting);
    } else {
      model.waiting = false;
    }
    model.tpyId = cursor.getLongOrDefault("tpyId");
  }

  @Override
  public final boolean exists(TeAttendanceItem model, DatabaseWrapper wrapper) {
    // Counts rows matching the (id, scId) key; hasData is true when at least one row matches.
    return SQLite.selectCountOf()
    .from(TeAttendanceItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeAttendanceItem model) {
    // The key condition is id AND scId; matching on id alone could hit rows of the same id under
    // another scId.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
