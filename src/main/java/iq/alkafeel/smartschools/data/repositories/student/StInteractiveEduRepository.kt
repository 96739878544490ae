/*
 * Fetches the interactive-education list for a student directly from the student remote source,
 * with nothing read from or written to the local database.
 */
package iq.alkafeel.smartschools.data.repositories.student

import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.ui.student.interactive_education.InteractiveEducationModel
import javax.inject.Inject

class StInteractiveEduRepository @Inject constructor(
    private val remote: StudentRemote,
    private val appExecutors: AppExecutors
) : BaseRepository() {

    /**
     * Only spyId and courseId are forwarded to the remote call, and its list response is returned
     * unchanged.
     */
    suspend fun getList(scId: String?, token: String?, spyId: Long, classId: Long, courseId: Long): ListResponse<InteractiveEducationModel> {
        return remote.getInteractiveEdu(spyId, courseId)
    }

}
