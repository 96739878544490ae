/*
 * Maps TeLecturePageLink objects to rows of the `TeLecturePageLink` SQLite table and back, for
 * DBFlow. All eight columns are plain values, with no foreign keys and no type converters, so each
 * bind and load method copies the fields straight across. The composite key of id, scId and tpyId
 * is shared by the update and delete WHERE clauses, by exists, and by the table's PRIMARY KEY. The
 * bind methods must fill placeholders in the same column order as the SQL strings returned below.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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

public final class TeLecturePageLink_Table extends ModelAdapter<TeLecturePageLink> {
    /**
     * Static property for {@link TeLecturePageLink#id}
     */
    public static final Property<Long> id = new Property<>(TeLecturePageLink.class, "id");

    /**
     * Static property for {@link TeLecturePageLink#scId}
     */
    public static final Property<String> scId = new Property<>(TeLecturePageLink.class, "scId");

    /**
     * Static property for {@link TeLecturePageLink#link}
     */
    public static final Property<String> link = new Property<>(TeLecturePageLink.class, "link");

    /**
     * Static property for {@link TeLecturePageLink#lectureId}
     */
    public static final Property<Long> lectureId = new Property<>(TeLecturePageLink.class, "lectureId");

    /**
     * Static property for {@link TeLecturePageLink#type}
     */
    public static final Property<String> type = new Property<>(TeLecturePageLink.class, "type");

    /**
     * Static property for {@link TeLecturePageLink#index}
     */
    public static final Property<Integer> index = new Property<>(TeLecturePageLink.class, "index");

    /**
     * Static property for {@link TeLecturePageLink#tpyId}
     */
    public static final Property<Long> tpyId = new Property<>(TeLecturePageLink.class, "tpyId");

    /**
     * Static property for {@link TeLecturePageLink#cat}
     */
    public static final Property<Integer> cat = new Property<>(TeLecturePageLink.class, "cat");

    /**
     * All column properties of the table
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, link, lectureId, type, index, tpyId, cat};

    /**
     * Only the database definition is needed, because no column goes through a type converter.
     */
    public TeLecturePageLink_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TeLecturePageLink> getModelClass() {
        return TeLecturePageLink.class;
    }

    @Override
    public final String getTableName() {
        return "`TeLecturePageLink`";
    }

    @Override
    public final TeLecturePageLink newInstance() {
        return new TeLecturePageLink();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Adds backticks when they are missing, so "tpyId" and "`tpyId`" both resolve to the same
        // Property.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`scId`": {
                return scId;
            }
            case "`link`": {
                return link;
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
                // Column names from the file table, such as "file_id" or "subType", are not
                // columns here and end in this exception.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TeLecturePageLink model) {
        // Keys carry backticks to match the quoted column names in the SQL. A null link or type is
        // stored as SQL NULL by ContentValues.
        values.put("`id`", model.id);
        values.put("`scId`", model.scId);
        values.put("`link`", model.getLink());
        values.put("`lectureId`", model.getLectureId());
        values.put("`type`", model.getType());
        values.put("`index`", model.getIndex());
        values.put("`tpyId`", model.getTpyId());
        values.put("`cat`", model.getCat());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TeLecturePageLink model, int start) {
        // `start` offsets all eight indexes so the values can be appended after earlier
        // parameters. With start 0 they map to placeholders 1 to 8 in the column order of
        // getCompiledStatementQuery.
        statement.bindLong(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.scId);
        statement.bindStringOrNull(3 + start, model.getLink());
        statement.bindLong(4 + start, model.getLectureId());
        statement.bindStringOrNull(5 + start, model.getType());
        statement.bindLong(6 + start, model.getIndex());
        statement.bindLong(7 + start, model.getTpyId());
        statement.bindLong(8 + start, model.getCat());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TeLecturePageLink model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindStringOrNull(3, model.getLink());
        statement.bindLong(4, model.getLectureId());
        statement.bindStringOrNull(5, model.getType());
        statement.bindLong(6, model.getIndex());
        statement.bindLong(7, model.getTpyId());
        statement.bindLong(8, model.getCat());
        // Parameters 9 to 11 are the WHERE key, taken from the model's current id, scId and tpyId.
        // They come after the eight SET values, for 11 parameters in all.
        statement.bindLong(9, model.id);
        statement.bindStringOrNull(10, model.scId);
        statement.bindLong(11, model.getTpyId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TeLecturePageLink model) {
        // Binds the key in the order the delete SQL expects: id, then scId, then tpyId.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.scId);
        statement.bindLong(3, model.getTpyId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TeLecturePageLink`(`id`,`scId`,`link`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TeLecturePageLink` SET `id`=?,`scId`=?,`link`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TeLecturePageLink` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The composite primary key allows the same id to appear again under a different scId or
        // tpyId. Because of IF NOT EXISTS, an existing table is left unchanged.
        return "CREATE TABLE IF NOT EXISTS `TeLecturePageLink`(`id` INTEGER, `scId` TEXT, `link` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TeLecturePageLink model) {
        // Each OrDefault read falls back to a default when the column is absent or NULL. For that
        // reason a NULL link or type comes back as that default and not as an error.
        model.id = cursor.getLongOrDefault("id");
        model.scId = cursor.getStringOrDefault("scId");
        model.setLink(cursor.getStringOrDefault("link"));
        model.setLectureId(cursor.getLongOrDefault("lectureId"));
        model.setType(cursor.getStringOrDefault("type"));
        model.setIndex(cursor.getIntOrDefault("index"));
        model.setTpyId(cursor.getLongOrDefault("tpyId"));
        model.setCat(cursor.getIntOrDefault("cat"));
    }

    @Override
    public final boolean exists(TeLecturePageLink model, DatabaseWrapper wrapper) {
        // Reports whether any row already carries this model's three-part key. Save uses this
        // answer to choose between update and insert.
        return SQLite.selectCountOf()
                .from(TeLecturePageLink.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TeLecturePageLink model) {
        // The clause ANDs the three key columns in the same order used by the update and delete
        // statements.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        clause.and(scId.eq(model.scId));
        clause.and(tpyId.eq(model.getTpyId()));
        return clause;
    }
}
