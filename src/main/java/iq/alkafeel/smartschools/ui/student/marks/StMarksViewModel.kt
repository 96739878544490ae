/*
 * Gives the student marks screens three loaders: daily marks, exam marks and course marks. Each
 * loader passes a repository call to dbOnly from BaseViewModel2, along with the current session's
 * spy id and school id. Course id and sub type are read once from the saved state when the view
 * model is built.
 */
package iq.alkafeel.smartschools.ui.student.marks

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StMarksRepository
import iq.alkafeel.smartschools.domain.student.StMarkExtendableItem
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class StMarksViewModel @Inject constructor(
    private val repository: StMarksRepository,
    val session: Session,
    saveStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {
    /**
     * If the key is missing, this falls back to 0 and does not throw. None of the loaders shown
     * here use it.
     */
    val courseId: Long = saveStateHandle.get<Long>("COURSE_ID") ?: 0L
    /**
     * This also defaults to 0 when absent, and none of the loaders shown here use it.
     */
    val subType: Int = saveStateHandle.get<Int>("SUB_TYPE") ?: 0
    fun loadDailyMarks(): LiveData<StatefulResponse3<ListResponse<StMark>>> =
        dbOnly {
            // dbOnly supplies the first argument. session.spy must be non-null, or the !! throws
            // before the repository is called.
            repository.loadDailyMarks(it, session.spy!!.id, session.school.scId)
        }

    fun loadExamMark(): LiveData<StatefulResponse3<ListResponse<StMarkExtendableItem>>> =
        dbOnly {
            // This follows the same pattern as daily marks, but the items are StMarkExtendableItem
            // rather than StMark.
            repository.loadExamMark(it, session.spy!!.id, session.school.scId)
        }

    fun loadCoursesMark(): LiveData<StatefulResponse3<ListResponse<StMarkExtendableItem>>> =
        dbOnly {
            // This needs the same non-null spy precondition as the other two loaders.
            repository.loadCoursesMark(it, session.spy!!.id, session.school.scId)
        }

}
