/*
 * Maps TeStudent to the SQLite table `TeStudent` for DBFlow. It declares one typed Property per
 * column for building queries, and supplies the SQL text for create, insert, update and delete.
 * Bind methods fill each statement's placeholders in the same column order as that SQL.
 * loadFromCursor rebuilds a TeStudent from a result row. The row key is a composite of id, scId,
 * tpyId, classId and type. The enum type is stored as its name() text and parsed back with
 * valueOf.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

import iq.alkafeel.smartschools.utils.TeStudentType;

public final class TeStudent_Table extends ModelAdapter<TeStudent> {


    /**
     * Query-building handles for each column, named after the TeStudent fields they store.
     */
    public static final Property<Long> id = new Property<>(TeStudent.class, "id");
    public static final Property<String> scId = new Property<>(TeStudent.class, "scId");
    public static final Property<Long> tpyId = new Property<>(TeStudent.class, "tpyId");
    public static final Property<Integer> gender = new Property<>(TeStudent.class, "gender");
    public static final Property<Long> personId = new Property<>(TeStudent.class, "personId");
    public static final Property<Long> classId = new Property<Long>(TeStudent.class, "classId");
    public static final Property<String> fullName = new Property<String>(TeStudent.class, "fullName");
    /**
     * Wraps the enum-typed column whose stored form is a String. invertProperty gives the String
     * side for comparisons against stored values.
     */
    public static final WrapperProperty<String, TeStudentType> type = new WrapperProperty<>(TeStudent.class, "type");

    /**
     * Same order as the columns in the insert statement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, tpyId, gender, personId, classId, fullName, type};

    public TeStudent_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TeStudent> getModelClass() {
        return TeStudent.class;
    }

    @Override
    public final String getTableName() {
        return "`TeStudent`";
    }

    @Override
    public final TeStudent newInstance() {
        return new TeStudent();
    }

    @Override
    public final Property getProperty(String name) {
        // Adds backticks when needed, so "id" and "`id`" both reach the same case.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`id`": {
                return id;
            }
            case "`scId`": {
                return scId;
            }
            case "`tpyId`": {
                return tpyId;
            }
            case "`gender`": {
                return gender;
            }
            case "`personId`": {
                return personId;
            }
            case "`classId`": {
                return classId;
            }
            case "`fullName`": {
                return fullName;
            }
            case "`type`": {
                return type;
            }
            default: {
                // Any name that is not one of the eight columns throws rather than returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TeStudent student) {
        values.put("`id`", student.id);
        values.put("`scId`", student.scId);
        values.put("`tpyId`", student.getTpyId());
        values.put("`gender`", student.gender);
        values.put("`personId`", student.personId);
        values.put("`classId`", student.getClassId());
        values.put("`fullName`", student.getFullName());
        values.put("`type`", student.getType() != null ? student.getType().name() : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TeStudent student, int start) {
        statement.bindLong(1 + start, student.id);
        statement.bindStringOrNull(2 + start, student.scId);
        statement.bindLong(3 + start, student.getTpyId());
        statement.bindLong(4 + start, student.gender);
        statement.bindLong(5 + start, student.personId);
        statement.bindLong(6 + start, student.getClassId());
        statement.bindStringOrNull(7 + start, student.getFullName());
        statement.bindStringOrNull(8 + start, student.getType() != null ? student.getType().name() : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TeStudent student) {
        statement.bindLong(1, student.id);
        statement.bindStringOrNull(2, student.scId);
        statement.bindLong(3, student.getTpyId());
        statement.bindLong(4, student.gender);
        statement.bindLong(5, student.personId);
        statement.bindLong(6, student.getClassId());
        statement.bindStringOrNull(7, student.getFullName());
        statement.bindStringOrNull(8, student.getType() != null ? student.getType().name() : null);
        statement.bindLong(9, student.id);
        statement.bindStringOrNull(10, student.scId);
        statement.bindLong(11, student.getTpyId());
        statement.bindLong(12, student.getClassId());
        statement.bindStringOrNull(13, student.getType() != null ? student.getType().name() : null);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TeStudent student) {
        statement.bindLong(1, student.id);
        statement.bindStringOrNull(2, student.scId);
        statement.bindLong(3, student.getTpyId());
        statement.bindLong(4, student.getClassId());
        statement.bindStringOrNull(5, student.getType() != null ? student.getType().name() : null);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TeStudent`(`id`,`scId`,`tpyId`,`gender`,`personId`,`classId`,`fullName`,`type`) VALUES (?,?,?,?," +
                "?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TeStudent` SET `id`=?,`scId`=?,`tpyId`=?,`gender`=?,`personId`=?,`classId`=?,`fullName`=?," +
                "`type`=? WHERE `id`=? AND `scId`=? AND `tpyId`=? AND `classId`=? AND `type`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TeStudent` WHERE `id`=? AND `scId`=? AND `tpyId`=? AND `classId`=? AND `type`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Because the key spans five columns, two rows may share an id as long as they differ in
        // scId, tpyId, classId or type.
        return "CREATE TABLE IF NOT EXISTS `TeStudent`(`id` INTEGER, `scId` TEXT, `tpyId` INTEGER, `gender` INTEGER," +
                " `personId` INTEGER, `classId` INTEGER, `fullName` TEXT, `type` TEXT, PRIMARY KEY(`id`, `scId`, `tpyId`," +
                " `classId`, `type`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TeStudent student) {
        // The OrDefault getters fall back to a default (0 or null) when the column is missing from
        // the cursor or holds NULL.
        student.id = cursor.getLongOrDefault("id");
        student.scId = cursor.getStringOrDefault("scId");
        student.setTpyId(cursor.getLongOrDefault("tpyId"));
        student.gender = cursor.getIntOrDefault("gender");
        student.personId = cursor.getLongOrDefault("personId");
        student.setClassId(cursor.getLongOrDefault("classId"));
        student.setFullName(cursor.getStringOrDefault("fullName"));

        // type is read by hand. A missing column, a NULL value or text that matches no
        // TeStudentType name all leave type null instead of throwing.
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            try {
                student.setType(TeStudentType.valueOf(cursor.getString(index_type)));
            } catch(IllegalArgumentException iae){
                student.setType(null);
            }
        } else {
            student.setType(null);
        }
    }

    @Override
    public final boolean exists(TeStudent student, DatabaseWrapper wrapper) {
        // Counts rows matching the five-column key clause, so existence depends on all five
        // fields.
        return SQLite.selectCountOf().from(TeStudent.class).where(getPrimaryConditionClause(student)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TeStudent student) {
        final OperatorGroup group = OperatorGroup.clause();
        group.and(id.eq(student.id));
        group.and(scId.eq(student.scId));
        group.and(tpyId.eq(student.getTpyId()));
        group.and(classId.eq(student.getClassId()));
        // Compares type by its name() string, the same form the bind methods store.
        group.and(type.invertProperty().eq(student.getType() != null ? student.getType().name() : null));
        return group;
    }
}
