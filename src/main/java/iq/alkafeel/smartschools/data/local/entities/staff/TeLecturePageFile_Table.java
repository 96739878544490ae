/*
 * Maps TeLecturePageFile objects to rows of the `TeLecturePageFile` SQLite table and back, for
 * DBFlow. Each row is keyed by the composite of id, scId and tpyId, and may point at a ModelFile
 * through four foreign-key columns. Writing goes through the bind methods, which must fill
 * placeholders in exactly the column order of the insert, update and delete SQL strings below.
 * Reading goes through loadFromCursor, which rebuilds the file reference with a second query. The
 * ModelFileType converter fetched in the constructor is used on both paths to turn the file's
 * model type into its stored text and back.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.utils.ModelFileType;

/**
 * The only per-instance state is the type converter, so one adapter can serve every
 * TeLecturePageFile. The static Property fields let callers build typed conditions such as
 * `TeLecturePageFile_Table.lectureId.eq(7L)` without writing column names by hand.
 */
public final class TeLecturePageFile_Table extends ModelAdapter<TeLecturePageFile> {
    /**
     * Holds the type converter for {@link ModelFileType}
     */
    private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

    /**
     * Static property for {@link TeLecturePageFile#id}
     */
    public static final Property<Long> id = new Property<>(TeLecturePageFile.class, "id");

    /**
     * Static property for {@link TeLecturePageFile#scId}
     */
    public static final Property<String> scId = new Property<>(TeLecturePageFile.class, "scId");

    /**
     * Static property for the `file_id` foreign key column
     */
    public static final Property<Long> file_id = new Property<>(TeLecturePageFile.class, "file_id");

    /**
     * Static property for the `file_scId` foreign key column
     */
    public static final Property<String> file_scId = new Property<>(TeLecturePageFile.class, "file_scId");

    /**
     * Static property for the `file_modelId` foreign key column
     */
    public static final Property<Long> file_modelId = new Property<>(TeLecturePageFile.class, "file_modelId");

    /**
     * Static property for the `file_modelType` foreign key column
     */
    public static final Property<ModelFileType> file_modelType = new Property<>(TeLecturePageFile.class, "file_modelType");

    /**
     * Static property for {@link TeLecturePageFile#subType}
     */
    public static final Property<String> subType = new Property<>(TeLecturePageFile.class, "subType");

    /**
     * Static property for {@link TeLecturePageFile#lectureId}
     */
    public static final Property<Long> lectureId = new Property<>(TeLecturePageFile.class, "lectureId");

    /**
     * Static property for {@link TeLecturePageFile#type}
     */
    public static final Property<String> type = new Property<>(TeLecturePageFile.class, "type");

    /**
     * Static property for {@link TeLecturePageFile#index}
     */
    public static final Property<Integer> index = new Property<>(TeLecturePageFile.class, "index");

    /**
     * Static property for {@link TeLecturePageFile#tpyId}
     */
    public static final Property<Long> tpyId = new Property<>(TeLecturePageFile.class, "tpyId");

    /**
     * Static property for {@link TeLecturePageFile#cat}
     */
    public static final Property<Integer> cat = new Property<>(TeLecturePageFile.class, "cat");

    /**
     * All column properties of the table
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, file_id, file_scId, file_modelId, file_modelType, subType, lectureId, type, index, tpyId, cat};

    public TeLecturePageFile_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The converter registered for ModelFileType must be a ModelFileTypeConverter, or this
        // cast throws ClassCastException. It has to be registered before this adapter is built,
        // because every bind and load of a non-null model type goes through it.
        global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
    }

    @Override
    public final Class<TeLecturePageFile> getModelClass() {
        return TeLecturePageFile.class;
    }

    @Override
    public final String getTableName() {
        return "`TeLecturePageFile`";
    }

    @Override
    public final TeLecturePageFile newInstance() {
        return new TeLecturePageFile();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks, so both "index" and "`index`" reach the `index` case.
        // Names are matched with exact case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`scId`": {
                return scId;
            }
            case "`file_id`": {
                return file_id;
            }
            case "`file_scId`": {
                return file_scId;
            }
            case "`file_modelId`": {
                return file_modelId;
            }
            case "`file_modelType`": {
                return file_modelType;
            }
            case "`subType`": {
                return subType;
            }
            case "`lectureId`": {
                return lectureId;
            }
            case "`type`": {
                return type;
            }
            case "`index`": {
                return index;
            }
            case "`tpyId`": {
                return tpyId;
            }
            case "`cat`": {
                return cat;
            }
            default:
                // Any name outside the twelve columns, for example one from the link table such as
                // "link", ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void saveForeignKeys(TeLecturePageFile model, DatabaseWrapper wrapper) {
        // Saves the referenced ModelFile with the same wrapper so that a row exists for the four
        // file_* columns to point at. A null file means there is nothing to save, and the columns
        // are stored as null.
        if (model.getFile() != null) {
            model.getFile().save(wrapper);
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TeLecturePageFile model) {
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        if (model.getFile() != null) {
            values.put("`file_id`", model.getFile().id);
            values.put("`file_scId`", model.getFile().scId);
            values.put("`file_modelId`", model.getFile().getModelId());
            // A file whose model type is null stores SQL NULL here instead of calling the
            // converter. Such a row is later read back with no file, because loadFromCursor
            // requires all four columns to be non-null.
            values.put("`file_modelType`", model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
        } else {
            // When there is no file, all four foreign-key columns are cleared together, so they
            // never hold part of a reference.
            values.putNull("`file_id`");
            values.putNull("`file_scId`");
            values.putNull("`file_modelId`");
            values.putNull("`file_modelType`");
        }
        values.put("`subType`", model.getSubType());
        values.put("`lectureId`", model.getLectureId());
        values.put("`type`", model.getType());
        values.put("`index`", model.getIndex());
        values.put("`tpyId`", model.getTpyId());
        values.put("`cat`", model.getCat());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TeLecturePageFile model, int start) {
        // `start` shifts every index so these twelve values can follow parameters bound earlier in
        // the same statement. With start 0 they fill placeholders 1 to 12 of
        // getCompiledStatementQuery in its column order, so reordering either one breaks the
        // mapping.
        statement.bindLong(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.scId);
        if (model.getFile() != null) {
            statement.bindLong(3 + start, model.getFile().id);
            statement.bindStringOrNull(4 + start, model.getFile().scId);
            statement.bindLong(5 + start, model.getFile().getModelId());
            statement.bindStringOrNull(6 + start, model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
        } else {
            statement.bindNull(3 + start);
            statement.bindNull(4 + start);
            statement.bindNull(5 + start);
            statement.bindNull(6 + start);
        }
        statement.bindStringOrNull(7 + start, model.getSubType());
        statement.bindLong(8 + start, model.getLectureId());
        statement.bindStringOrNull(9 + start, model.getType());
        statement.bindLong(10 + start, model.getIndex());
        statement.bindLong(11 + start, model.getTpyId());
        statement.bindLong(12 + start, model.getCat());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TeLecturePageFile model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        if (model.getFile() != null) {
            statement.bindLong(3, model.getFile().id);
            statement.bindStringOrNull(4, model.getFile().scId);
            statement.bindLong(5, model.getFile().getModelId());
            statement.bindStringOrNull(6, model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
        } else {
            statement.bindNull(3);
            statement.bindNull(4);
            statement.bindNull(5);
            statement.bindNull(6);
        }
        statement.bindStringOrNull(7, model.getSubType());
        statement.bindLong(8, model.getLectureId());
        statement.bindStringOrNull(9, model.getType());
        statement.bindLong(10, model.getIndex());
        statement.bindLong(11, model.getTpyId());
        statement.bindLong(12, model.getCat());
        // Parameters 13 to 15 fill the WHERE clause with the model's current id, scId and tpyId.
        // Parameters 1 to 12 repeat the insert order for the SET list, so the update statement
        // takes 15 values in all.
        statement.bindLong(13, model.id);
        statement.bindStringOrNull(14, model.scId);
        statement.bindLong(15, model.getTpyId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TeLecturePageFile model) {
        // The three values follow the key order of getDeleteStatementQuery and
        // getPrimaryConditionClause: id, then scId, then tpyId.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindLong(3, model.getTpyId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TeLecturePageFile`(`id`,`scId`,`file_id`,`file_scId`,`file_modelId`,`file_modelType`,`subType`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TeLecturePageFile` SET `id`=?,`scId`=?,`file_id`=?,`file_scId`=?,`file_modelId`=?,`file_modelType`=?,`subType`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TeLecturePageFile` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The ModelFile table name is looked up at run time through FlowManager instead of being
        // written out. NO ACTION means that updating or deleting a ModelFile row does not cascade
        // to these rows, so their file_* columns can keep pointing at a row that is gone.
        return "CREATE TABLE IF NOT EXISTS `TeLecturePageFile`(`id` INTEGER, `scId` TEXT, `file_id` INTEGER ,`file_scId` TEXT ,`file_modelId` INTEGER ,`file_modelType` TEXT, `subType` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`), FOREIGN KEY(`file_id`, `file_scId`, `file_modelId`, `file_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TeLecturePageFile model) {
        // The OrDefault reads take a default value instead of failing when a column is missing
        // from the cursor or holds NULL. This lets a projection that selects only some columns
        // still load.
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        int index_getFile = cursor.getColumnIndex("file_id");
        int index_file_scId = cursor.getColumnIndex("file_scId");
        int index_file_modelId = cursor.getColumnIndex("file_modelId");
        int index_file_modelType = cursor.getColumnIndex("file_modelType");
        // A file is looked up only when all four columns are present in the cursor and non-null.
        // getColumnIndex returns -1 for a column the query did not select, so a partial projection
        // leaves the file null.
        if (index_getFile != -1 && !cursor.isNull(index_getFile) && index_file_scId != -1 && !cursor.isNull(index_file_scId) && index_file_modelId != -1 && !cursor.isNull(index_file_modelId) && index_file_modelType != -1 && !cursor.isNull(index_file_modelType)) {
            // This runs a separate SELECT on ModelFile for each loaded row, matching all four key
            // parts. querySingle yields null when no such ModelFile row exists, so getFile() can
            // be null even though the columns were set.
            model.setFile(SQLite.select()
                    .from(ModelFile.class)
                    .where()
                    .and(ModelFile_Table.id.eq(cursor.getLong(index_getFile)))
                    .and(ModelFile_Table.scId.eq(cursor.getString(index_file_scId)))
                    .and(ModelFile_Table.modelId.eq(cursor.getLong(index_file_modelId)))
                    .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_file_modelType))))
                    .querySingle());
        } else {
            model.setFile(null);
        }
        model.setSubType(cursor.getStringOrDefault("subType"));
        model.setLectureId(cursor.getLongOrDefault("lectureId"));
        model.setType(cursor.getStringOrDefault("type"));
        model.setIndex(cursor.getIntOrDefault("index"));
        model.setTpyId(cursor.getLongOrDefault("tpyId"));
        model.setCat(cursor.getIntOrDefault("cat"));
    }

    @Override
    public final boolean exists(TeLecturePageFile model, DatabaseWrapper wrapper) {
        // Counts rows that match the three-part key from getPrimaryConditionClause and reports
        // whether any exist. DBFlow uses this to decide between inserting and updating on save.
        return SQLite.selectCountOf()
                .from(TeLecturePageFile.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TeLecturePageFile model) {
        // Builds `id = ? AND scId = ? AND tpyId = ?` from the model. This is the same key used by
        // the update and delete WHERE clauses and by the table's PRIMARY KEY.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        clause.and(tpyId.eq(model.getTpyId()));
        return clause;
    }
}
