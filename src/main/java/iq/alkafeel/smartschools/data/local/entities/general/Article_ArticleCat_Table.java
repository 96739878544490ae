/*
 * Maps Article_ArticleCat link objects to the `Article_ArticleCat` table, which joins articles and
 * article categories by their composite keys. The row has its own auto-increment _id. Each
 * reference is stored as two columns, the id and scId of the referenced object, and is rebuilt by
 * a separate lookup query when a row is loaded. Insert binding comes in two shapes: one without
 * _id, so SQLite assigns it, and one with _id for the compiled statement. Update, delete, exists
 * and the primary clause all key on _id alone.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

public final class Article_ArticleCat_Table extends ModelAdapter<Article_ArticleCat> {
    public static final Property<Long> _id = new Property(Article_ArticleCat.class, "_id");
    public static final Property<Long> articleCat_id = new Property(Article_ArticleCat.class, "articleCat_id");
    public static final Property<String> articleCat_scId = new Property(Article_ArticleCat.class, "articleCat_scId");
    public static final Property<Long> article_id = new Property(Article_ArticleCat.class, "article_id");
    public static final Property<String> article_scId = new Property(Article_ArticleCat.class, "article_scId");
    /**
     * Order is _id first, then the category pair, then the article pair, matching
     * getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, articleCat_id, articleCat_scId, article_id, article_scId};

    public Article_ArticleCat_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<Article_ArticleCat> getModelClass() {
        return Article_ArticleCat.class;
    }

    public final String getTableName() {
        return "`Article_ArticleCat`";
    }

    public final Article_ArticleCat newInstance() {
        return new Article_ArticleCat();
    }

    public final Property getProperty(String str) {
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        // Names are quoted before matching, so bare and backquoted column names both work; unknown
        // names throw IllegalArgumentException.
        switch (quoteIfNeeded) {
            case "`articleCat_id`":
                return articleCat_id;
            case "`article_scId`":
                return article_scId;
            case "`articleCat_scId`":
                return articleCat_scId;
            case "`_id`":
                return _id;
            case "`article_id`":
                return article_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Stores the row id SQLite assigned after an insert; number is narrowed to long.
     */
    public final void updateAutoIncrement(Article_ArticleCat article_ArticleCat, Number number) {
        article_ArticleCat._id = number.longValue();
    }

    public final Number getAutoIncrementingId(Article_ArticleCat article_ArticleCat) {
        return Long.valueOf(article_ArticleCat._id);
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Hands saving to DBFlow's AutoIncrementModelSaver, which pairs with updateAutoIncrement and
     * getAutoIncrementingId so the assigned _id is written back into the object after insert.
     */
    public final ModelSaver<Article_ArticleCat> createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Only the key fields of the referenced objects are copied; the referenced Article and
     * ArticleCat rows are not saved by this method. A null reference writes NULL into both of its
     * columns.
     */
    public final void bindToInsertValues(ContentValues contentValues, Article_ArticleCat article_ArticleCat) {
        if (article_ArticleCat.articleCat != null) {
            contentValues.put("`articleCat_id`", Long.valueOf(article_ArticleCat.articleCat.id));
            contentValues.put("`articleCat_scId`", article_ArticleCat.articleCat.scId);
        } else {
            contentValues.putNull("`articleCat_id`");
            contentValues.putNull("`articleCat_scId`");
        }
        if (article_ArticleCat.article != null) {
            contentValues.put("`article_id`", Long.valueOf(article_ArticleCat.article.id));
            contentValues.put("`article_scId`", article_ArticleCat.article.scId);
            return;
        }
        contentValues.putNull("`article_id`");
        contentValues.putNull("`article_scId`");
    }

    public final void bindToContentValues(ContentValues contentValues, Article_ArticleCat article_ArticleCat) {
        // _id is put first, then the four relation columns follow, giving all five columns.
        contentValues.put("`_id`", Long.valueOf(article_ArticleCat._id));
        bindToInsertValues(contentValues, article_ArticleCat);
    }

    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Article_ArticleCat article_ArticleCat, int i) {
        // With i as 0 this fills slots 1 to 4 for getInsertStatementQuery; with i as 1, as
        // bindToStatement passes, it fills slots 2 to 5 after _id.
        if (article_ArticleCat.articleCat != null) {
            databaseStatement.bindLong(i + 1, article_ArticleCat.articleCat.id);
            databaseStatement.bindStringOrNull(i + 2, article_ArticleCat.articleCat.scId);
        } else {
            databaseStatement.bindNull(i + 1);
            databaseStatement.bindNull(i + 2);
        }
        if (article_ArticleCat.article != null) {
            databaseStatement.bindLong(i + 3, article_ArticleCat.article.id);
            databaseStatement.bindStringOrNull(i + 4, article_ArticleCat.article.scId);
            return;
        }
        databaseStatement.bindNull(i + 3);
        databaseStatement.bindNull(i + 4);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, Article_ArticleCat article_ArticleCat) {
        // _id takes slot 1, so the offset of 1 shifts the relation columns to slots 2 to 5,
        // matching the five placeholders of getCompiledStatementQuery.
        databaseStatement.bindLong(1, article_ArticleCat._id);
        bindToInsertStatement(databaseStatement, article_ArticleCat, 1);
    }

    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Article_ArticleCat article_ArticleCat) {
        // Slots 1 to 5 fill the SET list in column order, and slot 6 fills the WHERE _id with the
        // same value, so the row is matched by the object's current _id.
        databaseStatement.bindLong(1, article_ArticleCat._id);
        if (article_ArticleCat.articleCat != null) {
            databaseStatement.bindLong(2, article_ArticleCat.articleCat.id);
            databaseStatement.bindStringOrNull(3, article_ArticleCat.articleCat.scId);
        } else {
            databaseStatement.bindNull(2);
            databaseStatement.bindNull(3);
        }
        if (article_ArticleCat.article != null) {
            databaseStatement.bindLong(4, article_ArticleCat.article.id);
            databaseStatement.bindStringOrNull(5, article_ArticleCat.article.scId);
        } else {
            databaseStatement.bindNull(4);
            databaseStatement.bindNull(5);
        }
        databaseStatement.bindLong(6, article_ArticleCat._id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Article_ArticleCat article_ArticleCat) {
        databaseStatement.bindLong(1, article_ArticleCat._id);
    }

    public final String getInsertStatementQuery() {
        // _id is left out so SQLite assigns it under AUTOINCREMENT.
        return "INSERT INTO `Article_ArticleCat`(`articleCat_id`,`articleCat_scId`,`article_id`,`article_scId`) VALUES (?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Article_ArticleCat`(`_id`,`articleCat_id`,`articleCat_scId`,`article_id`,`article_scId`) VALUES (?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `Article_ArticleCat` SET `_id`=?,`articleCat_id`=?,`articleCat_scId`=?,`article_id`=?,`article_scId`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Article_ArticleCat` WHERE `_id`=?";
    }

    public final String getCreationQuery() {
        StringBuilder sb = new StringBuilder();
        // The foreign keys are composite, matching the (`id`, `scId`) primary key of each target
        // table. NO ACTION on delete means removing a category or article leaves link rows that
        // still name it.
        sb.append("CREATE TABLE IF NOT EXISTS `Article_ArticleCat`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `articleCat_id` INTEGER ,`articleCat_scId` TEXT, `article_id` INTEGER ,`article_scId` TEXT, FOREIGN KEY(`articleCat_id`, `articleCat_scId`) REFERENCES ");
        // Target table names are looked up from FlowManager when the query is built, not written
        // into the string.
        sb.append(FlowManager.getTableName(ArticleCat.class));
        sb.append("(`id`, `scId`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`article_id`, `article_scId`) REFERENCES ");
        sb.append(FlowManager.getTableName(Article.class));
        sb.append("(`id`, `scId`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
        return sb.toString();
    }

    public final void loadFromCursor(FlowCursor flowCursor, Article_ArticleCat article_ArticleCat) {
        // _id becomes 0 if the column is absent or NULL.
        article_ArticleCat._id = flowCursor.getLongOrDefault("_id");
        int columnIndex = flowCursor.getColumnIndex("articleCat_id");
        int columnIndex2 = flowCursor.getColumnIndex("articleCat_scId");
        // Both key columns must exist and be non-NULL, otherwise the reference is set to null
        // without a query. For example, articleCat_id 5 with a NULL articleCat_scId gives a null
        // articleCat.
        if (columnIndex == -1 || flowCursor.isNull(columnIndex) || columnIndex2 == -1 || flowCursor.isNull(columnIndex2)) {
            article_ArticleCat.articleCat = null;
        } else {
            // Runs one extra select per reference for every row loaded; querySingle yields null
            // when no ArticleCat matches, such as after that category row was deleted.
            article_ArticleCat.articleCat = (ArticleCat) SQLite.select(new IProperty[0]).from(ArticleCat.class).where().and(iq.alkafeel.smartschools.data.local.entities.general.ArticleCat_Table.id.eq(Long.valueOf(flowCursor.getLong(columnIndex)))).and(iq.alkafeel.smartschools.data.local.entities.general.ArticleCat_Table.scId.eq(flowCursor.getString(columnIndex2))).querySingle();
        }
        int columnIndex3 = flowCursor.getColumnIndex("article_id");
        int columnIndex4 = flowCursor.getColumnIndex("article_scId");
        // Same rule as the category pair: a missing or NULL id or scId leaves article null.
        if (columnIndex3 == -1 || flowCursor.isNull(columnIndex3) || columnIndex4 == -1 || flowCursor.isNull(columnIndex4)) {
            article_ArticleCat.article = null;
        } else {
            // Looks up the article by both key parts through Article_Table's columns.
            article_ArticleCat.article = (Article) SQLite.select(new IProperty[0]).from(Article.class).where().and(iq.alkafeel.smartschools.data.local.entities.general.Article_Table.id.eq(Long.valueOf(flowCursor.getLong(columnIndex3)))).and(iq.alkafeel.smartschools.data.local.entities.general.Article_Table.scId.eq(flowCursor.getString(columnIndex4))).querySingle();
        }
    }

    public final boolean exists(Article_ArticleCat article_ArticleCat, DatabaseWrapper databaseWrapper) {
        // A link whose _id is 0 or negative, such as one never inserted, reports false without
        // querying.
        return article_ArticleCat._id > 0 && SQLite.selectCountOf().from(Article_ArticleCat.class).where(getPrimaryConditionClause(article_ArticleCat)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(Article_ArticleCat article_ArticleCat) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only _id identifies a link row; the relation columns play no part in matching.
        clause.and(_id.eq(Long.valueOf(article_ArticleCat._id)));
        return clause;
    }
}
