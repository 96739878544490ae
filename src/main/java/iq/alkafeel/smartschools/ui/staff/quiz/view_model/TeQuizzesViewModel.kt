/*
 * Backs a staff screen listing quizzes for an optional class and course taken from saved state.
 * Quiz pages load through the base class's database-then-remote flow, filtered by the stored
 * search word, then sorted and cached in quizzes. A separate check reads the school's local
 * setting to decide whether the current time falls inside its exam publication window. A repeating
 * timer can drive refreshes, and deletion goes to the server with a local removal step.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeQuizzesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.TimerTask
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class TeQuizzesViewModel @Inject constructor(private val session: Session, private val repository: TeQuizzesRepository,
                                             savedStateHandle: SavedStateHandle):BaseViewModel2(repository){
    /**
     * Either value may be absent from saved state; a null class sends a null id to both the remote
     * and the database queries.
     */
    val teClass: TeClass? =  savedStateHandle["class"]
    val teCourse: TeCourse? =  savedStateHandle["course"]
    var quizzes = listOf<TeQuiz>()
    var searchingWord = ""
    private var timer: TimerTask? = null

    /**
     * Returns 1L when access is allowed and 0L when it is not, along with the publication window
     * when a setting exists.
     */
    fun schoolTePermission(): Pair<Long,PubModel?> {
        val setting =  SQLite.select().from(TeSetting::class.java).where(
            TeAttendanceItem_Table.scId.eq(session.school.scId))
            .and(TeAttendanceItem_Table.tpyId.eq(session.tpy?.id)).queryList().firstOrNull()
        if(setting!=null && setting.examPub!=null){
            val pub = setting.pubExam!!
            val dateFormat = DateTimeFormatter.ofPattern("HH:mm")
            val currentTime = java.time.LocalTime.now()
            val startTime = LocalTime.parse(pub.from as String,dateFormat)
            val endTime = LocalTime.parse(pub.to as String,dateFormat)
            // The window includes its start but not its end: with from "08:00" and to "12:00",
            // 08:00 gives 1L and 12:00 gives 0L.
            if((currentTime.isAfter(startTime) || currentTime == startTime) && currentTime.isBefore(endTime)){
                return 1L to pub
            }else return 0L to pub
        }else{
            // With no setting for this school and year, access is allowed and no window is
            // returned.
            return 1L to null
        }
    }

    /**
     * Only stores the word; it takes effect on the next loadQuizzes remote call.
     */
    fun searchFilter(word: String){
        searchingWord = word
    }


    fun loadQuizzes(page: Int, count: Int = 20):LiveData<StatefulResponse3<ListResponse<TeQuiz>>>{
        // A missing course becomes 0 for the remote call and the save, but stays null for the
        // database read; a missing tpy throws.
        return dbThenRemote(remote = {repository.getQuizzesRemote(session.school.scId, session.tpy!!.id, page, teClass?.id, teCourse?.id?: 0L, count, searchingWord)},
            saveToDb = {data, dbWrapper->repository.saveQuizzes(session.school.scId, session.tpy!!.id, page,
                data, teCourse?.id ?: 0L, dbWrapper)},
            fetchFromDb = {repository.getQuizzesFromDb(session.school.scId, session.tpy!!.id,
                teCourse?.id, teClass?.id)})
            .map {
                it.apply {
                    // newest first, then unfinished quizzes ahead of finished ones
                    it.get()?.items = it.get()?.items?.sortedByDescending { it.createdAt }
                    // This sort is stable, so the newest-first order from the previous line is
                    // kept within each group, and unfinished quizzes come first.
                    it.get()?.items = it.get()?.items?.sortedByDescending { !it.isFinished }
                    val quizzes = it.get()?.items.orEmpty()
                    // Each emission replaces the cached list, and an empty response clears it.
                    this@TeQuizzesViewModel.quizzes = quizzes
                }
            }
    }

    fun initialTimer(onTick: () -> Unit){
        // Cancels any running timer first so repeated calls leave only one timer ticking.
        stopTimer()
        timer = TimerTask.start(viewModelScope, 5000, 1000) {
            Log.d("quiz state","quiz state refresh Timer")
            onTick.invoke()
        }
    }

    private fun stopTimer(){
        timer?.cancel()
    }

    fun delete(quizId: Long): LiveData<StatefulResponse3<Response>> {
        // The server delete is sent first, and the saveToDb step removes the same quiz from the
        // local database.
        return remoteOnly({
            repository.deleteQuizFromRemote(session.school.scId, session.tpy!!.id, quizId)
        }, saveToDb = {_,dbWrapper->
            repository.deleteQuizFromLocal(dbWrapper, session.school.scId, session.tpy!!.id, quizId)
        })
    }
}
