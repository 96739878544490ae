/*
 * Persists TeHomework_TeClass rows in SQLite through DBFlow. Each row links one TeClass to one
 * TeHomework by copying each side's composite key into columns, and it has its own
 * autoincrementing `_id`. Writes go through the bind methods, which flatten `model.teClass` and
 * `model.teHomework` into ContentValues or positional statement parameters; the TeClassType is
 * turned into text by the converter taken from the DatabaseHolder in the constructor. Reads go
 * through loadFromCursor, which runs one select per side to rebuild both references. Every bind
 * method must follow the column order of the matching SQL string, and identity, existence and
 * deletion all key on `_id` alone.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.TeClassTypeConverter;
import iq.alkafeel.smartschools.utils.TeClassType;

public final class TeHomework_TeClass_Table extends ModelAdapter<TeHomework_TeClass> {

    /**
     * Primary Key
     */
    public static final Property<Long> _id = new Property<>(TeHomework_TeClass.class, "_id");
    /**
     * The four teClass_* columns together hold TeClass's key (id, scId, tpyId, type) and form one
     * composite foreign key in getCreationQuery.
     */
    public static final Property<Long> teClass_id = new Property<>(TeHomework_TeClass.class, "teClass_id");
    public static final Property<String> teClass_scId = new Property<>(TeHomework_TeClass.class, "teClass_scId");
    public static final Property<Long> teClass_tpyId = new Property<>(TeHomework_TeClass.class, "teClass_tpyId");
    public static final Property<TeClassType> teClass_type = new Property<>(TeHomework_TeClass.class, "teClass_type");
    /**
     * The three teHomework_* columns hold TeHomework's key (id, scId, courseId) and form the
     * second composite foreign key.
     */
    public static final Property<Long> teHomework_id = new Property<>(TeHomework_TeClass.class, "teHomework_id");
    public static final Property<String> teHomework_scId = new Property<>(TeHomework_TeClass.class, "teHomework_scId");
    public static final Property<Long> teHomework_courseId = new Property<>(TeHomework_TeClass.class, "teHomework_courseId");

    /**
     * Listed in the same order as the columns of getCompiledStatementQuery: `_id` first, then the
     * TeClass key, then the TeHomework key.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, teClass_id, teClass_scId, teClass_tpyId, teClass_type, teHomework_id, teHomework_scId, teHomework_courseId};

    /**
     * Converts TeClassType to and from the text stored in `teClass_type`; writes and reads both
     * use this one instance, so the stored form stays consistent.
     */
    private final TeClassTypeConverter global_typeConverterTeClassTypeConverter;

    public TeHomework_TeClass_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder returns a converter registered for TeClassType, and the cast assumes it is a
        // TeClassTypeConverter.
        global_typeConverterTeClassTypeConverter = (TeClassTypeConverter) holder.getTypeConverterForClass(TeClassType.class);
    }

    @Override
    public final Class<TeHomework_TeClass> getModelClass() {
        return TeHomework_TeClass.class;
    }

    @Override
    public final String getTableName() {
        return "`TeHomework_TeClass`";
    }

    @Override
    public final TeHomework_TeClass newInstance() {
        return new TeHomework_TeClass();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both "teClass_id" and "`teClass_id`" reach the same case; a name from
        // another table falls to the default and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`": {
                return _id;
            }
            case "`teClass_id`": {
                return teClass_id;
            }
            case "`teClass_scId`": {
                return teClass_scId;
            }
            case "`teClass_tpyId`": {
                return teClass_tpyId;
            }
            case "`teClass_type`": {
                return teClass_type;
            }
            case "`teHomework_id`": {
                return teHomework_id;
            }
            case "`teHomework_scId`": {
                return teHomework_scId;
            }
            case "`teHomework_courseId`": {
                return teHomework_courseId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }

    }

    @Override
    public final void updateAutoIncrement(TeHomework_TeClass model, Number value) {
        // Writes the database-assigned row id back into the model as a long, so later update,
        // delete and exists calls can find the row.
        model._id = value.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(TeHomework_TeClass model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Bare name without backticks, unlike the quoted keys used in ContentValues.
        return "_id";
    }

    @Override
    public final ModelSaver<TeHomework_TeClass> createSingleModelSaver() {
        return new AutoIncrementModelSaver<TeHomework_TeClass>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TeHomework_TeClass model) {

        // With no TeClass, all four key columns are written as NULL, leaving the row unlinked on
        // that side. A TeClass whose type is null still writes its id, scId and tpyId, with NULL
        // only in `teClass_type`.
        if (model.teClass != null) {
            values.put("`teClass_id`", model.teClass.id);
            values.put("`teClass_scId`", model.teClass.scId);
            values.put("`teClass_tpyId`", model.teClass.tpyId);
            values.put("`teClass_type`", model.teClass.getType() != null ? global_typeConverterTeClassTypeConverter.getDBValue(model.teClass.getType()) : null);
        } else {
            values.putNull("`teClass_id`");
            values.putNull("`teClass_scId`");
            values.putNull("`teClass_tpyId`");
            values.putNull("`teClass_type`");
        }

        // Same pattern for the homework side: a null TeHomework nulls all three columns.
        if (model.teHomework != null) {
            values.put("`teHomework_id`", model.teHomework.id);
            values.put("`teHomework_scId`", model.teHomework.scId);
            values.put("`teHomework_courseId`", model.teHomework.getCourseId());
        } else {
            values.putNull("`teHomework_id`");
            values.putNull("`teHomework_scId`");
            values.putNull("`teHomework_courseId`");
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, TeHomework_TeClass model) {
        // Adds `_id` before reusing the insert binding; the insert form leaves `_id` out so SQLite
        // can assign it.
        values.put("`_id`", model._id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TeHomework_TeClass model, int start) {

        // Positions run from start+1 to start+7. With start 0 they fill the seven placeholders of
        // getInsertStatementQuery; with start 1 they fill positions 2 to 8 of
        // getCompiledStatementQuery, after `_id`.
        if (model.teClass != null) {
            statement.bindLong(1 + start, model.teClass.id);
            statement.bindStringOrNull(2 + start, model.teClass.scId);
            statement.bindLong(3 + start, model.teClass.tpyId);
            statement.bindStringOrNull(4 + start, model.teClass.getType() != null ? global_typeConverterTeClassTypeConverter.getDBValue(model.teClass.getType()) : null);
        } else {
            statement.bindNull(1 + start);
            statement.bindNull(2 + start);
            statement.bindNull(3 + start);
            statement.bindNull(4 + start);
        }

        if (model.teHomework != null) {
            statement.bindLong(5 + start, model.teHomework.id);
            statement.bindStringOrNull(6 + start, model.teHomework.scId);
            statement.bindLong(7 + start, model.teHomework.getCourseId());
        } else {
            statement.bindNull(5 + start);
            statement.bindNull(6 + start);
            statement.bindNull(7 + start);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, TeHomework_TeClass model) {
        // Position 1 is `_id`; the offset of 1 then moves teClass_id to 2 and teHomework_courseId
        // to 8, matching the eight columns of the compiled insert.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TeHomework_TeClass model) {
        // Binds `_id` twice, once here for the SET list and again at position 9 for the WHERE
        // clause. Positions 2 to 8 repeat the insert layout by hand rather than calling
        // bindToInsertStatement, so a column change must be made in both places.
        statement.bindLong(1, model._id);

        if (model.teClass != null) {
            statement.bindLong(2, model.teClass.id);
            statement.bindStringOrNull(3, model.teClass.scId);
            statement.bindLong(4, model.teClass.tpyId);
            statement.bindStringOrNull(5, model.teClass.getType() != null ? global_typeConverterTeClassTypeConverter.getDBValue(model.teClass.getType()) : null);
        } else {
            statement.bindNull(2);
            statement.bindNull(3);
            statement.bindNull(4);
            statement.bindNull(5);
        }

        if (model.teHomework != null) {
            statement.bindLong(6, model.teHomework.id);
            statement.bindStringOrNull(7, model.teHomework.scId);
            statement.bindLong(8, model.teHomework.getCourseId());
        } else {
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
        }

        statement.bindLong(9, model._id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TeHomework_TeClass model) {
        // The single placeholder is the WHERE `_id`=? of getDeleteStatementQuery.
        statement.bindLong(1, model._id);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TeHomework_TeClass`(`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`teHomework_id`,`teHomework_scId`,`teHomework_courseId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TeHomework_TeClass`(`_id`,`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`teHomework_id`,`teHomework_scId`,`teHomework_courseId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TeHomework_TeClass` SET `_id`=?,`teClass_id`=?,`teClass_scId`=?,`teClass_tpyId`=?,`teClass_type`=?,`teHomework_id`=?,`teHomework_scId`=?,`teHomework_courseId`=? WHERE `_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TeHomework_TeClass` WHERE `_id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Referenced table names come from FlowManager, so they follow whatever names those tables
        // are registered under. ON DELETE NO ACTION means removing a TeClass or TeHomework does
        // not remove these link rows.
        return "CREATE TABLE IF NOT EXISTS `TeHomework_TeClass`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `teClass_id` INTEGER ,`teClass_scId` TEXT ,`teClass_tpyId` INTEGER ,`teClass_type` TEXT, `teHomework_id` INTEGER ,`teHomework_scId` TEXT ,`teHomework_courseId` INTEGER, FOREIGN KEY(`teClass_id`, `teClass_scId`, `teClass_tpyId`, `teClass_type`) REFERENCES " + FlowManager.getTableName(TeClass.class) + "(`id`, `scId`, `tpyId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`teHomework_id`, `teHomework_scId`, `teHomework_courseId`) REFERENCES " + FlowManager.getTableName(TeHomework.class) + "(`id`, `scId`, `courseId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TeHomework_TeClass model) {
        // Takes a default value when `_id` is absent from the cursor or NULL, instead of throwing.
        model._id = cursor.getLongOrDefault("_id");

        // getColumnIndex gives -1 when a column is not in the result, for example after a select
        // of only some columns.
        int index_teClass_id = cursor.getColumnIndex("teClass_id");
        int index_teClass_scId = cursor.getColumnIndex("teClass_scId");
        int index_teClass_tpyId = cursor.getColumnIndex("teClass_tpyId");
        int index_teClass_type = cursor.getColumnIndex("teClass_type");
        // The reference is rebuilt only if all four key columns are present and non-null; a single
        // missing or NULL one sets teClass to null.
        if (index_teClass_id != -1 && !cursor.isNull(index_teClass_id) && index_teClass_scId != -1 && !cursor.isNull(index_teClass_scId) && index_teClass_tpyId != -1 && !cursor.isNull(index_teClass_tpyId) && index_teClass_type != -1 && !cursor.isNull(index_teClass_type)) {
            // Runs one extra query per loaded row. querySingle yields null when no TeClass
            // matches, so teClass can be null even when every key column is filled.
            model.teClass = SQLite.select()
                    .from(TeClass.class).where(TeClass_Table.id.eq(cursor.getLong(index_teClass_id)))
                    .and(TeClass_Table.scId.eq(cursor.getString(index_teClass_scId)))
                    .and(TeClass_Table.tpyId.eq(cursor.getLong(index_teClass_tpyId)))
                    .and(TeClass_Table.type.eq(global_typeConverterTeClassTypeConverter.getModelValue(cursor.getString(index_teClass_type)))).querySingle();
        } else {
            model.teClass = null;
        }

        int index_teHomework_id = cursor.getColumnIndex("teHomework_id");
        int index_teHomework_scId = cursor.getColumnIndex("teHomework_scId");
        int index_teHomework_courseId = cursor.getColumnIndex("teHomework_courseId");
        // All three homework key columns must be present and non-null before the lookup runs.
        if (index_teHomework_id != -1 && !cursor.isNull(index_teHomework_id) && index_teHomework_scId != -1 && !cursor.isNull(index_teHomework_scId) && index_teHomework_courseId != -1 && !cursor.isNull(index_teHomework_courseId)) {
            model.teHomework = SQLite.select()
                    .from(TeHomework.class).where(TeHomework_Table.id.eq(cursor.getLong(index_teHomework_id)))
                    .and(TeHomework_Table.scId.eq(cursor.getString(index_teHomework_scId)))
                    .and(TeHomework_Table.courseId.eq(cursor.getLong(index_teHomework_courseId))).querySingle();
        } else {
            model.teHomework = null;
        }

    }

    @Override
    public final boolean exists(TeHomework_TeClass model, DatabaseWrapper wrapper) {
        // An `_id` of 0 or less is treated as never saved and short-circuits before any query
        // runs. Otherwise it counts rows whose `_id` matches.
        return model._id > 0 && SQLite.selectCountOf()
                .from(TeHomework_TeClass.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TeHomework_TeClass model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The row is identified only by `_id`; the link key columns play no part in matching.
        clause.and(_id.eq(model._id));
        return clause;
    }
}
