/*
 * Forwards a student's notification request, with an optional limit, to the remote staff API and
 * returns its response unchanged.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentAlertResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

class TeStudentAlertsRepository @Inject constructor(private val remote: StaffRemote) : BaseRepository() {

    suspend fun getStudentNotificationViews(studentId: Long, limit: Long?): TeStudentAlertResponse {
        return remote.getMyStudentNotifications(studentId, limit)
    }
}
