/*
 * Backs a staff screen that shows one student's homework answer and lets the teacher comment on
 * it. Three ids are read from the saved state when the view model is created and feed every
 * repository call. sendComment passes a remote request and a save step to remoteOnly and returns
 * its LiveData. refreshAnswer hands a remote fetch, a save step and a local query to dbThenRemote,
 * then forwards each emitted state into answer.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeHwCommentResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentHomeworkAnswer
import iq.alkafeel.smartschools.data.repositories.staff.TeHomeWorkRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class HwAnswerViewModel @Inject constructor(
    val session: Session, private val repository: TeHomeWorkRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * Stays -1 when the saved state lacks the key, and -1 is then passed on to the repository
     * unchanged.
     */
    var answerId: Long = -1
    var hwId: Long = -1
    var spyId: Long = -1
    var answer: MediatorLiveData<StatefulResponse3<SingleResponse<TeStudentHomeworkAnswer>>> =
        MediatorLiveData()

    init {
        answerId = savedStateHandle.get<Long>("id") ?: -1
        hwId = savedStateHandle.get<Long>("hwId") ?: -1
        spyId = savedStateHandle.get<Long>("spyId") ?: -1
    }

    fun sendComment(
        rating: Int,
        comment: String,
        isDone: Boolean
    ): LiveData<StatefulResponse3<TeHwCommentResponse>> {
        // The second argument is null and the third receives the response with a databaseWrapper
        // to store the comment.
        return remoteOnly(
            {
                val scId = session.school.scId
                val token = session.person.token
                // The !! throws a NullPointerException if the session has no tpy.
                val tpyId = session.tpy!!.id
                repository.commentHomeworkAnswers(
                    scId,
                    token,
                    tpyId,
                    answerId,
                    comment,
                    rating,
                    isDone
                )
            },
            null,
            { response, databaseWrapper ->
                repository.saveCommentHomeworkAnswers(
                    databaseWrapper,
                    response, comment, rating, answerId, session.school.scId
                )
            })
    }

    fun refreshAnswer() {
        // The remote fetch uses only spyId and hwId, while the local query also needs the school
        // id and answerId.
        val refreshingAnswer =
            dbThenRemote<SingleResponse<TeStudentHomeworkAnswer>>(
                { repository.getAnswer(spyId, hwId) },
                null,
                { response, databaseWrapper ->
                    repository.saveAnswer(
                        databaseWrapper, response, session.school.scId,
                        session.tpy!!.id, answerId, hwId
                    )
                },
                { repository.getLocalAnswer(session.school.scId, spyId, answerId, hwId) }
            )
        // Earlier sources are never removed, so after several refreshes every one of them keeps
        // writing into answer.
        answer.addSource(refreshingAnswer) { response: StatefulResponse3<*> ->
            answer.setValue(response as StatefulResponse3<SingleResponse<TeStudentHomeworkAnswer>>?)
        }
    }

}
