/*
 * Loads one student quiz for the session's user and publishes it through the quiz
 * MediatorLiveData, optionally sending a password with the remote request. getQuiz hands the base
 * class lambdas that load remotely, save into the database and read back, all keyed by school id,
 * user id and quizId. loadFromDatabase reads the same record via dbOnly. A separate timer in
 * viewModelScope calls a callback repeatedly.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StQuizzesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.TimerTask

import javax.inject.Inject

class QuizReadViewModel @Inject constructor(
    private val session: Session,
    private val repository: StQuizzesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {
    /**
     * Read once from saved state; when absent, every lookup below falls back to -1L as the quiz
     * id.
     */
    private val quizId = savedStateHandle.get<Long>("quizId")

    private var timer: TimerTask? = null

    val quiz = MediatorLiveData<StatefulResponse3<SingleResponse<StQuiz>>>()
    fun getQuiz(password: String?) {
        val data: LiveData<StatefulResponse3<SingleResponse<StQuiz>>> = this.dbThenRemote(
            remote = {
                repository.loadSingleQuiz(
                    session.spy!!.id,
                    quizId ?: -1L,
                    password
                )
            },
            saveToDb = { response, database ->
                repository.saveSingleQuiz(
                    database,
                    response,
                    session.school.scId!!,
                    session.spy!!.id
                )
            },
            fetchFromDb = {
                repository.getSingleQuizFromDB(
                    session.school.scId!!,
                    session.spy!!.id,
                    quizId ?: -1L
                )
            }
        )
        // Each call attaches a new source, so a retry with a password still reports into the same
        // LiveData the UI observes.
        quiz.addSource(data) {
            quiz.value = it
        }
    }

    fun loadFromDatabase(): LiveData<StatefulResponse3<SingleResponse<StQuiz>>> {
        return dbOnly {
            repository.getSingleQuizFromDB(
                session.school.scId,
                session.spy!!.id,
                quizId ?: -1L
            )
        }
    }


    fun initialTimer(onTick: () -> Unit) {
        // Cancelling any earlier timer first keeps repeated calls from leaving several timers
        // ticking.
        stopTimer()
        timer = TimerTask.start(viewModelScope, 100, 1000) {
            onTick()
        }
    }

    fun stopTimer() {
        timer?.cancel()
    }

    /**
     * Submitting a password reruns the whole load with it.
     */
    fun enterPassword(password: String?) {
        getQuiz(password)
    }

}
