/*
 * Backs the screen for creating or editing a staff quiz. On construction it reads the quiz id,
 * class and course from the saved state, sets two calendars to whole hours ahead of now, then
 * loads the local quiz into `quiz`. For a stored quiz, the calendars take its dates; for a new
 * quiz, the calendar defaults are written into it. `add` and `extendTime` send changes to the
 * server and save the response locally, using the session's school and `tpy` ids. `loadBanks`
 * forwards question-bank results into `banksResponse`.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeQuizzesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import java.time.ZonedDateTime
import java.util.Calendar
import javax.inject.Inject

class AddQuizViewModel @Inject constructor(
    val session: Session,
    private val repository: TeQuizzesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * Defaults to -1 when the saved state holds no quiz id.
     */
    private val quizId: Long = savedStateHandle.get<Long?>("quizId") ?: -1
    val teClass: TeClass? = savedStateHandle.get("class")
    val teCourse: TeCourse? = savedStateHandle.get("course")

    val startDate: Calendar = Calendar.getInstance()
    val endDate: Calendar = Calendar.getInstance()

    //Local Data Values
    var quiz = MediatorLiveData<TeQuiz>()
    /**
     * Sent with every `add` call, alongside the selected class and student ids.
     */
    val deletedImageIds = mutableListOf<Long>()
    var questionsFromBank = MutableLiveData<List<TeQuizQuestion>>()
    var questionFromBank = MutableLiveData<TeQuizQuestion>()

    //Resources For Response Access
    val banksResponse = MediatorLiveData<StatefulResponse3<ListResponse<TeQuizQuestion>>>()

    /**
     * Adding the hours before clearing the smaller fields rounds down to whole hours: at 10:37 the
     * start becomes 11:00:00.000 and the end 12:00:00.000.
     */
    init {
        startDate.apply {
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        endDate.apply {
            add(Calendar.HOUR_OF_DAY, 2)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        getLocalQuiz()
    }

    private fun getLocalQuiz(){
        val data = dbOnly {
            repository.getLocalQuiz(session.school.scId,quizId,it)
        }
        quiz.addSource(data){
            // With no stored quiz, a new one is built that preselects the saved-state class and
            // takes the course id. If `selectedClasses` is null, the class is not added.
            val localQuiz = it.get() ?: TeQuiz().also { quiz ->
                teClass?.let { selected ->
                    quiz.selectedClasses?.add(TeClass(selected.id, selected.title))
                }
                teCourse?.let { course -> quiz.courseId = course.id }
            }
            // An id above zero marks a stored quiz. Its epoch seconds times 1000 give the calendar
            // millis, so sub-second parts are lost.
            if(localQuiz.id > 0){
                startDate.timeInMillis = localQuiz.startDate.toEpochSecond() * 1000
                endDate.timeInMillis = localQuiz.endDate.toEpochSecond() * 1000
            } else {
                localQuiz.apply {
                    startDate = this@AddQuizViewModel.startDate.timeInMillis.toZonedDateTime()
                    endDate = this@AddQuizViewModel.endDate.timeInMillis.toZonedDateTime()
                }
            }
            // Every emission of the database source replaces the current quiz value.
            quiz.value = localQuiz
        }
    }


    //Web Service Functions
    fun add(quiz: TeQuiz,
            selectedClasses: Set<TeClass>? /*Selected Classes*/,
            selectedStudents: Set<TeStudent>? /*Selected Students */):
            LiveData<StatefulResponse3<SingleResponse<TeQuiz>>> {

        // Null selections become empty lists, so the repository always receives a list.
        val classIds = ArrayList(selectedClasses?.map { it.id } ?: listOf())
        val studentsIds = ArrayList(selectedStudents?.map { it.id } ?: listOf())

        return remoteOnly({
            repository.add(
                session.school.scId,
                session.tpy!!.id,
                quiz.toSendModel(),
                classIds,
                deletedImageIds,
                studentsIds,
            )
        }, saveToDb = { response, databaseWrapper ->
            repository.saveLocalQuiz(
                databaseWrapper,
                response,
                session.school.scId,
                session.tpy!!.id
            )
        }).map {
            //keep only the selected students that the server returned
            val responseStdList = it.get()?.item?.selectedStudents?.map { s -> s.id } ?: listOf()
            // The returned quiz keeps the locally chosen student objects whose ids the server
            // echoed back. If {1,2,3} were selected and the server returned {2,3,4}, only students
            // 2 and 3 remain.
            it.get()?.item?.selectedStudents = selectedStudents?.filter { s -> s.id in responseStdList }?.toSet()
            it
        }
    }
    /**
     * Uses quiz id 0 if no quiz has been loaded yet. The same end date goes to both the server
     * call and the local update.
     */
    fun extendTime(endDate: ZonedDateTime) : LiveData<StatefulResponse3<Response>> {
        return remoteOnly({
            repository.extend(
                session.school.scId,
                session.person.token,
                session.tpy!!.id,
                quiz.value?.id ?: 0,
                endDate
            )
        }, saveToDb = { response, databaseWrapper ->
            repository.extendLocal(
                databaseWrapper,
                response,
                session.school.scId,
                session.tpy!!.id,
                quiz.value?.id ?: 0,
                endDate
            )
        })
    }

    fun loadBanks(stageId: Long) {
        val data = remoteOnly({
            // Course id 0 is sent when the saved state has no course.
            repository.getBanks(stageId, teCourse?.id ?: 0)
        })
        banksResponse.addSource(data){
            banksResponse.value = it
        }
    }
}
