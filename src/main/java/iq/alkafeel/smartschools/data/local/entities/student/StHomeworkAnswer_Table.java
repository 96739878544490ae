/*
 * Maps StHomeworkAnswer objects to and from the SQLite table StHomeworkAnswer through DBFlow's
 * ModelAdapter. It declares one typed Property per column and binds model values to insert, update
 * and delete statements in a fixed column order. It also fills models back from cursors. The two
 * date columns pass through a ZonedDateTime converter taken from the DatabaseHolder at
 * construction, and the static date properties reach that converter through the adapter instance
 * held by FlowManager. Rows are identified by the pair id and scId, which the update and delete
 * WHERE clauses, exists and getPrimaryConditionClause all use. The save, insert, update and delete
 * overrides run the base operation on the answer row first, then apply the matching operation to
 * the model's ModelFile list when it is non-null.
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

/**
 * This is generated code. Please do not modify
 */
public final class StHomeworkAnswer_Table extends ModelAdapter<StHomeworkAnswer> {
    /**
     * Primary Key
     */
    public static final Property<Long> id = new Property<>(StHomeworkAnswer.class, "id");

    /**
     * scId is the second half of the composite primary key, so two answers may share an id as long
     * as their scId values differ.
     */
    public static final Property<String> scId = new Property<>(StHomeworkAnswer.class, "scId");

    public static final Property<Long> spyId = new Property<>(StHomeworkAnswer.class, "spyId");

    public static final Property<Long> hwId = new Property<>(StHomeworkAnswer.class, "hwId");

    /**
     * The getter defers the converter lookup until a query needs it: it asks FlowManager for this
     * adapter instance and returns its converter field, so a static property can use an instance
     * field.
     */
    public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<>(StHomeworkAnswer.class, "date", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(
                        Class<?> modelClass) {
                    return ((StHomeworkAnswer_Table) FlowManager.getInstanceAdapter(
                            modelClass)).global_typeConverterZoneDateTimeConverter;
                }
            });

    public static final Property<String> answer = new Property<>(StHomeworkAnswer.class, "answer");

    public static final Property<Integer> rating = new Property<>(StHomeworkAnswer.class, "rating");

    public static final Property<Boolean> isDone = new Property<>(StHomeworkAnswer.class, "isDone");

    public static final Property<String> teacherComment = new Property<>(StHomeworkAnswer.class, "teacherComment");

    /**
     * Uses the same lazy converter lookup as date, so commentDate is written and read in the same
     * text form as date.
     */
    public static final TypeConvertedProperty<String, ZonedDateTime> commentDate = new TypeConvertedProperty<>(StHomeworkAnswer.class, "commentDate", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(
                        Class<?> modelClass) {
                    return ((StHomeworkAnswer_Table) FlowManager.getInstanceAdapter(
                            modelClass)).global_typeConverterZoneDateTimeConverter;
                }
            });

    /**
     * The order matches the insert and update column lists and bind slots 1 to 10; reordering one
     * without the others would shift values into the wrong columns.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, spyId, hwId, date, answer, rating, isDone, teacherComment, commentDate};

    /**
     * Shared by both date properties and by every bind and load method; it is assigned once, in
     * the constructor.
     */
    private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

    public StHomeworkAnswer_Table(DatabaseHolder holder,
                                  DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast requires the holder to have registered a ZoneDateTimeConverter for
        // ZonedDateTime; any other converter type would throw ClassCastException here.
        global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    }

    @Override
    public final Class<StHomeworkAnswer> getModelClass() {
        return StHomeworkAnswer.class;
    }

    @Override
    public final String getTableName() {
        return "`StHomeworkAnswer`";
    }

    @Override
    public final StHomeworkAnswer newInstance() {
        return new StHomeworkAnswer();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded adds backticks to a bare name, so both rating and `rating` reach the
        // rating case below.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`": {
                return id;
            }
            case "`scId`": {
                return scId;
            }
            case "`spyId`": {
                return spyId;
            }
            case "`hwId`": {
                return hwId;
            }
            case "`date`": {
                return date;
            }
            case "`answer`": {
                return answer;
            }
            case "`rating`": {
                return rating;
            }
            case "`isDone`": {
                return isDone;
            }
            case "`teacherComment`": {
                return teacherComment;
            }
            case "`commentDate`": {
                return commentDate;
            }
            default: {
                // Any name outside these ten columns, such as a column of another table, throws
                // here instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, StHomeworkAnswer model) {
        // The keys carry the same backtick quoting as the statement text; id and scId are read
        // straight from fields, while the other columns go through getters.
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        values.put("`spyId`", model.getSpyId());
        values.put("`hwId`", model.getHwId());
        // A null date is stored as SQL NULL and never reaches the converter.
        values.put("`date`", model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
        values.put("`answer`", model.getAnswer());
        values.put("`rating`", model.getRating());
        // The boolean is stored as 1 or 0 to fit the INTEGER isDone column; loadFromCursor reads
        // it back with getBoolean.
        values.put("`isDone`", model.isDone() ? 1 : 0);
        values.put("`teacherComment`", model.getTeacherComment());
        values.put("`commentDate`", model.getCommentDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCommentDate()) : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, StHomeworkAnswer model,
                                            int start) {
        // start shifts every slot so these ten values can follow other parameters in one
        // statement; with start 0, id binds to slot 1 and commentDate to slot 10.
        statement.bindLong(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.scId);
        statement.bindLong(3 + start, model.getSpyId());
        statement.bindLong(4 + start, model.getHwId());
        statement.bindStringOrNull(5 + start, model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
        statement.bindStringOrNull(6 + start, model.getAnswer());
        statement.bindLong(7 + start, model.getRating());
        statement.bindLong(8 + start, model.isDone() ? 1 : 0);
        statement.bindStringOrNull(9 + start, model.getTeacherComment());
        statement.bindStringOrNull(10 + start, model.getCommentDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCommentDate()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, StHomeworkAnswer model) {
        // Slots 1 to 10 fill the SET list of getUpdateStatementQuery in column order.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindLong(3, model.getSpyId());
        statement.bindLong(4, model.getHwId());
        statement.bindStringOrNull(5, model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
        statement.bindStringOrNull(6, model.getAnswer());
        statement.bindLong(7, model.getRating());
        statement.bindLong(8, model.isDone() ? 1 : 0);
        statement.bindStringOrNull(9, model.getTeacherComment());
        statement.bindStringOrNull(10, model.getCommentDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCommentDate()) : null);
        // Slots 11 and 12 fill WHERE id=? AND scId=?, so the row is found by the model's current
        // key; because id and scId also appear in SET, the key is rewritten with the same values.
        statement.bindLong(11, model.id);
        statement.bindStringOrNull(12, model.scId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            StHomeworkAnswer model) {
        // Binds the two key parts in the order of the WHERE clause in getDeleteStatementQuery.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `StHomeworkAnswer`(`id`,`scId`,`spyId`,`hwId`,`date`,`answer`,`rating`,`isDone`,`teacherComment`,`commentDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `StHomeworkAnswer` SET `id`=?,`scId`=?,`spyId`=?,`hwId`=?,`date`=?,`answer`=?,`rating`=?,`isDone`=?,`teacherComment`=?,`commentDate`=? WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `StHomeworkAnswer` WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The composite PRIMARY KEY makes SQLite reject a plain insert of a second row with the
        // same id and scId pair.
        return "CREATE TABLE IF NOT EXISTS `StHomeworkAnswer`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `hwId` INTEGER, `date` TEXT, `answer` TEXT, `rating` INTEGER, `isDone` INTEGER, `teacherComment` TEXT, `commentDate` TEXT, PRIMARY KEY(`id`, `scId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, StHomeworkAnswer model) {
        // The OrDefault helpers return a default value when the column is absent from the cursor
        // or holds NULL, so partial projections still load.
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        model.setSpyId(cursor.getLongOrDefault("spyId"));
        model.setHwId(cursor.getLongOrDefault("hwId"));
        // getColumnIndex returns -1 when the cursor lacks the column, which sends the load to the
        // fallback branch.
        int index_date = cursor.getColumnIndex("date");
        if (index_date != -1 && !cursor.isNull(index_date)) {
            model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_date)));
        } else {
            // For a missing or NULL date the converter is still called with null, so the model
            // receives whatever the converter maps null to.
            model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
        }
        model.setAnswer(cursor.getStringOrDefault("answer"));
        model.setRating(cursor.getIntOrDefault("rating"));
        int index_isDone = cursor.getColumnIndex("isDone");
        if (index_isDone != -1 && !cursor.isNull(index_isDone)) {
            model.setDone(cursor.getBoolean(index_isDone));
        } else {
            // A missing or NULL isDone column loads as false.
            model.setDone(false);
        }
        model.setTeacherComment(cursor.getStringOrDefault("teacherComment"));
        int index_commentDate = cursor.getColumnIndex("commentDate");
        if (index_commentDate != -1 && !cursor.isNull(index_commentDate)) {
            model.setCommentDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_commentDate)));
        } else {
            model.setCommentDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
        }
        // Runs only after every column is set, so getFiles sees the loaded id and scId; its return
        // value is not used.
        model.getFiles();
    }

    @Override
    public final boolean exists(StHomeworkAnswer model, DatabaseWrapper wrapper) {
        // Checks for a row with this model's id and scId, using the clause built by
        // getPrimaryConditionClause.
        return SQLite.selectCountOf()
                .from(StHomeworkAnswer.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(StHomeworkAnswer model) {
        // The two conditions are joined with AND, so only the exact id and scId pair matches; id
        // alone matches nothing.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        return clause;
    }

    /**
     * Custom saver method
     *
     * @param model StHomeworkAnswer
     * @return boolean
     */
    @Override
    public final boolean delete(StHomeworkAnswer model) {
        // The answer row is deleted first and its files afterwards whatever the result; the
        // returned value reflects only the answer row.
        boolean result = super.delete(model);
        if (model.getFiles() != null) {
            FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
        }
        // The file list is cleared even when the delete returned false, so later calls on this
        // object see null from getFiles unless it supplies a list again.
        model.setFiles(null);
        return result;
    }

    /**
     * Custom saver method
     *
     * @param model   StHomeworkAnswer
     * @param wrapper DatabaseWrapper
     * @return boolean
     */
    @Override
    public final boolean delete(StHomeworkAnswer model, DatabaseWrapper wrapper) {
        boolean result = super.delete(model, wrapper);
        if (model.getFiles() != null) {
            // Matches the single-argument delete, but removes the files on the given wrapper, so
            // both steps run on the connection or transaction the caller passed.
            FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
        }
        model.setFiles(null);
        return result;
    }

    /**
     * Custom saver method
     *
     * @param model StHomeworkAnswer
     * @return boolean
     */
    @Override
    public final boolean save(StHomeworkAnswer model) {
        // The boolean comes only from saving the answer row; the files are saved afterwards and do
        // not change it.
        boolean result = super.save(model);
        if (model.getFiles() != null) {
            FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
        }
        return result;
    }

    /**
     * Custom saver method
     *
     * @param model StHomeworkAnswer
     * @return long
     */
    @Override
    public final long insert(StHomeworkAnswer model) {
        // The returned value is the answer insert's result alone; files are inserted afterwards
        // only when the list is non-null.
        long result = super.insert(model);
        if (model.getFiles() != null) {
            FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
        }
        return result;
    }

    /**
     * Custom saver method
     *
     * @param model StHomeworkAnswer
     * @return boolean
     */
    @Override
    public final boolean update(StHomeworkAnswer model) {
        // Files go through updateAll rather than saveAll, so they follow the same update behaviour
        // as the answer row.
        boolean result = super.update(model);
        if (model.getFiles() != null) {
            FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
        }
        return result;
    }

    /**
     * Custom saver method
     *
     * @param model   StHomeworkAnswer
     * @param wrapper DatabaseWrapper
     * @return boolean
     */
    @Override
    public final boolean save(StHomeworkAnswer model, DatabaseWrapper wrapper) {
        // Wrapper version of save; the files are saved on the same wrapper, after the answer row.
        boolean result = super.save(model, wrapper);
        if (model.getFiles() != null) {
            FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
        }
        return result;
    }

    /**
     * Custom saver method
     *
     * @param model   StHomeworkAnswer
     * @param wrapper DatabaseWrapper
     * @return long
     */
    @Override
    public final long insert(StHomeworkAnswer model, DatabaseWrapper wrapper) {
        // Wrapper version of insert; the files are inserted on the same wrapper, and only the
        // answer insert's result is returned.
        long result = super.insert(model, wrapper);
        if (model.getFiles() != null) {
            FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
        }
        return result;
    }

    /**
     * Custom saver method
     *
     * @param model   StHomeworkAnswer
     * @param wrapper DatabaseWrapper
     * @return boolean
     */
    @Override
    public final boolean update(StHomeworkAnswer model, DatabaseWrapper wrapper) {
        // Wrapper version of update; the files are updated on the same wrapper after the answer
        // row, and their outcome does not change the returned boolean.
        boolean result = super.update(model, wrapper);
        if (model.getFiles() != null) {
            FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
        }
        return result;
    }

}
