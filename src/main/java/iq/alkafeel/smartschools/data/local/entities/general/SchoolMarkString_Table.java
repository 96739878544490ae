/*
 * Maps SchoolMarkString objects to the `school_mark_strings` SQLite table for DBFlow, with rows
 * keyed by the pair id and scId. Each row holds a text string, a typeId and a min-to-max float
 * range; the six static Property fields name these columns for getProperty and for queries. The
 * bind methods fill the `?` slots of the SQL strings returned below in the column order those
 * strings list. exists, update and delete all match on the id and scId pair from
 * getPrimaryConditionClause.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SchoolMarkString_Table extends ModelAdapter<SchoolMarkString> {

    public static final Property<Long> id = new Property<Long>(SchoolMarkString.class, "id");
    public static final Property<String> scId = new Property<String>(SchoolMarkString.class, "scId");
    public static final Property<String> string = new Property<String>(SchoolMarkString.class, "string");
    public static final Property<Integer> typeId = new Property<Integer>(SchoolMarkString.class, "typeId");
    public static final Property<Float> min = new Property<Float>(SchoolMarkString.class, "min");
    public static final Property<Float> max = new Property<Float>(SchoolMarkString.class, "max");
    /**
     * Same order as the insert SQL and the creation query; getAllColumnProperties returns this
     * array as is.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, string, typeId, min, max};

    public SchoolMarkString_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SchoolMarkString> getModelClass() {
        return SchoolMarkString.class;
    }

    @Override
    public final String getTableName() {
        return "`school_mark_strings`";
    }

    @Override
    public final SchoolMarkString newInstance() {
        return new SchoolMarkString();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Bare names are wrapped in backticks first, so "min" and "`min`" both resolve; any name
        // not listed throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`scId`":
                return scId;
            case "`string`":
                return string;
            case "`typeId`":
                return typeId;
            case "`min`":
                return min;
            case "`max`":
                return max;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values,
                                         SchoolMarkString model) {
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        values.put("`string`", model.getString());
        values.put("`typeId`", model.getTypeId());
        // ContentValues keeps min and max as floats here, while the statement binders below widen
        // them to double.
        values.put("`min`", model.getMin());
        values.put("`max`", model.getMax());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            SchoolMarkString model,
                                            int start) {
        // With start 0 the six values go to slots 1 to 6; a larger start lets them follow earlier
        // values in the same statement.
        statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.scId);
        statement.bindStringOrNull(start + 3, model.getString());
        // typeId is stored through bindLong, so the int widens into the INTEGER column.
        statement.bindLong(start + 4, model.getTypeId());
        statement.bindDouble(start + 5, model.getMin());
        statement.bindDouble(start + 6, model.getMax());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            SchoolMarkString model) {
        // Slots 1 to 6 are the SET values, and slots 7 and 8 supply the WHERE key from the same
        // model, so the row updated is the one whose id and scId equal the model's.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindStringOrNull(3, model.getString());
        statement.bindLong(4, model.getTypeId());
        statement.bindDouble(5, model.getMin());
        statement.bindDouble(6, model.getMax());
        statement.bindLong(7, model.id);
        statement.bindStringOrNull(8, model.scId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            SchoolMarkString model) {
        // Two slots, id then scId, matching the WHERE order of getDeleteStatementQuery.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `school_mark_strings`(`id`,`scId`,`string`,`typeId`,`min`,`max`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `school_mark_strings` SET `id`=?,`scId`=?,`string`=?,`typeId`=?,`min`=?,`max`=? WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `school_mark_strings` WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // min and max are REAL columns, and the key is the pair, so the same id can appear once
        // per scId.
        return "CREATE TABLE IF NOT EXISTS `school_mark_strings`(`id` INTEGER, `scId` TEXT, `string` TEXT, `typeId` INTEGER, `min` REAL, `max` REAL, PRIMARY KEY(`id`, `scId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
                                     SchoolMarkString model) {
        // A missing column or a NULL value reads as the FlowCursor default instead of throwing.
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        model.setString(cursor.getStringOrDefault("string"));
        model.setTypeId(cursor.getIntOrDefault("typeId"));
        model.setMin(cursor.getFloatOrDefault("min"));
        model.setMax(cursor.getFloatOrDefault("max"));
    }

    @Override
    public final boolean exists(SchoolMarkString model,
                                DatabaseWrapper wrapper) {
        // True when a row with this model's id and scId exists.
        return SQLite.selectCountOf()
                .from(SchoolMarkString.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            SchoolMarkString model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        return clause;
    }
}
