/*
 * Maps SchoolRating objects to the `school_ratings` SQLite table for DBFlow. The table has three
 * columns (an id, the school's scId and a rating string), with id and scId together as the primary
 * key. Insert, update and delete bind values into the `?` slots of the SQL strings returned below,
 * in the order those strings name the columns. exists and getPrimaryConditionClause match on the
 * same id and scId pair.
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

public final class SchoolRating_Table extends ModelAdapter<SchoolRating> {

    public static final Property<Long> id = new Property<Long>(SchoolRating.class, "id");
    public static final Property<String> scId = new Property<String>(SchoolRating.class, "scId");
    public static final Property<String> rating = new Property<String>(SchoolRating.class, "rating");
    /**
     * This is the column order used by the insert SQL; getAllColumnProperties returns this array
     * itself.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, rating};

    public SchoolRating_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SchoolRating> getModelClass() {
        return SchoolRating.class;
    }

    @Override
    public final String getTableName() {
        return "`school_ratings`";
    }

    @Override
    public final SchoolRating newInstance() {
        return new SchoolRating();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both "rating" and "`rating`" match; any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`scId`":
                return scId;
            case "`rating`":
                return rating;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SchoolRating model) {
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        values.put("`rating`", model.getRating());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SchoolRating model, int start) {
        // Slots start+1 to start+3 hold id, scId and rating; with start 0 those are slots 1, 2 and
        // 3.
        statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.scId);
        statement.bindStringOrNull(start + 3, model.getRating());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, SchoolRating model) {
        // Slots 1 to 3 fill the SET list, and slots 4 and 5 repeat id and scId for the WHERE
        // clause, so the update targets the row whose key equals the model's current key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindStringOrNull(3, model.getRating());
        statement.bindLong(4, model.id);
        statement.bindStringOrNull(5, model.scId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, SchoolRating model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `school_ratings`(`id`,`scId`,`rating`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `school_ratings` SET `id`=?,`scId`=?,`rating`=? WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `school_ratings` WHERE `id`=? AND `scId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // id and scId form the key, so ratings from different schools may share an id.
        return "CREATE TABLE IF NOT EXISTS `school_ratings`(`id` INTEGER, `scId` TEXT, `rating` TEXT, PRIMARY KEY(`id`, `scId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SchoolRating model) {
        // NULL or missing columns fall back to the FlowCursor defaults instead of throwing.
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        model.setRating(cursor.getStringOrDefault("rating"));
    }

    @Override
    public final boolean exists(SchoolRating model, DatabaseWrapper wrapper) {
        // Counts rows matching the id and scId pair and is true when at least one matches.
        return SQLite.selectCountOf()
                .from(SchoolRating.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SchoolRating model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        return clause;
    }
}
