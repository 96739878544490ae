/*
 * Builds grouped views of a staff member's monthly timetable from the local DBFlow table only,
 * with no injected dependencies. The filter chooses the grouping key: date, class title, or type.
 * For each key a header row is read first, then all rows sharing that key and school id are
 * collected as its children. The result is a list of `TeTableMonth` groups in header order.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeTableMonth
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.domain.staff.MonthlyTableFilter
import javax.inject.Inject

class TeTimetableRepository @Inject constructor() : BaseRepository() {

    /**
     * Runs synchronously on the caller's wrapper and issues one query for the headers plus one per
     * group.
     */
    fun loadMonthlyItems(databaseWrapper: DatabaseWrapper, tpyId: Long, scId: String?, filter: MonthlyTableFilter): ListResponse<TeTableMonth> {
        val list = arrayListOf<TeTableMonth>()
        when (filter) {
            // DBFlow writes GROUP BY before ORDER BY whatever the call order, so this yields one
            // header per distinct date, oldest first. Example: rows on d1, d1 and d2 give two
            // groups, with two children and one child.
            MonthlyTableFilter.Date -> {
                SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .orderBy(TeMonthlyTimeTableItem_Table.date, true)
                    .groupBy(TeMonthlyTimeTableItem_Table.date)
                    .queryList(databaseWrapper).forEach {
                        // Children match the header's exact date, so the date ordering inside a
                        // group only matters among rows with equal dates.
                        val children = SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                            .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                            .and(TeMonthlyTimeTableItem_Table.date.eq(it.date))
                            .orderBy(TeMonthlyTimeTableItem_Table.date, true)
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                             // Type and title come from whichever row SQLite picked for the date,
                             // even if that date's rows differ in type or title.
                             list.add(TeTableMonth(it.type, children, it.date, it.title))
                    }
            }
            // Groups by title with headers sorted by title descending; the header date is the one
            // on the representative row.
            MonthlyTableFilter.Classes -> {
                SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .groupBy(TeMonthlyTimeTableItem_Table.title)
                    .orderBy(TeMonthlyTimeTableItem_Table.title, false)
                    .queryList(databaseWrapper).forEach {
                        // Collects every row with this title and school, oldest first, across all
                        // dates.
                        val children = SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                            .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                            .and(TeMonthlyTimeTableItem_Table.title.eq(it.title))
                                .orderBy(TeMonthlyTimeTableItem_Table.date, true)
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                        list.add(TeTableMonth(it.type, children, it.date, it.title))
                    }
            }
            // Groups by type, with headers ordered newest first by the representative row's date,
            // matching the type grouping used for ratings.
            MonthlyTableFilter.General -> {
                SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .groupBy(TeMonthlyTimeTableItem_Table.type)
                    .orderBy(TeMonthlyTimeTableItem_Table.date, false)
                    .queryList(databaseWrapper).forEach {
                        // The school condition added after `orderBy` still lands in WHERE, since
                        // the statement is assembled at `queryList`.
                        val children = SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                            .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                            .and(TeMonthlyTimeTableItem_Table.type.eq(it.type))
                                .orderBy(TeMonthlyTimeTableItem_Table.date, true)
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                        list.add(TeTableMonth(it.type, children, it.date, it.title))
                    }
            }
        }
        // An empty table, or no rows for this tpyId and school, gives an empty list.
        return ListResponse(list)
    }

}
