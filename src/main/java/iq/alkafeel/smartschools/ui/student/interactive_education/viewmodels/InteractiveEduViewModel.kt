/*
 * Hilt view model that fetches the interactive-education lecture list for one course of the
 * current student through the repository. The course id comes from saved navigation state. The
 * school, token, student and class ids are read from the injected session on each call.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StInteractiveEduRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.ui.student.interactive_education.InteractiveEducationModel
import javax.inject.Inject

@HiltViewModel
class InteractiveEduViewModel @Inject constructor(
    private val session: Session,
    private val repository: StInteractiveEduRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {


    /**
     * Read from the "subjectId" entry of the saved state, and falls back to 0 when that entry is
     * absent.
     */
    private var courseId: Long =
        savedStateHandle.get<Long>("subjectId") ?: 0


    var lectures: List<InteractiveEducationModel> = mutableListOf()


    fun loadLectures(): LiveData<StatefulResponse3<ListResponse<InteractiveEducationModel>>> {
        // Each session.spy!! throws if the session holds no student.
        return remoteOnly(
            { repository.getList(session.school.scId, session.person.token, session.spy!!.id, session.spy!!.stClass.id, courseId) }
        )
    }

}
