/*
 * Loads one homework for the current student, database first and then server, and sends the
 * student's answer with its files. load caches the returned homework in a private LiveData, and
 * sendAnswer reads its course id from there. So load must have delivered an OK item before
 * sendAnswer is called, or the !! throws. Pending answer uploads are registered in a
 * companion-level map keyed by homework id, which outlives any single view model. The remote call
 * removes its own entry once it returns.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StHwAnswerResponse
import iq.alkafeel.smartschools.data.repositories.student.StHwRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.Constant
import java.util.HashMap
import javax.inject.Inject

class HomeworkViewModel @Inject constructor(
    private val repository: StHwRepository,
    val session: Session,
    savedStateHandle: SavedStateHandle
): BaseViewModel2(repository){
    private val homework = MutableLiveData<StHomework>()
    /**
     * Ids of previously attached answer files to delete; they are passed to both the send request
     * and the local save.
     */
    val deletedAnswerFiles: MutableList<Long> = ArrayList()
    /**
     * Falls back to 0 when the homeworkId argument is absent.
     */
    val hwId: Long = savedStateHandle["homeworkId"]?:0

    fun load() : LiveData<StatefulResponse3<SingleResponse<out StHomework>>> {
        val liveDataMerger = dbThenRemote(
            remote = {
                repository.get(session.school.scId, session.spy!!.id, hwId)
            },
            saveToDb = {it, dbWrapper ->
                repository.saveGet(dbWrapper, it, session.school.scId, session.spy!!.id, hwId)
            },
            fetchFromDb = {
                repository.getHomework(session.school.scId, session.spy!!.id, hwId)
            }
        )
        return liveDataMerger.map{
            (it.get())?.also {res->
                if (res?.item!=null&&res.status!=null&&res.status.statusCode== Constant.StatusCode.OK)
                    homework.value = res.item
            }
            it
        }
    }

    fun sendAnswer(answer:String?, files: List<ModelFile>): LiveData<StatefulResponse3<StHwAnswerResponse>> {
        val liveDataMerger = remoteOnly(
            remote = {  repository.sendAnswerHw(session.school.scId,session.person.token,
                session.spy!!.id,hwId,homework.value!!.course.id,answer,files,deletedAnswerFiles).also {
                    answerRequests.remove(hwId)
                }
            },
            saveToDb = { it, dbWrapper ->
                repository.saveSendAnswerHw(dbWrapper, it, session.school.scId,session.person.token,
                    session.spy!!.id,hwId,homework.value!!.course.id,"",files,deletedAnswerFiles)
            }
        )
        // Registered after remoteOnly returns, so other screens can find the upload through
        // sendingAnswer. A second send for the same homework replaces the earlier entry.
        answerRequests[hwId] = liveDataMerger
        return liveDataMerger
    }

    companion object{
        // Answer uploads still in progress, keyed by homework id
        private val answerRequests :MutableMap<Long, LiveData<StatefulResponse3<StHwAnswerResponse>>> = HashMap()

        /**
         * Returns the same map object as answerRequests, not a copy, so its entries can be changed
         * through it.
         */
        val sendingAnswer :MutableMap<Long, LiveData<StatefulResponse3<StHwAnswerResponse>>>
            get() = answerRequests
    }
}
