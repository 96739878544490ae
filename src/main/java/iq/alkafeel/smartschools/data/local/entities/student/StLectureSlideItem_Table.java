/*
 * Maps StLectureSlideItem objects to and from rows of the StLectureSlideItem SQLite table through
 * DBFlow's ModelAdapter contract. Static Property objects name the thirteen columns for building
 * type-safe queries, and the bind methods write model fields into insert, update and delete
 * statements in one fixed column order. That order must match the SQL strings returned by the
 * query getters. The attached file is flattened into four file_ columns that form a composite
 * foreign key to ModelFile; saveForeignKeys stores it first, and loadFromCursor fetches it back
 * with a separate query. Rows are identified by the pair id and scId, which drives every WHERE
 * clause as well as exists and getPrimaryConditionClause.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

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

public final class StLectureSlideItem_Table extends ModelAdapter<StLectureSlideItem> {


    public static final Property<Long> id = new Property<>(StLectureSlideItem.class, "id");

    public static final Property<String> scId = new Property<>(StLectureSlideItem.class, "scId");

    public static final Property<String> text = new Property<>(StLectureSlideItem.class, "text");

    public static final Property<Long> file_id = new Property<>(StLectureSlideItem.class, "file_id");

    public static final Property<String> file_scId = new Property<>(StLectureSlideItem.class, "file_scId");

    public static final Property<Long> file_modelId = new Property<>(StLectureSlideItem.class, "file_modelId");

    public static final Property<ModelFileType> file_modelType = new Property<>(StLectureSlideItem.class, "file_modelType");

    public static final Property<Long> pageId = new Property<>(StLectureSlideItem.class, "pageId");

    public static final Property<Long> lectureId = new Property<>(StLectureSlideItem.class, "lectureId");

    public static final Property<Long> spyId = new Property<>(StLectureSlideItem.class, "spyId");

    public static final Property<String> type = new Property<>(StLectureSlideItem.class, "type");

    public static final Property<String> imageScale = new Property<>(StLectureSlideItem.class, "imageScale");

    public static final Property<String> youtubeUrl = new Property<>(StLectureSlideItem.class, "youtubeUrl");

    /**
     * Holds the columns in the same order as the INSERT column list and the CREATE TABLE
     * statement, so index i here lines up with placeholder i + 1 of the insert query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, text, file_id, file_scId, file_modelId, file_modelType, pageId, lectureId, spyId, type, imageScale, youtubeUrl};

    /**
     * Converts between ModelFileType and the TEXT value stored in file_modelType, in both
     * directions: when binding values and when rebuilding the file lookup in loadFromCursor.
     */
    private final ModelFileTypeConverter typeConverterModelFileType;

    public StLectureSlideItem_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast expects the holder to return a ModelFileTypeConverter for ModelFileType; any
        // other registered converter type would throw ClassCastException when this adapter is
        // constructed.
        typeConverterModelFileType = (ModelFileTypeConverter) databaseHolder.getTypeConverterForClass(ModelFileType.class);
    }

    @Override
    public final Class<StLectureSlideItem> getModelClass() {
        return StLectureSlideItem.class;
    }


    @Override
    public final String getTableName() {
        return "`StLectureSlideItem`";
    }

    @Override
    public final StLectureSlideItem newInstance() {
        return new StLectureSlideItem();
    }


    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks, so both "id" and "`id`" reach the same case below; any
        // name not listed falls through to the IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`scId`": {
                return scId;
            }
            case "`text`": {
                return text;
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
            case "`pageId`": {
                return pageId;
            }
            case "`lectureId`": {
                return lectureId;
            }
            case "`spyId`": {
                return spyId;
            }
            case "`type`": {
                return type;
            }
            case "`imageScale`": {
                return imageScale;
            }
            case "`youtubeUrl`": {
                return youtubeUrl;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }

    }

    @Override
    public final void saveForeignKeys(StLectureSlideItem model, DatabaseWrapper wrapper) {
        // Saves the referenced ModelFile before this row is written, so the four file_ key columns
        // point at a stored ModelFile row; when there is no file, nothing is saved and the columns
        // are written as null.
        if (model.getFile() != null) {
            model.getFile().save(wrapper);
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, StLectureSlideItem model) {
        contentValues.put("`id`", model.id);
        contentValues.put("`scId`", model.scId);
        contentValues.put("`text`", model.getText());
        // With no file, all four foreign key columns become null; with a file whose model type is
        // null, only file_modelType is null and the other three still carry the file's values.
        if (model.getFile() != null) {
            contentValues.put("`file_id`", model.getFile().id);
            contentValues.put("`file_scId`", model.getFile().scId);
            contentValues.put("`file_modelId`", model.getFile().getModelId());
            contentValues.put("`file_modelType`", model.getFile().getModelType() != null ? typeConverterModelFileType.getDBValue(model.getFile().getModelType()) : null);
        } else {
            contentValues.putNull("`file_id`");
            contentValues.putNull("`file_scId`");
            contentValues.putNull("`file_modelId`");
            contentValues.putNull("`file_modelType`");
        }
        contentValues.put("`pageId`", model.getPageId());
        contentValues.put("`lectureId`", model.getLectureId());
        contentValues.put("`spyId`", model.getSpyId());
        contentValues.put("`type`", model.getType());
        contentValues.put("`imageScale`", model.getImageScale());
        contentValues.put("`youtubeUrl`", model.getYoutubeUrl());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, StLectureSlideItem model, int start) {
        // Each placeholder index is offset by start, so the same binding can fill a statement
        // whose placeholders are shifted; with start 0, id goes to placeholder 1 and youtubeUrl to
        // placeholder 13, matching the INSERT column order.
        databaseStatement.bindLong(1 + start, model.id);
        databaseStatement.bindStringOrNull(2 + start, model.scId);
        databaseStatement.bindStringOrNull(3 + start, model.getText());
        // Mirrors bindToInsertValues: a missing file binds null to placeholders 4 through 7 so the
        // composite foreign key is left empty as a whole.
        if (model.getFile() != null) {
            databaseStatement.bindLong(4 + start, model.getFile().id);
            databaseStatement.bindStringOrNull(5 + start, model.getFile().scId);
            databaseStatement.bindLong(6 + start, model.getFile().getModelId());
            databaseStatement.bindStringOrNull(7 + start, model.getFile().getModelType() != null ? typeConverterModelFileType.getDBValue(model.getFile().getModelType()) : null);
        } else {
            databaseStatement.bindNull(4 + start);
            databaseStatement.bindNull(5 + start);
            databaseStatement.bindNull(6 + start);
            databaseStatement.bindNull(7 + start);
        }
        // pageId, lectureId and spyId are bound with bindLong, so each is always written as a
        // number and never as SQL NULL.
        databaseStatement.bindLong(8 + start, model.getPageId());
        databaseStatement.bindLong(9 + start, model.getLectureId());
        databaseStatement.bindLong(10 + start, model.getSpyId());
        databaseStatement.bindStringOrNull(11 + start, model.getType());
        databaseStatement.bindStringOrNull(12 + start, model.getImageScale());
        databaseStatement.bindStringOrNull(13 + start, model.getYoutubeUrl());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, StLectureSlideItem model) {
        // Placeholders 1 to 13 fill the SET list in column order; the key values are bound again
        // at 14 and 15 for the WHERE clause.
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.scId);
        databaseStatement.bindStringOrNull(3, model.getText());
        if (model.getFile() != null) {
            databaseStatement.bindLong(4, model.getFile().id);
            databaseStatement.bindStringOrNull(5, model.getFile().scId);
            databaseStatement.bindLong(6, model.getFile().getModelId());
            databaseStatement.bindStringOrNull(7, model.getFile().getModelType() != null ? typeConverterModelFileType.getDBValue(model.getFile().getModelType()) : null);
        } else {
            databaseStatement.bindNull(4);
            databaseStatement.bindNull(5);
            databaseStatement.bindNull(6);
            databaseStatement.bindNull(7);
        }
        databaseStatement.bindLong(8, model.getPageId());
        databaseStatement.bindLong(9, model.getLectureId());
        databaseStatement.bindLong(10, model.getSpyId());
        databaseStatement.bindStringOrNull(11, model.getType());
        databaseStatement.bindStringOrNull(12, model.getImageScale());
        databaseStatement.bindStringOrNull(13, model.getYoutubeUrl());
        // These fill WHERE `id`=? AND `scId`=? with the model's current key, so the update targets
        // the row that has the same key; because SET writes those same values, the key never
        // changes through an update.
        databaseStatement.bindLong(14, model.id);
        databaseStatement.bindStringOrNull(15, model.scId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, StLectureSlideItem model) {
        // Binds the two key placeholders of the DELETE query, id first and then scId, in the order
        // they appear in its WHERE clause.
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.scId);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `StLectureSlideItem`(`id`,`scId`,`text`,`file_id`,`file_scId`,`file_modelId`,`file_modelType`,`pageId`,`lectureId`,`spyId`,`type`,`imageScale`,`youtubeUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list has 13 placeholders and the WHERE clause has 2, giving the 15 positions
        // used by bindToUpdateStatement.
        return "UPDATE `StLectureSlideItem` SET `id`=?,`scId`=?,`text`=?,`file_id`=?,`file_scId`=?,`file_modelId`=?,`file_modelType`=?,`pageId`=?,`lectureId`=?,`spyId`=?,`type`=?,`imageScale`=?,`youtubeUrl`=? WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `StLectureSlideItem` WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The primary key is the pair (id, scId). The four file_ columns reference ModelFile's own
        // four-part key, and the referenced table name is looked up through FlowManager at the
        // time this query is built. NO ACTION means deleting or changing a ModelFile does not
        // cascade into this table.
        return "CREATE TABLE IF NOT EXISTS `StLectureSlideItem`(`id` INTEGER, `scId` TEXT, `text` TEXT, `file_id` INTEGER ,`file_scId` TEXT ,`file_modelId` INTEGER ,`file_modelType` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `spyId` INTEGER, `type` TEXT, `imageScale` TEXT, `youtubeUrl` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`file_id`, `file_scId`, `file_modelId`, `file_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, StLectureSlideItem model) {
        // getLongOrDefault and getStringOrDefault fall back to a default when the column is
        // missing from the cursor or holds null, so a partial projection still loads without
        // throwing.
        model.id = flowCursor.getLongOrDefault( "id");
        model.scId = flowCursor.getStringOrDefault( "scId");
        model.setText(flowCursor.getStringOrDefault( "text"));
        // getColumnIndex returns -1 for a column the cursor does not contain; the check below
        // relies on that value.
        int index_file_id = flowCursor.getColumnIndex("file_id");
        int index_file_scId = flowCursor.getColumnIndex("file_scId");
        int index_file_modelId = flowCursor.getColumnIndex("file_modelId");
        int index_file_modelType = flowCursor.getColumnIndex("file_modelType");
        // The file is looked up only when all four key columns are present and non-null; a row
        // missing any one of them gets a null file. Each matching row costs one extra SELECT
        // against ModelFile.
        if (index_file_id != -1 && !flowCursor.isNull(index_file_id) &&
                index_file_scId != -1 && !flowCursor.isNull(index_file_scId) &&
                index_file_modelId != -1 && !flowCursor.isNull(index_file_modelId) &&
                index_file_modelType != -1 && !flowCursor.isNull(index_file_modelType)) {

            // querySingle yields null when no ModelFile matches all four values, so a row with
            // filled file columns can still load with a null file if that ModelFile row is absent.
            model.setFile(SQLite.select()
                    .from(ModelFile.class)
                    .where()
                        .and(ModelFile_Table.id.eq(flowCursor.getLong(index_file_id)))
                        .and(ModelFile_Table.scId.eq(flowCursor.getString(index_file_scId)))
                        .and(ModelFile_Table.modelId.eq(flowCursor.getLong(index_file_modelId)))
                        .and(ModelFile_Table.modelType.eq(typeConverterModelFileType.getModelValue( flowCursor.getString(index_file_modelType))))
                    .querySingle());
        } else {
            model.setFile(null);
        }
        model.setPageId(flowCursor.getLongOrDefault( "pageId"));
        model.setLectureId(flowCursor.getLongOrDefault( "lectureId"));
        model.setSpyId(flowCursor.getLongOrDefault( "spyId"));
        model.setType(flowCursor.getStringOrDefault( "type"));
        model.setImageScale(flowCursor.getStringOrDefault( "imageScale"));
        model.setYoutubeUrl(flowCursor.getStringOrDefault( "youtubeUrl"));
    }

    @Override
    public final boolean exists(StLectureSlideItem model, DatabaseWrapper wrapper) {
        // Counts rows that match the model's id and scId; hasData reports whether that count is
        // greater than zero, which tells DBFlow whether saving this model should insert a new row
        // or update an existing one.
        return SQLite.selectCountOf()
                .from(StLectureSlideItem.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }


    @Override
    public final OperatorGroup getPrimaryConditionClause(StLectureSlideItem model) {
        // Builds `id` = value AND `scId` = value from the model's current fields; exists uses it,
        // and DBFlow uses it to find this model's row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        return clause;
    }

}
