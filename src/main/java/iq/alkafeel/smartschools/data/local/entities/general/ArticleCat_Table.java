/*
 * Maps ArticleCat objects to and from the `ArticleCat` SQLite table for DBFlow's ModelAdapter
 * machinery. Static Property objects name the three columns for query building, and the bind
 * methods copy model fields into ContentValues or prepared-statement slots in the same column
 * order as the matching SQL strings. loadFromCursor reads a row back into an object. The pair of
 * id and scId is the composite key used by update, delete, exists and the primary clause, so both
 * should hold the target row's values before those calls.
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

public final class ArticleCat_Table extends ModelAdapter<ArticleCat> {
    /**
     * Typed column handles that other adapters use to build conditions, for example
     * ArticleCat_Table.id.eq(...) in Article_ArticleCat_Table.loadFromCursor.
     */
    public static final Property<Long> id = new Property(ArticleCat.class, "id");
    public static final Property<String> scId = new Property(ArticleCat.class, "scId");
    public static final Property<String> title = new Property(ArticleCat.class, "title");
    /**
     * Listed in the same order as the columns in the insert and create statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title};

    public ArticleCat_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<ArticleCat> getModelClass() {
        return ArticleCat.class;
    }

    public final String getTableName() {
        return "`ArticleCat`";
    }

    public final ArticleCat newInstance() {
        return new ArticleCat();
    }

    public final Property getProperty(String str) {
        // The name is quoted before matching, so "title" and "`title`" both resolve to the same
        // Property; any other name throws.
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`title`":
                return title;
            case "`scId`":
                return scId;
            case "`id`":
                return id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertValues(ContentValues contentValues, ArticleCat articleCat) {
        // id is a primitive long, so an unset id is written as 0 rather than NULL.
        contentValues.put("`id`", Long.valueOf(articleCat.id));
        contentValues.put("`scId`", articleCat.scId);
        contentValues.put("`title`", articleCat.getTitle());
    }

    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ArticleCat articleCat, int i) {
        // Slots are offset by i, filling i+1 to i+3 to match the three placeholders of
        // getCompiledStatementQuery when i is 0.
        databaseStatement.bindLong(i + 1, articleCat.id);
        databaseStatement.bindStringOrNull(i + 2, articleCat.scId);
        databaseStatement.bindStringOrNull(i + 3, articleCat.getTitle());
    }

    /**
     * Slots 1 to 3 fill the SET list and slots 4 and 5 fill the WHERE key from the same fields, so
     * editing id or scId on the object makes the update target a row with the new key, not the old
     * one.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ArticleCat articleCat) {
        databaseStatement.bindLong(1, articleCat.id);
        databaseStatement.bindStringOrNull(2, articleCat.scId);
        databaseStatement.bindStringOrNull(3, articleCat.getTitle());
        databaseStatement.bindLong(4, articleCat.id);
        databaseStatement.bindStringOrNull(5, articleCat.scId);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ArticleCat articleCat) {
        databaseStatement.bindLong(1, articleCat.id);
        databaseStatement.bindStringOrNull(2, articleCat.scId);
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ArticleCat`(`id`,`scId`,`title`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `ArticleCat` SET `id`=?,`scId`=?,`title`=? WHERE `id`=? AND `scId`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ArticleCat` WHERE `id`=? AND `scId`=?";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ArticleCat`(`id` INTEGER, `scId` TEXT, `title` TEXT, PRIMARY KEY(`id`, `scId`))";
    }

    public final void loadFromCursor(FlowCursor flowCursor, ArticleCat articleCat) {
        // The OrDefault reads give 0 for id and null for the strings when a column is absent from
        // the cursor or holds NULL.
        articleCat.id = flowCursor.getLongOrDefault("id");
        articleCat.scId = flowCursor.getStringOrDefault("scId");
        articleCat.setTitle(flowCursor.getStringOrDefault("title"));
    }

    public final boolean exists(ArticleCat articleCat, DatabaseWrapper databaseWrapper) {
        // Counts rows matching both key parts; an object whose scId differs from the stored row
        // reports false even when id matches.
        return SQLite.selectCountOf().from(ArticleCat.class).where(getPrimaryConditionClause(articleCat)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(ArticleCat articleCat) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Long.valueOf(articleCat.id)));
        clause.and(scId.eq(articleCat.scId));
        return clause;
    }
}
