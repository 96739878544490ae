/*
 * Maps TeClass objects to and from the SQLite table `TeClass` for DBFlow, with a composite primary
 * key of id, scId, tpyId and type. The static properties name the columns for queries, and the
 * bind methods fill statement slots in the same column order as the INSERT, UPDATE and DELETE
 * strings built below. loadFromCursor reads a row back, turning the stored enum name into a
 * TeClassType and resolving the stage with a separate TeStage lookup. The save, insert, update and
 * delete overrides write the class row first and then apply the same operation to the class's
 * students through the TeStudent adapter.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.utils.TeClassType;

public final class TeClass_Table extends ModelAdapter<TeClass> {
    public static final Property<Long> id = new Property<>(TeClass.class, "id");

    public static final Property<String> scId = new Property<>(TeClass.class, "scId");

    public static final Property<String> fullTitle = new Property<>(TeClass.class, "fullTitle");

    public static final Property<String> title = new Property<>(TeClass.class, "title");

    public static final Property<Long> tpyId = new Property<>(TeClass.class, "tpyId");

    /**
     * The column stores the TeClassType as its enum name string, so comparisons against raw column
     * values go through invertProperty, as in getPrimaryConditionClause.
     */
    public static final WrapperProperty<String, TeClassType> type = new WrapperProperty<>(TeClass.class, "type");

    public static final Property<Long> stageId = new Property<>(TeClass.class, "stageId");

    /**
     * stage_id, stage_scId and stage_tpyId are copied from the attached stage and form the foreign
     * key to TeStage; stageId is a separate plain column that the key does not include.
     */
    public static final Property<Long> stage_id = new Property<>(TeClass.class, "stage_id");

    public static final Property<String> stage_scId = new Property<>(TeClass.class, "stage_scId");

    public static final Property<Long> stage_tpyId = new Property<>(TeClass.class, "stage_tpyId");

    public static final Property<Integer> permissionType = new Property<>(TeClass.class, "permissionType");

    /**
     * Order here matches the column order of the INSERT statement and the slot order used in
     * bindToInsertStatement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, fullTitle, title, tpyId, type, stageId, stage_id, stage_scId, stage_tpyId, permissionType};

    public TeClass_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TeClass> getModelClass() {
        return TeClass.class;
    }

    @Override
    public final String getTableName() {
        return "`TeClass`";
    }

    @Override
    public final TeClass newInstance() {
        return new TeClass();
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting first lets both "id" and "`id`" match the same case; any other name throws
        // instead of returning null.
        String column = QueryBuilder.quoteIfNeeded(name);
        switch (column) {
            case "`id`":
                return id;
            case "`scId`":
                return scId;
            case "`fullTitle`":
                return fullTitle;
            case "`title`":
                return title;
            case "`tpyId`":
                return tpyId;
            case "`type`":
                return type;
            case "`stageId`":
                return stageId;
            case "`stage_id`":
                return stage_id;
            case "`stage_scId`":
                return stage_scId;
            case "`stage_tpyId`":
                return stage_tpyId;
            case "`permissionType`":
                return permissionType;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void saveForeignKeys(TeClass model, DatabaseWrapper wrapper) {
        // The stage is saved before the class row so the stage row that the three foreign-key
        // columns point at can exist; with no stage, nothing is saved and the key columns are
        // written as null.
        if (model.getStage() != null) {
            model.getStage().save(wrapper);
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TeClass model) {
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        values.put("`fullTitle`", model.fullTitle);
        values.put("`title`", model.title);
        values.put("`tpyId`", model.tpyId);
        // A null type is stored as SQL NULL rather than as a name.
        values.put("`type`", model.getType() != null ? model.getType().name() : null);
        values.put("`stageId`", model.stageId);
        // With no stage, all three foreign-key columns are nulled together, so a partial key is
        // never written.
        if (model.getStage() != null) {
            values.put("`stage_id`", model.getStage().id);
            values.put("`stage_scId`", model.getStage().scId);
            values.put("`stage_tpyId`", model.getStage().getTpyId());
        } else {
            values.putNull("`stage_id`");
            values.putNull("`stage_scId`");
            values.putNull("`stage_tpyId`");
        }
        values.put("`permissionType`", model.permissionType);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TeClass model, int start) {
        // Slots are offset by start; with start 0, id goes to slot 1 and permissionType to slot
        // 11, matching the eleven placeholders of getCompiledStatementQuery.
        statement.bindLong(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.scId);
        statement.bindStringOrNull(3 + start, model.fullTitle);
        statement.bindStringOrNull(4 + start, model.title);
        statement.bindLong(5 + start, model.tpyId);
        statement.bindStringOrNull(6 + start, model.getType() != null ? model.getType().name() : null);
        statement.bindLong(7 + start, model.stageId);
        if (model.getStage() != null) {
            statement.bindLong(8 + start, model.getStage().id);
            statement.bindStringOrNull(9 + start, model.getStage().scId);
            statement.bindLong(10 + start, model.getStage().getTpyId());
        } else {
            statement.bindNull(8 + start);
            statement.bindNull(9 + start);
            statement.bindNull(10 + start);
        }
        statement.bindLong(11 + start, model.permissionType);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TeClass model) {
        // Slots 1 to 11 fill the SET list in table column order; slots 12 to 15 fill the WHERE
        // key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindStringOrNull(3, model.fullTitle);
        statement.bindStringOrNull(4, model.title);
        statement.bindLong(5, model.tpyId);
        statement.bindStringOrNull(6, model.getType() != null ? model.getType().name() : null);
        statement.bindLong(7, model.stageId);
        if (model.getStage() != null) {
            statement.bindLong(8, model.getStage().id);
            statement.bindStringOrNull(9, model.getStage().scId);
            statement.bindLong(10, model.getStage().getTpyId());
        } else {
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
        }
        statement.bindLong(11, model.permissionType);
        // The WHERE key is taken from the model's current values, the same ones written to slots
        // 1, 2, 5 and 6. Changing a key field on the model therefore makes the update look for a
        // row with the new key, not move the old row.
        statement.bindLong(12, model.id);
        statement.bindStringOrNull(13, model.scId);
        statement.bindLong(14, model.tpyId);
        statement.bindStringOrNull(15, model.getType() != null ? model.getType().name() : null);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TeClass model) {
        // Bind order follows the WHERE clause of getDeleteStatementQuery: id, scId, tpyId, type.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindLong(3, model.tpyId);
        statement.bindStringOrNull(4, model.getType() != null ? model.getType().name() : null);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TeClass`(`id`,`scId`,`fullTitle`,`title`,`tpyId`,`type`,`stageId`,`stage_id`,`stage_scId`,`stage_tpyId`,`permissionType`)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TeClass` SET `id`=?" +
                ",`scId`=?" +
                ",`fullTitle`=?" +
                ",`title`=?" +
                ",`tpyId`=?" +
                ",`type`=?" +
                ",`stageId`=?" +
                ",`stage_id`=?" +
                ",`stage_scId`=?" +
                ",`stage_tpyId`=?" +
                ",`permissionType`=? WHERE `id`=?" +
                " AND `scId`=?" +
                " AND `tpyId`=?" +
                " AND `type`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TeClass` WHERE `id`=? AND `scId`=? AND `tpyId`=? AND `type`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key targets TeStage's three-part key, with cascade declared on update and
        // delete. stageId plays no part in it.
        return "CREATE TABLE IF NOT EXISTS `TeClass`(`id` INTEGER, `scId` TEXT, `fullTitle` TEXT, `title` TEXT, `tpyId` INTEGER, `type` TEXT, `stageId` INTEGER" +
                ", `stage_id` INTEGER ,`stage_scId` TEXT ,`stage_tpyId` INTEGER" +
                ", `permissionType` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`, `type`), FOREIGN KEY(`stage_id`, `stage_scId`, `stage_tpyId`) REFERENCES " + FlowManager.getTableName(TeStage.class) + "(`id`, `scId`, `tpyId`) ON UPDATE CASCADE ON DELETE CASCADE" +
                ");";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TeClass model) {
        // The OrDefault getters fall back to the cursor's default value when a column is absent or
        // null, so partial projections still load.
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        model.fullTitle = cursor.getStringOrDefault("fullTitle");
        model.title = cursor.getStringOrDefault("title");
        model.tpyId = cursor.getLongOrDefault("tpyId");

        // A missing column, a NULL, or a stored name that valueOf rejects all leave the type as
        // null, so a renamed enum constant never makes loading throw.
        int type_index = cursor.getColumnIndex("type");
        if (type_index != -1 && !cursor.isNull(type_index)) {
            try {
                model.setType(TeClassType.valueOf(cursor.getString(type_index)));
            } catch (IllegalArgumentException e) {
                model.setType(null);
            }
        } else
            model.setType(null);

        model.stageId = cursor.getLongOrDefault("stageId");
        // The stage is looked up only when all three key columns exist and are non-null. Each such
        // row then costs one extra single-row query, and querySingle yields null if no TeStage
        // matches. For example, stage_id 4, stage_scId "a" and stage_tpyId 2 select the TeStage
        // with id 4, scId "a" and tpyId 2.
        int stage_id_index = cursor.getColumnIndex("stage_id");
        int stage_scId_index = cursor.getColumnIndex("stage_scId");
        int stage_tpyId_index = cursor.getColumnIndex("stage_tpyId");
        if (stage_id_index != -1 && !cursor.isNull(stage_id_index) &&
                stage_scId_index != -1 && !cursor.isNull(stage_scId_index) &&
                stage_tpyId_index != -1 && !cursor.isNull(stage_tpyId_index))

            model.setStage(SQLite.select().
                    from(TeStage.class)
                    .where()
                    .and(TeStage_Table.id.eq(cursor.getLong(stage_id_index)))
                    .and(TeStage_Table.scId.eq(cursor.getString(stage_scId_index)))
                    .and(TeStage_Table.tpyId.eq(cursor.getLong(stage_tpyId_index)))
                    .querySingle());
        else
            model.setStage(null);


        model.permissionType = cursor.getIntOrDefault("permissionType");

        model.getStudents();
    }

    @Override
    public final boolean exists(TeClass model, DatabaseWrapper wrapper) {
        // A row exists when at least one row matches all four primary-key conditions built by
        // getPrimaryConditionClause.
        return SQLite.selectCountOf()
                .from(TeClass.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TeClass model) {
        // The clause mirrors PRIMARY KEY(id, scId, tpyId, type) and is used by exists; a null type
        // is compared as null.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        clause.and(tpyId.eq(model.tpyId));
        String type_value =  model.getType() != null ? model.getType().name() : null;
        clause.and(type.invertProperty().eq(type_value));
        return clause;
    }

    /**
     * Deleting a class also deletes its students.
     */
    @Override
    public final boolean delete(TeClass model) {
        // Students are deleted whether or not the class delete succeeded, and the result reflects
        // only the class row.
        boolean result = super.delete(model);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).deleteAll(model.getStudents());
        // The in-memory list is cleared even when the delete returned false.
        model.students = null;
        return result;
    }

    @Override
    public final boolean delete(TeClass model, DatabaseWrapper wrapper) {
        // Passing the wrapper keeps the student deletes on the same database connection as the
        // class delete.
        boolean result = super.delete(model, wrapper);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).deleteAll(model.getStudents(), wrapper);
        model.students = null;
        return result;
    }

    /**
     * Saving a class also saves its students.
     */
    @Override
    public final boolean save(TeClass model) {
        // Students are saved after the class row and regardless of its result; a null list skips
        // them.
        boolean result = super.save(model);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).saveAll(model.getStudents());
        return result;
    }

    @Override
    public final long insert(TeClass model) {
        // The returned value comes from the class insert alone; outcomes of the student inserts
        // are not reflected in it.
        long result = super.insert(model);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).insertAll(model.getStudents());
        return result;
    }

    @Override
    public final boolean update(TeClass model) {
        // The update of the students runs even when the class update matched no row.
        boolean result = super.update(model);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).updateAll(model.getStudents());
        return result;
    }

    @Override
    public final boolean save(TeClass model, DatabaseWrapper wrapper) {
        // Same cascade as save(TeClass), with every write going through the given wrapper.
        boolean result = super.save(model, wrapper);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).saveAll(model.getStudents(), wrapper);
        return result;
    }


    @Override
    public final long insert(TeClass model, DatabaseWrapper wrapper) {
        // Same cascade as insert(TeClass), with the student inserts sharing the caller's wrapper.
        long result = super.insert(model, wrapper);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).insertAll(model.getStudents(), wrapper);
        return result;
    }

    @Override
    public final boolean update(TeClass model, DatabaseWrapper wrapper) {
        // Same cascade as update(TeClass), run on the given wrapper.
        boolean result = super.update(model, wrapper);
        if (model.getStudents() != null)
            FlowManager.getModelAdapter(TeStudent.class).updateAll(model.getStudents(), wrapper);
        return result;
    }
}
