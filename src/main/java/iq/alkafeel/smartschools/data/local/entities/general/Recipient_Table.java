/*
 * Maps Recipient objects to and from the `Recipient` SQLite table for DBFlow. The static Property
 * fields name the nine columns and serve both getProperty lookups and the primary-key clause. The
 * bind methods fill the `?` slots of the insert, update and delete SQL returned below, in the
 * exact column order those strings list. Rows are keyed by five columns (id, scId, notificationId,
 * spyId, tpyId), so update, delete, exists and getPrimaryConditionClause all match on that whole
 * set. The nullable notificationId is compared with IS or isNull so that a null key still finds
 * its row.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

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

import iq.alkafeel.smartschools.utils.NotificationRecipientType;

public final class Recipient_Table extends ModelAdapter<Recipient> {

    public static final Property<Long> id = new Property<Long>(Recipient.class, "id");
    public static final Property<String> scId = new Property<String>(Recipient.class, "scId");
    public static final Property<String> name = new Property<String>(Recipient.class, "name");
    public static final Property<String> topic = new Property<String>(Recipient.class, "topic");
    /**
     * The type is stored as text; this wrapper pairs the String column with the
     * NotificationRecipientType field, which the binders convert with name() and loadFromCursor
     * converts back with valueOf.
     */
    public static final WrapperProperty<String, NotificationRecipientType> type = new WrapperProperty<String, NotificationRecipientType>(Recipient.class, "type");
    public static final Property<Long> notificationId = new Property<Long>(Recipient.class, "notificationId");
    public static final Property<String> fullTitle = new Property<String>(Recipient.class, "fullTitle");
    public static final Property<Long> spyId = new Property<Long>(Recipient.class, "spyId");
    public static final Property<Long> tpyId = new Property<Long>(Recipient.class, "tpyId");
    /**
     * The order matches the column order of the insert statement and the creation query;
     * getAllColumnProperties hands out this same array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, name, topic, type,
            notificationId, fullTitle, spyId, tpyId};

    public Recipient_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Recipient> getModelClass() {
        return Recipient.class;
    }

    @Override
    public final String getTableName() {
        return "`Recipient`";
    }

    @Override
    public final Recipient newInstance() {
        return new Recipient();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" reach the same case;
        // any other name, including a column of another table, throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`scId`":
                return scId;
            case "`name`":
                return name;
            case "`topic`":
                return topic;
            case "`type`":
                return type;
            case "`notificationId`":
                return notificationId;
            case "`fullTitle`":
                return fullTitle;
            case "`spyId`":
                return spyId;
            case "`tpyId`":
                return tpyId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Recipient model) {
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        values.put("`name`", model.getName());
        values.put("`topic`", model.getTopic());
        // A null type is stored as SQL NULL instead of failing on name().
        values.put("`type`", model.getType() != null ? model.getType().name() : null);
        values.put("`notificationId`", model.getNotificationId());
        values.put("`fullTitle`", model.getFullTitle());
        values.put("`spyId`", model.getSpyId());
        values.put("`tpyId`", model.getTpyId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Recipient model, int start) {
        // Slots are offset by start so these nine values can follow others in a larger statement;
        // with start 0, id goes to slot 1 and tpyId to slot 9.
        statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.scId);
        statement.bindStringOrNull(start + 3, model.getName());
        statement.bindStringOrNull(start + 4, model.getTopic());
        statement.bindStringOrNull(start + 5, model.getType() != null ? model.getType().name() : null);
        // bindNumberOrNull lets a null notificationId reach the row as NULL.
        statement.bindNumberOrNull(start + 6, model.getNotificationId());
        statement.bindStringOrNull(start + 7, model.getFullTitle());
        statement.bindLong(start + 8, model.getSpyId());
        statement.bindLong(start + 9, model.getTpyId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Recipient model) {
        // Slots 1 to 9 fill the SET list, and slots 10 to 14 repeat the five key columns for the
        // WHERE clause in the order id, scId, notificationId, spyId, tpyId. Because the key comes
        // from the same model, the update only finds a row whose key equals the model's current
        // key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindStringOrNull(3, model.getName());
        statement.bindStringOrNull(4, model.getTopic());
        statement.bindStringOrNull(5, model.getType() != null ? model.getType().name() : null);
        statement.bindNumberOrNull(6, model.getNotificationId());
        statement.bindStringOrNull(7, model.getFullTitle());
        statement.bindLong(8, model.getSpyId());
        statement.bindLong(9, model.getTpyId());
        statement.bindLong(10, model.id);
        statement.bindStringOrNull(11, model.scId);
        statement.bindNumberOrNull(12, model.getNotificationId());
        statement.bindLong(13, model.getSpyId());
        statement.bindLong(14, model.getTpyId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Recipient model) {
        // Five slots, one per key column, in the WHERE order of getDeleteStatementQuery.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindNumberOrNull(3, model.getNotificationId());
        statement.bindLong(4, model.getSpyId());
        statement.bindLong(5, model.getTpyId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Recipient`(`id`,`scId`,`name`,`topic`,`type`,`notificationId`,`fullTitle`,`spyId`,`tpyId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // notificationId is matched with IS rather than =, because in SQL NULL = NULL is not true;
        // IS ? with a null binding matches rows whose notificationId is NULL.
        return "UPDATE `Recipient` SET `id`=?,`scId`=?,`name`=?,`topic`=?,`type`=?,`notificationId`=?,`fullTitle`=?,`spyId`=?,`tpyId`=? WHERE `id`=? AND `scId`=? AND `notificationId` IS ? AND `spyId`=? AND `tpyId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Recipient` WHERE `id`=? AND `scId`=? AND `notificationId` IS ? AND `spyId`=? AND `tpyId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The key spans five columns, so rows with the same id but a different scId,
        // notificationId, spyId or tpyId are kept as separate recipients.
        return "CREATE TABLE IF NOT EXISTS `Recipient`(`id` INTEGER, `scId` TEXT, `name` TEXT, `topic` TEXT, `type` TEXT, `notificationId` INTEGER, `fullTitle` TEXT, `spyId` INTEGER, `tpyId` INTEGER, PRIMARY KEY(`id`, `scId`, `notificationId`, `spyId`, `tpyId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Recipient model) {
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        model.setName(cursor.getStringOrDefault("name"));
        model.setTopic(cursor.getStringOrDefault("topic"));
        // The column is looked up by index so that a missing column (index -1) and a NULL value
        // both leave type null instead of throwing.
        int index_type = cursor.getColumnIndex("type");
        if(index_type != -1 && !cursor.isNull(index_type))
            {
            try {
                model.setType(NotificationRecipientType.valueOf(cursor.getString(index_type)));
            } catch (IllegalArgumentException e) {
                model.setType(null);
            }
        } else
            model.setType(null);
        // The explicit null default keeps a NULL notificationId as null instead of zero, so the
        // key clause later uses isNull.
        model.setNotificationId(cursor.getLongOrDefault("notificationId", null));
        model.setFullTitle(cursor.getStringOrDefault("fullTitle"));
        model.setSpyId(cursor.getLongOrDefault("spyId"));
        model.setTpyId(cursor.getLongOrDefault("tpyId"));
    }

    @Override
    public final boolean exists(Recipient model, DatabaseWrapper wrapper) {
        // Counts rows matching the full five-column key and is true when at least one row matches.
        return SQLite.selectCountOf().from(Recipient.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Recipient model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        // Mirrors the IS ? in the SQL: a null notificationId becomes an IS NULL test, since an
        // equality test against null would not match a NULL column.
        clause.and(model.getNotificationId() != null ? notificationId.eq(model.getNotificationId()) : notificationId.isNull());
        clause.and(spyId.eq(model.getSpyId()));
        clause.and(tpyId.eq(model.getTpyId()));
        return clause;
    }
}
