/*
 * Forwards a student's homework request, with an optional limit, to the remote staff API and
 * returns its response unchanged.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentHomeworks
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

class TeStudentHomeworksRepository @Inject constructor(private val remote: StaffRemote) : BaseRepository() {

    suspend fun getStudentHomeworks(studentId: Long, limit: Long?): TeStudentHomeworks {
        return remote.getStudentHomeworks(studentId, limit)
    }
}
