/*
 * Serves a student's quiz screens by handing BaseViewModel2 helpers three lambdas each: a remote
 * fetch, a database save and a database read. All database work is scoped to the school id and spy
 * id taken from the session. load reads the mutable courseId and searchingWord, so those fields
 * must be set before it runs. getActiveQuizResponse replaces local copies of returned quizzes, and
 * a cancellable timer lets the screen poll quiz state. getCourses reads courses from the database
 * only and puts one fixed entry first.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.hilt.android.lifecycle.HiltViewModel

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz_Table
import iq.alkafeel.smartschools.data.repositories.student.StCoursesRepository
import iq.alkafeel.smartschools.data.repositories.student.StQuizzesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.TimerTask

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

@HiltViewModel
class StQuizzesViewModel @Inject constructor(
    private val session: Session,
    private val repository: StQuizzesRepository,
    private val stCoursesRepository: StCoursesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {
    /**
     * Defaults to 0 when the "CourseId" key is missing. Every lambda in load maps any value below
     * 1 to -1, so both 0 and negative ids mean -1.
     */
    var courseId = savedStateHandle.get<Long>("CourseId") ?: 0L
    var courseTitle = savedStateHandle.get<String>("title")
    var searchingWord = ""
    /**
     * Only stores the word. It takes effect on the next load call, and only in the remote request,
     * because fetchFromDb does not filter by it.
     */
    fun searchFilter(word: String) {
        searchingWord = word
    }

    /**
     * The page number reaches the remote request and saveList, but fetchFromDb reads one list per
     * school, spy and course, whatever the page or search word.
     */
    fun load(page: Int) = dbThenRemote(

        remote = {
            when {
                // The two branches differ only in the course argument: -1 for courseId 0 and
                // below, otherwise the real id.
                courseId < 1 -> repository.getList(
                    session.spy!!.id, -1,
                    page, searchingWord
                )
                else -> repository.getList(
                    session.spy!!.id, courseId,
                    page, searchingWord
                )
            }
        },
        saveToDb = { response, db ->
            repository.saveList(db, response, session.school.scId, session.spy!!.id, if (courseId < 1) -1 else courseId, page)
        },
        fetchFromDb = {
            repository.getFromDB(session.school.scId, session.spy!!.id, if (courseId < 1) -1 else courseId)
        }
    )

    private var timer: TimerTask? = null
    /**
     * Cancels any running timer first, so repeated calls replace the old ticker instead of adding
     * a second one that calls onTick in parallel.
     */
    fun initialTimer(onTick: () -> Unit){
        stopTimer()
        timer = TimerTask.start(viewModelScope,5000,1000){
            Log.d("quiz state", "quiz state refresh Timer")
            onTick()
        }
    }
    /**
     * Only cancels. The field keeps pointing at the cancelled task until initialTimer replaces it.
     */
    private fun stopTimer() {
        timer?.cancel()
    }

    fun getActiveQuizResponse() = dbThenRemote(
        remote = { repository.getActiveQuizzesRemote() },
        saveToDb = { response, db ->
            if (!response.items.isNullOrEmpty()) {
                // For each quiz in the response, the loop deletes its local choices, answers and
                // questions, then the quiz row itself. Children go first, and the filters keep
                // other schools and spies untouched.
                for (item in CopyOnWriteArrayList(response.items)) {
                    SQLite.select().from(StQuizQuestion::class.java)
                        .where(BaseModel.scIdOp.eq(session.school.scId))
                        .and(StQuizQuestion_Table.spyId.eq(session.spy!!.id))
                        .and(StQuizQuestion_Table.quizId.eq(item.id))
                        .queryList(db)

                    SQLite.delete(StQuestionChoice::class.java)
                        .where(StQuestionChoice_Table.spyId.eq(session.spy!!.id))
                        .and(StQuestionChoice_Table.scId.eq(session.school.scId))
                        .and(StQuestionChoice_Table.quizId.eq(item.id))
                        .execute(db)
                    SQLite.delete(StQuestionAnswer::class.java)
                        .where(StQuestionAnswer_Table.spyId.eq(session.spy!!.id))
                        .and(StQuestionAnswer_Table.scId.eq(session.school.scId))
                        .and(StQuestionAnswer_Table.quizId.eq(item.id))
                        .execute(db)
                    SQLite.delete(StQuizQuestion::class.java)
                        .where(StQuizQuestion_Table.spyId.eq(session.spy!!.id))
                        .and(StQuizQuestion_Table.scId.eq(session.school.scId))
                        .and(StQuizQuestion_Table.quizId.eq(item.id))
                        .execute(db)
                    SQLite.delete(StQuiz::class.java)
                        .where(StQuiz_Table.spyId.eq(session.spy!!.id))
                        .and(StQuiz_Table.scId.eq(session.school.scId))
                        .and(StQuiz_Table.id.eq(item.id))
                        .execute(db)
                }
                // mark quizzes that were started but not finished as finished
                val lastFinishedQuizzes:List<StQuiz> = SQLite.select()
                    .from(StQuiz::class.java)
                    .where(StQuiz_Table.spyId.eq(session.spy!!.id))
                    .and(StQuiz_Table.scId.eq(session.school.scId))
                    .and(StQuiz_Table.finished.eq(false))
                    .and(StQuiz_Table.started.eq(true))
                    .queryList()
                // Quizzes in the response have just been deleted, so this loop only touches stale
                // local quizzes that were started but not finished. It runs only when the response
                // has items.
                for (item in lastFinishedQuizzes){
                    item.finished = true
                    item.course?.scId = session.school.scId
                    item.course?.spyId = session.spy!!.id
                    item.save(db)
                }
                // Stamps the session's school and spy ids on each quiz and its course before
                // saving. These are the same ids that fetchFromDb passes to getActiveQuizzesDB.
                for (item in CopyOnWriteArrayList(response.items)) {
                    item.scId = session.school.scId
                    item.spyId = session.spy!!.id
                    item.course?.scId = session.school.scId
                    item.course?.spyId = session.spy!!.id
                    item.save(db)
                }
            }
        },
        fetchFromDb = {
            repository.getActiveQuizzesDB(
                session.school.scId, session.spy!!.id
            )
        }
    )

    /**
     * There is no remote step, so the list shows only what the database already holds.
     */
    fun getCourses() = dbOnly (
        fetchFromDb = {
            stCoursesRepository.getCoursesListResponse(
                session.school.scId, session.spy!!.id
            )
        }
    ).map {
       // Runs on every emission. If get() or items is null, nothing is added. The inserted course
       // has id 0, so if it becomes courseId, load sends -1.
       it.get()?.items?.add(0, StCourse(0L, "اخـتـبـارات عـامـة", session.spy!!.id))
        it
    }

}
