/*
 * Maps StAttendance objects to and from the StAttendance SQLite table for DBFlow. The constructor
 * fetches converters for LocalDate, ZonedDateTime and Boolean from the database holder, and the
 * static column properties reach those same converters through the registered adapter instance.
 * Inserts, updates and deletes bind model fields to positional placeholders whose order must match
 * the SQL strings returned below and ALL_COLUMN_PROPERTIES, and rows are identified by the pair id
 * and scId. loadFromCursor rebuilds a model from a query row, turning stored text and integers
 * back into date, time and Boolean values.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

import iq.alkafeel.smartschools.data.local.utils.LocalDateConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.LocalDate;
import java.time.ZonedDateTime;

public final class StAttendance_Table extends ModelAdapter<StAttendance> {
    /**
     * The database conversion LocalDateConverter for this table.
     */
    private final LocalDateConverter localDateConverter;

    /**
     * The database conversion ZoneDateTimeConverter for this table.
     */
    private final ZoneDateTimeConverter zoneDateTimeConverter;

    /**
     * The database conversion BooleanConverter for this table.
     */
    private final BooleanConverter booleanConverter;

    public static final Property<Long> id = new Property<Long>(StAttendance.class, "id");

    public static final Property<String> scId = new Property<String>(StAttendance.class, "scId");

    public static final Property<String> details = new Property<String>(StAttendance.class, "details");

    /**
     * The converter is resolved when the property is used: FlowManager returns the adapter
     * registered for the model class and its localDateConverter field is read, so that adapter
     * must already be constructed.
     */
    public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<>(StAttendance.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
    Class<?> modelClass) {
        return ((StAttendance_Table) FlowManager.getInstanceAdapter(
        modelClass)).localDateConverter;
    }
    });

    public static final Property<Long> spyId = new Property<Long>(StAttendance.class, "spyId");

    /**
     * createdAt and updatedAt share the single zoneDateTimeConverter and are stored as TEXT
     * columns.
     */
    public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<>(StAttendance.class, "createdAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
    Class<?> modelClass) {
        return ((StAttendance_Table) FlowManager.getInstanceAdapter(
        modelClass)).zoneDateTimeConverter;
    }
    });

    public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<>(StAttendance.class, "updatedAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
    Class<?> modelClass) {
        return ((StAttendance_Table) FlowManager.getInstanceAdapter(
        modelClass)).zoneDateTimeConverter;
    }
    });

    /**
     * Stored as an INTEGER column through BooleanConverter, while the model keeps a nullable
     * Boolean.
     */
    public static final TypeConvertedProperty<Integer, Boolean> isDeleted = new TypeConvertedProperty<>(StAttendance.class, "isDeleted", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
    Class<?> modelClass) {
        return ((StAttendance_Table) FlowManager.getInstanceAdapter(
        modelClass)).booleanConverter;
    }
    });

    public static final Property<Integer> type = new Property<Integer>(StAttendance.class, "type");

    public static final Property<Integer> lessons = new Property<Integer>(StAttendance.class, "lessons");

    /**
     * Order here matches the insert column list and bind positions 1 to 10; adding or moving a
     * column means changing this array, every bind method and every SQL string together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, details, date, spyId, createdAt, updatedAt, isDeleted, type, lessons};

    /**
     * Non-unique index named firstIndex covering spyId alone.
     */
    public static final IndexProperty<StAttendance> index_firstIndex = new IndexProperty<>("firstIndex", false, StAttendance.class, spyId);

    /**
     * The casts assume the holder registered exactly these converter classes for the three types;
     * a different converter class registered for any of them makes this constructor throw
     * ClassCastException.
     */
    public StAttendance_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        localDateConverter = (LocalDateConverter) holder.getTypeConverterForClass(LocalDate.class);
        zoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
        booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final Class<StAttendance> getModelClass() {
        return StAttendance.class;
    }

    @Override
    public final String getTableName() {
        return "`StAttendance`";
    }


    @Override
    public final StAttendance newInstance() {
        return new StAttendance();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so both date and `date` reach the "`date`"
        // case; matching is case-sensitive and any other name throws IllegalArgumentException.
        String nameNoQuotes = QueryBuilder.quoteIfNeeded(name);
        switch (nameNoQuotes) {
            case "`id`": {
                return id;
            }
            case "`scId`": {
                return scId;
            }
            case "`details`": {
                return details;
            }
            case "`date`": {
                return date;
            }
            case "`spyId`": {
                return spyId;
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
            case "`type`": {
                return type;
            }
            case "`lessons`": {
                return lessons;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, StAttendance model) {
        // id, spyId, type and lessons are primitives and always written; reference fields are put
        // as null when unset, and each converter is only called for a non-null input.
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        values.put("`details`", model.getDetails());
        values.put("`date`", model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
        values.put("`spyId`", model.getSpyId());
        values.put("`createdAt`", model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
        values.put("`updatedAt`", model.getUpdatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
        values.put("`isDeleted`", model.isDeleted != null ? booleanConverter.getDBValue(model.isDeleted) : null);
        values.put("`type`", model.getType());
        values.put("`lessons`", model.getLessons());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, StAttendance model, int start) {
        // Positions are offset by start so these values can follow earlier placeholders; start + 1
        // through start + 10 follow the column order of getCompiledStatementQuery, and isDeleted
        // is bound as a number because BooleanConverter yields an integer.
        statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.scId);
        statement.bindStringOrNull(start + 3, model.getDetails());
        statement.bindStringOrNull(start + 4, model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
        statement.bindLong(start + 5, model.getSpyId());
        statement.bindStringOrNull(start + 6, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
        statement.bindStringOrNull(start + 7, model.getUpdatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
        statement.bindNumberOrNull(start + 8, model.isDeleted != null ? booleanConverter.getDBValue(model.isDeleted) : null);
        statement.bindLong(start + 9, model.getType());
        statement.bindLong(start + 10, model.getLessons());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, StAttendance model) {
        // Positions 1 to 10 fill the SET list, then 11 and 12 repeat id and scId for the WHERE
        // clause; since both take the same model values, an update only touches the row already
        // stored under the model's current key and cannot move a row to another key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindStringOrNull(3, model.getDetails());
        statement.bindStringOrNull(4, model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
        statement.bindLong(5, model.getSpyId());
        statement.bindStringOrNull(6, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
        statement.bindStringOrNull(7, model.getUpdatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
        statement.bindNumberOrNull(8, model.isDeleted != null ? booleanConverter.getDBValue(model.isDeleted) : null);
        statement.bindLong(9, model.getType());
        statement.bindLong(10, model.getLessons());
        statement.bindLong(11, model.id);
        statement.bindStringOrNull(12, model.scId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, StAttendance model) {
        // Binds the two key columns in the order used by the WHERE clause of
        // getDeleteStatementQuery.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `StAttendance`(`id`,`scId`,`details`,`date`,`spyId`,`createdAt`,`updatedAt`,`isDeleted`,`type`,`lessons`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `StAttendance` SET `id`=?,`scId`=?,`details`=?,`date`=?,`spyId`=?,`createdAt`=?,`updatedAt`=?,`isDeleted`=?,`type`=?,`lessons`=? WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `StAttendance` WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Composite primary key: two rows may share an id as long as scId differs, so id 5 with
        // scId "a" and id 5 with scId "b" are separate records.
        return "CREATE TABLE IF NOT EXISTS `StAttendance`(`id` INTEGER, `scId` TEXT, `details` TEXT, `date` TEXT, `spyId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDeleted` INTEGER, `type` INTEGER, `lessons` INTEGER, PRIMARY KEY(`id`, `scId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, StAttendance model) {
        // getLongOrDefault and getIntOrDefault return a default instead of throwing when the
        // column is absent or NULL, so key and primitive fields always receive a value.
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        model.setDetails(cursor.getStringOrDefault("details"));
        // getColumnIndex gives -1 when the query did not select this column; in that case, and for
        // SQL NULL, the converter is handed null instead of the cursor being read.
        int index_date = cursor.getColumnIndex("date");
        if (index_date != -1 && !cursor.isNull(index_date)) {
            model.setDate(localDateConverter.getModelValue(cursor.getString(index_date)));
        } else {
            model.setDate(localDateConverter.getModelValue(null));
        }
        model.setSpyId(cursor.getLongOrDefault("spyId"));
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.setCreatedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
        } else {
            model.setCreatedAt(zoneDateTimeConverter.getModelValue(null));
        }
        int index_updatedAt = cursor.getColumnIndex("updatedAt");
        if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
            model.setUpdatedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt)));
        } else {
            model.setUpdatedAt(zoneDateTimeConverter.getModelValue(null));
        }
        int index_isDeleted = cursor.getColumnIndex("isDeleted");
        if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
            // The stored integer goes back through the same BooleanConverter used on write, so
            // reading mirrors bindToInsertStatement.
            model.isDeleted = booleanConverter.getModelValue(cursor.getInt(index_isDeleted));
        } else {
            model.isDeleted = booleanConverter.getModelValue(null);
        }
        model.setType(cursor.getIntOrDefault("type"));
        model.setLessons(cursor.getIntOrDefault("lessons"));
    }

    @Override
    public final boolean exists(StAttendance model, DatabaseWrapper wrapper) {
        // Runs a count query filtered by the model's id and scId; hasData reports whether such a
        // row is already stored.
        return SQLite.selectCountOf()
        .from(StAttendance.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(StAttendance model) {
        // Builds id = value AND scId = value from the model's current key, which exists uses to
        // find the row, so both key parts must be set for a lookup to match.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        return clause;
    }
}
