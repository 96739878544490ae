/*
 * Reads the stored StCourse rows that match one scId and spyId pair through DBFlow, sorted
 * ascending by their order column. Both methods build the same query. getCourses runs it on a
 * DatabaseWrapper that the caller supplies, so it can take part in work the caller already has
 * open on that database. getCoursesListResponse runs it on the default database and wraps the rows
 * in a ListResponse.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StCourse_Table
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import javax.inject.Inject

/** The courses of a spy as stored from student/info, in their given order. */
class StCoursesRepository @Inject constructor() {

    /**
     * The rows must match both scId and spyId, and the true flag in orderBy makes the sort
     * ascending.
     */
    fun getCourses(scId: String, spyId: Long, databaseWrapper: DatabaseWrapper): List<StCourse> =
        SQLite.select().from(StCourse::class.java)
            .where(StCourse_Table.scId.eq(scId))
            .and(StCourse_Table.spyId.eq(spyId))
            .orderBy(StCourse_Table.order, true)
            .queryList(databaseWrapper)

    /**
     * queryList gets no wrapper here, so this query runs outside any transaction the caller holds.
     */
    fun getCoursesListResponse(scId: String, spyId: Long): ListResponse<StCourse> =
        ListResponse(
            SQLite.select().from(StCourse::class.java)
                .where(StCourse_Table.scId.eq(scId))
                .and(StCourse_Table.spyId.eq(spyId))
                .orderBy(StCourse_Table.order, true)
                .queryList()
        )
}
