/*
 * Loads statistics for one lecture from the remote repository and republishes a successful result
 * through the lecture LiveData. The request uses the session's school, token and tpy id together
 * with lectureId, which stays 0 until init sets it.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.Constant
import javax.inject.Inject

class LectureReportsViewModel @Inject constructor(
    private val session: Session,
    private val repository: TeLecturesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    var lectureId: Long = 0L
        private set

    /**
     * Falls back to an empty title when the saved state has no "lectureTitle" entry.
     */
    var lectureTitle: String = savedStateHandle.get<String>("lectureTitle") ?: ""

    val lecture = MediatorLiveData<TeLecture>()

    fun init(lectureId: Long) {
        this.lectureId = lectureId
    }

    /**
     * Each call builds a new response stream and adds it as one more source of lecture.
     */
    fun load(): LiveData<StatefulResponse3<SingleResponse<TeLecture>>> = remoteOnly({
        // Throws if session.tpy is null, because of the non-null assertion.
        repository.getLectureStats(
            session.school.scId,
            session.person.token,
            session.tpy!!.id,
            lectureId
        )
    }).also {
        // Publish the loaded lecture once the remote call succeeds
        lecture.addSource(it) { response ->
            if (response is StatefulResponse3.Remote) {
                response.data?.apply {
                    // Responses with any other status code leave the previous lecture value
                    // unchanged.
                    if (status.statusCode == Constant.StatusCode.OK) lecture.value = item
                }
            }
        }
    }

}
