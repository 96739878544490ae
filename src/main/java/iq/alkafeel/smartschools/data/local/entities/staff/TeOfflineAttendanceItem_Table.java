/*
 * Maps TeOfflineAttendanceItem objects to and from the `TeOfflineAttendanceItem` SQLite table
 * through DBFlow's ModelAdapter. It declares one typed Property per column for building queries,
 * returns the SQL text for create, insert, update and delete, and binds model fields to statement
 * slots or ContentValues in one fixed column order. Rows are keyed by the pair id and scId, which
 * the update and delete WHERE clauses, getPrimaryConditionClause and exists all use. The three
 * date and time fields are stored as TEXT through two converter instances that the constructor
 * takes from the DatabaseHolder; the static date properties reach those instances through the
 * adapter registered with FlowManager.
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

import iq.alkafeel.smartschools.data.local.utils.LocalDateConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.LocalDate;
import java.time.ZonedDateTime;

public final class TeOfflineAttendanceItem_Table extends ModelAdapter<TeOfflineAttendanceItem> {
public static final Property<Long> id = new Property<Long>(TeOfflineAttendanceItem.class, "id");

public static final Property<String> scId = new Property<String>(TeOfflineAttendanceItem.class, "scId");

public static final Property<String> details = new Property<String>(TeOfflineAttendanceItem.class, "details");

/**
 * The DB side of this property is String and the model side is LocalDate. The converter is an
 * instance field while the property is static, so the getter fetches the adapter for the model
 * class from FlowManager and reads its converter. The cast assumes that adapter is this class.
 */
public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<String, LocalDate>(TeOfflineAttendanceItem.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return (TypeConverter) ((TeOfflineAttendanceItem_Table)FlowManager.getInstanceAdapter(modelClass)).localDateConverter;
      }
    });

public static final Property<Long> tpyId = new Property<Long>(TeOfflineAttendanceItem.class, "tpyId");

public static final Property<String> stuffName = new Property<String>(TeOfflineAttendanceItem.class, "stuffName");

public static final Property<Long> spyId = new Property<Long>(TeOfflineAttendanceItem.class, "spyId");

public static final Property<Integer> type = new Property<Integer>(TeOfflineAttendanceItem.class, "type");

public static final Property<Integer> isAdmin = new Property<Integer>(TeOfflineAttendanceItem.class, "isAdmin");

public static final Property<Integer> lessons = new Property<Integer>(TeOfflineAttendanceItem.class, "lessons");

/**
 * createdAt and updatedAt use the same ZoneDateTimeConverter instance, so both timestamps are
 * written in one text format.
 */
public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(TeOfflineAttendanceItem.class, "createdAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return (TypeConverter) ((TeOfflineAttendanceItem_Table)FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
      }
    });

public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(TeOfflineAttendanceItem.class, "updatedAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return (TypeConverter) ((TeOfflineAttendanceItem_Table)FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
      }
    });

public static final Property<Boolean> isDeleted = new Property<Boolean>(TeOfflineAttendanceItem.class, "isDeleted");

public static final Property<Long> onlineId = new Property<Long>(TeOfflineAttendanceItem.class, "onlineId");

public static final Property<Boolean> waiting = new Property<Boolean>(TeOfflineAttendanceItem.class, "waiting");

/**
 * This order matches the column list in getCompiledStatementQuery and the bind slots 1 to 15, so a
 * column added or moved here must be changed in all of them.
 */
public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,details,date,tpyId,stuffName,spyId,type,isAdmin,lessons,createdAt,updatedAt,isDeleted,onlineId,waiting};

private final LocalDateConverter localDateConverter;

private final ZoneDateTimeConverter zoneDateTimeConverter;

public TeOfflineAttendanceItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converters are looked up by the Java type they handle, and the casts assume the holder
    // registered exactly these converter classes for LocalDate and ZonedDateTime.
    localDateConverter = (LocalDateConverter)holder.getTypeConverterForClass(LocalDate.class);
    zoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

@Override
public final Class<TeOfflineAttendanceItem> getModelClass() {
    return TeOfflineAttendanceItem.class;
  }

@Override
public final String getTableName() {
    // The name is backtick-quoted, matching the quoted table name in every SQL string below.
    return "`TeOfflineAttendanceItem`";
  }

@Override
public final TeOfflineAttendanceItem newInstance() {
    return new TeOfflineAttendanceItem();
  }

@Override
public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "date" and "`date`" reach the same
    // case. Any name not in the table ends in IllegalArgumentException rather than null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`onlineId`": {
        return onlineId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`waiting`": {
        return waiting;
      }
      case "`date`": {
        return date;
      }
      case "`scId`": {
        return scId;
      }
      case "`type`": {
        return type;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`details`": {
        return details;
      }
      case "`id`": {
        return id;
      }
      case "`stuffName`": {
        return stuffName;
      }
      case "`lessons`": {
        return lessons;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`isAdmin`": {
        return isAdmin;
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
public final void bindToInsertValues(ContentValues values, TeOfflineAttendanceItem model) {
    // Keys are the quoted column names. A null date or timestamp is put as SQL NULL and never
    // passed to a converter.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`details`", model.details);
    values.put("`date`", model.date != null ? localDateConverter.getDBValue(model.date) : null);
    values.put("`tpyId`", model.tpyId);
    values.put("`stuffName`", model.stuffName);
    values.put("`spyId`", model.spyId);
    values.put("`type`", model.type);
    values.put("`isAdmin`", model.isAdmin);
    values.put("`lessons`", model.lessons);
    values.put("`createdAt`", model.createdAt != null ? zoneDateTimeConverter.getDBValue(model.createdAt) : null);
    values.put("`updatedAt`", model.updatedAt != null ? zoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    // Booleans are stored as 1 or 0 in INTEGER columns, which loadFromCursor reads back with
    // getBoolean.
    values.put("`isDeleted`", model.isDeleted ? 1 : 0);
    values.put("`onlineId`", model.onlineId);
    values.put("`waiting`", model.waiting ? 1 : 0);
  }

@Override
public final void bindToInsertStatement(DatabaseStatement statement, TeOfflineAttendanceItem model,
      int start) {
    // start shifts the 1-based slots so these values can follow other bound values; with start 0,
    // id goes to slot 1 and waiting to slot 15. Text fields use bindStringOrNull so a null field
    // binds NULL.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.details);
    statement.bindStringOrNull(4 + start, model.date != null ? localDateConverter.getDBValue(model.date) : null);
    statement.bindLong(5 + start, model.tpyId);
    statement.bindStringOrNull(6 + start, model.stuffName);
    statement.bindLong(7 + start, model.spyId);
    statement.bindLong(8 + start, model.type);
    statement.bindLong(9 + start, model.isAdmin);
    statement.bindLong(10 + start, model.lessons);
    statement.bindStringOrNull(11 + start, model.createdAt != null ? zoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(12 + start, model.updatedAt != null ? zoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindLong(13 + start, model.isDeleted ? 1L : 0L);
    statement.bindLong(14 + start, model.onlineId);
    statement.bindLong(15 + start, model.waiting ? 1L : 0L);
  }

@Override
public final void bindToUpdateStatement(DatabaseStatement statement, TeOfflineAttendanceItem model) {
    // Slots 1 to 15 fill the SET list in getUpdateStatementQuery in the same order as the insert
    // binding.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.details);
    statement.bindStringOrNull(4, model.date != null ? localDateConverter.getDBValue(model.date) : null);
    statement.bindLong(5, model.tpyId);
    statement.bindStringOrNull(6, model.stuffName);
    statement.bindLong(7, model.spyId);
    statement.bindLong(8, model.type);
    statement.bindLong(9, model.isAdmin);
    statement.bindLong(10, model.lessons);
    statement.bindStringOrNull(11, model.createdAt != null ? zoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(12, model.updatedAt != null ? zoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindLong(13, model.isDeleted ? 1L : 0L);
    statement.bindLong(14, model.onlineId);
    statement.bindLong(15, model.waiting ? 1L : 0L);
    // Slots 16 and 17 fill WHERE `id`=? AND `scId`=?, so the row is found by the model's current
    // key pair.
    statement.bindLong(16, model.id);
    statement.bindStringOrNull(17, model.scId);
  }

@Override
public final void bindToDeleteStatement(DatabaseStatement statement, TeOfflineAttendanceItem model) {
    // Slot order follows the WHERE clause of getDeleteStatementQuery: id first, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

@Override
public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeOfflineAttendanceItem`(`id`,`scId`,`details`,`date`,`tpyId`,`stuffName`,`spyId`,`type`,`isAdmin`,`lessons`,`createdAt`,`updatedAt`,`isDeleted`,`onlineId`,`waiting`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

@Override
public final String getUpdateStatementQuery() {
    // The SET list also rewrites id and scId, with the same values used in the WHERE clause.
    return "UPDATE `TeOfflineAttendanceItem` SET `id`=?,`scId`=?,`details`=?,`date`=?,`tpyId`=?,`stuffName`=?,`spyId`=?,`type`=?,`isAdmin`=?,`lessons`=?,`createdAt`=?,`updatedAt`=?,`isDeleted`=?,`onlineId`=?,`waiting`=? WHERE `id`=? AND `scId`=?";
  }

@Override
public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeOfflineAttendanceItem` WHERE `id`=? AND `scId`=?";
  }

@Override
public final String getCreationQuery() {
    // The composite key lets two rows share an id when their scId differs. IF NOT EXISTS leaves an
    // existing table and its rows untouched when the query runs again.
    return "CREATE TABLE IF NOT EXISTS `TeOfflineAttendanceItem`(`id` INTEGER, `scId` TEXT, `details` TEXT, `date` TEXT, `tpyId` INTEGER, `stuffName` TEXT, `spyId` INTEGER, `type` INTEGER, `isAdmin` INTEGER, `lessons` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDeleted` INTEGER, `onlineId` INTEGER, `waiting` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

@Override
public final void loadFromCursor(FlowCursor cursor, TeOfflineAttendanceItem model) {
    // The OrDefault readers fall back to a default value when a column is absent from the cursor
    // or holds NULL, so a partial projection still loads without error.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.details = cursor.getStringOrDefault("details");
    // If the date column is missing or NULL, the converter is still called with null, so the model
    // gets whatever the converter returns for null instead of keeping its previous value.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = localDateConverter.getModelValue(cursor.getString(index_date));
    } else {
      model.date =localDateConverter.getModelValue(null);
    }
    model.tpyId = cursor.getLongOrDefault("tpyId");
    model.stuffName = cursor.getStringOrDefault("stuffName");
    model.spyId = cursor.getLongOrDefault("spyId");
    model.type = cursor.getIntOrDefault("type");
    model.isAdmin = cursor.getIntOrDefault("isAdmin");
    model.lessons = cursor.getIntOrDefault("lessons");
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = zoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt));
    } else {
      model.createdAt =zoneDateTimeConverter.getModelValue(null);
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = zoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt));
    } else {
      model.updatedAt =zoneDateTimeConverter.getModelValue(null);
    }
    // isDeleted and waiting become false when their column is missing or NULL, which matches the 0
    // written for false.
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.isDeleted = cursor.getBoolean(index_isDeleted);
    } else {
      model.isDeleted = false;
    }
    model.onlineId = cursor.getLongOrDefault("onlineId");
    int index_waiting = cursor.getColumnIndex("waiting");
    if (index_waiting != -1 && !cursor.isNull(index_waiting)) {
      model.waiting = cursor.getBoolean(index_waiting);
    } else {
      model.waiting = false;
    }
  }

@Override
public final boolean exists(TeOfflineAttendanceItem model, DatabaseWrapper wrapper) {
    // Builds a count query over the rows that match this model's id and scId and reports whether
    // that query yields data.
    return SQLite.selectCountOf()
    .from(TeOfflineAttendanceItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

@Override
public final OperatorGroup getPrimaryConditionClause(TeOfflineAttendanceItem model) {
    // Joins id = model.id and scId = model.scId with AND, the same key pair used by the update and
    // delete statements.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
