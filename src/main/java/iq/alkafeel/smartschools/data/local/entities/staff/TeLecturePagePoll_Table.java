/*
 * Maps TeLecturePagePoll objects to and from rows of the TeLecturePagePoll SQLite table through
 * DBFlow's ModelAdapter contract. Static Property objects name the ten columns and back both the
 * column-name lookup and the primary-key clause. The bind methods fill the placeholders of the
 * fixed INSERT, UPDATE and DELETE strings, and loadFromCursor copies a row's columns into an
 * existing object. A row is identified by the composite key id, scId and tpyId, which the update
 * and delete WHERE clauses, exists and getPrimaryConditionClause all use. The column order in
 * ALL_COLUMN_PROPERTIES, the INSERT string and bindToInsertStatement must stay in step.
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

public final class TeLecturePagePoll_Table extends ModelAdapter<TeLecturePagePoll> {
    public static final Property<Long> id;
    /**
     * Lists every column in the same order as the INSERT column list, so callers that walk all
     * properties see them in table order.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    public static final Property<String> scId;
    public static final Property<String> title;
    public static final Property<Boolean> showResults;
    public static final Property<Integer> voteCount;
    public static final Property<Long> lectureId;
    public static final Property<String> type;
    public static final Property<Integer> index;
    public static final Property<Long> tpyId;
    public static final Property<Integer> cat;

    static {
        id = new Property<>(TeLecturePagePoll.class, "id");
        scId = new Property<>(TeLecturePagePoll.class, "scId");
        title = new Property<>(TeLecturePagePoll.class, "title");
        showResults = new Property<>(TeLecturePagePoll.class, "showResults");
        voteCount = new Property<>(TeLecturePagePoll.class, "voteCount");
        lectureId = new Property<>(TeLecturePagePoll.class, "lectureId");
        type = new Property<>(TeLecturePagePoll.class, "type");
        index = new Property<>(TeLecturePagePoll.class, "index");
        tpyId = new Property<>(TeLecturePagePoll.class, "tpyId");
        cat = new Property<>(TeLecturePagePoll.class, "cat");
        // Built last in the static block because it reads the fields assigned above; moving it
        // earlier would fill the array with nulls.
        ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title, showResults, voteCount, lectureId, type, index, tpyId, cat};
    }

    public TeLecturePagePoll_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TeLecturePagePoll> getModelClass() {
        return TeLecturePagePoll.class;
    }

    @Override
    public final String getTableName() {
        return "`TeLecturePagePoll`";
    }

    @Override
    public final TeLecturePagePoll newInstance() {
        return new TeLecturePagePoll();
    }

    @Override
    public final Property getProperty(String str) {
        // Wraps a bare name in backticks, so both "title" and "`title`" reach the same case below.
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`id`":
                return id;
            case "`scId`":
                return scId;
            case "`title`":
                return title;
            case "`showResults`":
                return showResults;
            case "`voteCount`":
                return voteCount;
            case "`lectureId`":
                return lectureId;
            case "`type`":
                return type;
            case "`index`":
                return index;
            case "`tpyId`":
                return tpyId;
            case "`cat`":
                return cat;
            default:
                // Any name that is not one of the ten columns ends here, for example "votes" or a
                // column from another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, TeLecturePagePoll teLecturePagePoll) {
        contentValues.put("`id`", Long.valueOf(teLecturePagePoll.id));
        contentValues.put("`scId`", teLecturePagePoll.scId);
        contentValues.put("`title`", teLecturePagePoll.getTitle());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; loadFromCursor turns it
        // back into a boolean.
        contentValues.put("`showResults`", Integer.valueOf(teLecturePagePoll.isShowResults() ? 1 : 0));
        contentValues.put("`voteCount`", Integer.valueOf(teLecturePagePoll.getVoteCount()));
        contentValues.put("`lectureId`", Long.valueOf(teLecturePagePoll.getLectureId()));
        contentValues.put("`type`", teLecturePagePoll.getType());
        contentValues.put("`index`", Integer.valueOf(teLecturePagePoll.getIndex()));
        contentValues.put("`tpyId`", Long.valueOf(teLecturePagePoll.getTpyId()));
        contentValues.put("`cat`", Integer.valueOf(teLecturePagePoll.getCat()));
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, TeLecturePagePoll teLecturePagePoll, int i) {
        // The offset i lets this row's values follow placeholders already bound by the caller;
        // with i = 0 the ten values land at positions 1 to 10, matching the VALUES list.
        databaseStatement.bindLong(i + 1, teLecturePagePoll.id);
        // bindStringOrNull binds SQL NULL when the string is null instead of binding an empty
        // value.
        databaseStatement.bindStringOrNull(i + 2, teLecturePagePoll.scId);
        databaseStatement.bindStringOrNull(i + 3, teLecturePagePoll.getTitle());
        databaseStatement.bindLong(i + 4, teLecturePagePoll.isShowResults() ? 1L : 0L);
        databaseStatement.bindLong(i + 5, teLecturePagePoll.getVoteCount());
        databaseStatement.bindLong(i + 6, teLecturePagePoll.getLectureId());
        databaseStatement.bindStringOrNull(i + 7, teLecturePagePoll.getType());
        databaseStatement.bindLong(i + 8, teLecturePagePoll.getIndex());
        databaseStatement.bindLong(i + 9, teLecturePagePoll.getTpyId());
        databaseStatement.bindLong(i + 10, teLecturePagePoll.getCat());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TeLecturePagePoll teLecturePagePoll) {
        // Positions 1 to 10 fill the SET list in column order; they must follow the same order as
        // the UPDATE string.
        databaseStatement.bindLong(1, teLecturePagePoll.id);
        databaseStatement.bindStringOrNull(2, teLecturePagePoll.scId);
        databaseStatement.bindStringOrNull(3, teLecturePagePoll.getTitle());
        databaseStatement.bindLong(4, teLecturePagePoll.isShowResults() ? 1L : 0L);
        databaseStatement.bindLong(5, teLecturePagePoll.getVoteCount());
        databaseStatement.bindLong(6, teLecturePagePoll.getLectureId());
        databaseStatement.bindStringOrNull(7, teLecturePagePoll.getType());
        databaseStatement.bindLong(8, teLecturePagePoll.getIndex());
        databaseStatement.bindLong(9, teLecturePagePoll.getTpyId());
        databaseStatement.bindLong(10, teLecturePagePoll.getCat());
        // Positions 11 to 13 fill the WHERE clause from the object's current key fields, so the
        // row matched is the one whose key equals the values held now, not any earlier values.
        databaseStatement.bindLong(11, teLecturePagePoll.id);
        databaseStatement.bindStringOrNull(12, teLecturePagePoll.scId);
        databaseStatement.bindLong(13, teLecturePagePoll.getTpyId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TeLecturePagePoll teLecturePagePoll) {
        // The three key values are bound in the order id, scId, tpyId to match the DELETE WHERE
        // clause.
        databaseStatement.bindLong(1, teLecturePagePoll.id);
        databaseStatement.bindStringOrNull(2, teLecturePagePoll.scId);
        databaseStatement.bindLong(3, teLecturePagePoll.getTpyId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TeLecturePagePoll`(`id`,`scId`,`title`,`showResults`,`voteCount`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TeLecturePagePoll` SET `id`=?,`scId`=?,`title`=?,`showResults`=?,`voteCount`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TeLecturePagePoll` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing table without error; the key spans
        // three columns, so the same id may appear in several rows that differ in scId or tpyId.
        return "CREATE TABLE IF NOT EXISTS `TeLecturePagePoll`(`id` INTEGER, `scId` TEXT, `title` TEXT, `showResults` INTEGER, `voteCount` INTEGER, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, TeLecturePagePoll teLecturePagePoll) {
        // The OrDefault getters fall back to the type's default (0 for numbers, null for strings)
        // when the column is missing from the cursor or holds NULL.
        teLecturePagePoll.id = flowCursor.getLongOrDefault("id");
        teLecturePagePoll.scId = flowCursor.getStringOrDefault("scId");
        teLecturePagePoll.setTitle(flowCursor.getStringOrDefault("title"));
        // showResults is read by hand: an index of -1 means the cursor lacks the column, and both
        // that case and a NULL value give false.
        int columnIndex = flowCursor.getColumnIndex("showResults");
        if (columnIndex == -1 || flowCursor.isNull(columnIndex)) {
            teLecturePagePoll.setShowResults(false);
        } else {
            teLecturePagePoll.setShowResults(flowCursor.getBoolean(columnIndex));
        }
        teLecturePagePoll.setVoteCount(flowCursor.getIntOrDefault("voteCount"));
        teLecturePagePoll.setLectureId(flowCursor.getLongOrDefault("lectureId"));
        teLecturePagePoll.setType(flowCursor.getStringOrDefault("type"));
        teLecturePagePoll.setIndex(flowCursor.getIntOrDefault("index"));
        teLecturePagePoll.setTpyId(flowCursor.getLongOrDefault("tpyId"));
        teLecturePagePoll.setCat(flowCursor.getIntOrDefault("cat"));
    }

    @Override
    public final boolean exists(TeLecturePagePoll teLecturePagePoll, DatabaseWrapper databaseWrapper) {
        // Counts rows matching the three key columns of this object; a row with the same id but a
        // different scId or tpyId does not count.
        return SQLite.selectCountOf().from(TeLecturePagePoll.class).where(getPrimaryConditionClause(teLecturePagePoll)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TeLecturePagePoll teLecturePagePoll) {
        // Each and() call adds one condition, so all three must hold; for id 5, scId "a" and tpyId
        // 2 this gives id=5 AND scId='a' AND tpyId=2.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Long.valueOf(teLecturePagePoll.id)));
        clause.and(scId.eq(teLecturePagePoll.scId));
        clause.and(tpyId.eq(Long.valueOf(teLecturePagePoll.getTpyId())));
        return clause;
    }
}
