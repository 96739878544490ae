/*
 * Serves rating screens for a staff member. Student ratings and assessment documents are fetched
 * remotely through `StaffRemote`. Monthly timetable items are grouped from the local DBFlow table.
 * `loadMonthlyItems` first queries one representative row per item type, then runs a second query
 * per type to collect that type's rows. Each group is wrapped in a `TeTableMonth` and returned
 * together in a `ListResponse`. The local path needs the caller's `DatabaseWrapper` and issues one
 * extra query for each distinct type.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeTableMonth
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.domain.staff.TeRatingsFilter
import javax.inject.Inject

class TeRatingRepository @Inject constructor(private val remote: StaffRemote) : BaseRepository() {

    /**
     * Forwards the class, course, rating flag and optional period to the remote call unchanged.
     */
    suspend fun getStudents(
        scId: String?,
        classId: Long,
        courseId: Long,
        rating: Boolean,
        ratingPeriod: TeRatingsFilter?
    ): ListResponse<TeStudent> {
        return remote.getStudentsRating(scId, classId, courseId, rating, ratingPeriod)
    }

    /**
     * Same parameters as `getStudents` except for the period, and returns the same response type
     * from a different remote endpoint.
     */
    suspend fun getAssessmentsDoc(
        scId: String?,
        classId: Long,
        courseId: Long,
        rating: Boolean,
    ): ListResponse<TeStudent> {
        return remote.getAssessmentsDoc(scId, classId, courseId, rating)
    }

    /**
     * The local read runs synchronously on the supplied wrapper, and the filter must be non-null
     * because `when` is matched on it directly. Example: rows with type A dated 3 and 1 and type B
     * dated 2 yield two groups, A with children [1, 3] and B with children [2].
     */
    fun loadMonthlyItems(databaseWrapper: DatabaseWrapper, tpyId: Long, scId: String?, filter: TeRatingsFilter): ListResponse<TeTableMonth> {
        // Groups are appended in header order; when no rows match, an empty list is returned.
        val list = arrayListOf<TeTableMonth>()
        // Each of the four filter cases runs the same query pair, so the branch only selects which
        // block executes.
        when (filter) {
            TeRatingsFilter.LastWeek -> {
                // `GROUP BY type` with a plain select makes SQLite return one row per type with
                // bare columns taken from a row of its choosing. Headers are then sorted by that
                // row's date, newest first.
                SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .groupBy(TeMonthlyTimeTableItem_Table.type)
                    .orderBy(TeMonthlyTimeTableItem_Table.date, false)
                    .queryList(databaseWrapper).forEach {
                        // DBFlow builds the SQL only at `queryList`, so calling `and` after
                        // `orderBy` still adds the school condition to the WHERE clause. Children
                        // are sorted oldest first.
                        val children = SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                            .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                            .and(TeMonthlyTimeTableItem_Table.type.eq(it.type))
                                .orderBy(TeMonthlyTimeTableItem_Table.date, true)
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                        // The header's type, date and title come from the representative row, not
                        // from the earliest or latest child.
                        list.add(TeTableMonth(it.type, children, it.date, it.title))
                    }
            }
            // Same queries as the LastWeek branch.
            TeRatingsFilter.Last2Weeks -> {
                SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .groupBy(TeMonthlyTimeTableItem_Table.type)
                    .orderBy(TeMonthlyTimeTableItem_Table.date, false)
                    .queryList(databaseWrapper).forEach {
                        val children = SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                            .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                            .and(TeMonthlyTimeTableItem_Table.type.eq(it.type))
                                .orderBy(TeMonthlyTimeTableItem_Table.date, true)
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                        list.add(TeTableMonth(it.type, children, it.date, it.title))
                    }
            }
            // Same queries as the LastWeek branch.
            TeRatingsFilter.LastMonth -> {
                SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .groupBy(TeMonthlyTimeTableItem_Table.type)
                    .orderBy(TeMonthlyTimeTableItem_Table.date, false)
                    .queryList(databaseWrapper).forEach {
                        val children = SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                            .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                            .and(TeMonthlyTimeTableItem_Table.type.eq(it.type))
                                .orderBy(TeMonthlyTimeTableItem_Table.date, true)
                            .and(BaseModel.scIdOp.eq(scId))
                            .queryList(databaseWrapper)
                        list.add(TeTableMonth(it.type, children, it.date, it.title))
                    }
            }
            // Same queries as the LastWeek branch.
            TeRatingsFilter.All -> {
                SQLite.select().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .groupBy(TeMonthlyTimeTableItem_Table.type)
                    .orderBy(TeMonthlyTimeTableItem_Table.date, false)
                    .queryList(databaseWrapper).forEach {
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
        // Wraps the collected groups without paging.
        return ListResponse(list)
    }
}
