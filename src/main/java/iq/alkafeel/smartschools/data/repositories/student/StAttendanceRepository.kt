/*
 * Reads a student's stored attendance rows from the local DBFlow database and wraps them in a
 * ListResponse, the same shape the network responses use. Session supplies the spy and school to
 * filter by.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance_Table
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

/**
 * Holds no state besides the injected Session. Each call queries afresh, so rows saved after
 * construction are included.
 */
class StAttendanceRepository @Inject constructor(private val session: Session) : BaseRepository() {

    /** The stored absences and vacations of the session's spy, newest first. */
    fun getAttendances(): ListResponse<StAttendance> = ListResponse(
        SQLite.select().from(StAttendance::class.java)
            .where(StAttendance_Table.spyId.eq(session.spy?.id))
            .and(StAttendance_Table.scId.eq(session.school.scId))
            .orderBy(StAttendance_Table.date, false)
            .queryList()
    )
}
