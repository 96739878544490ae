/*
 * Loads a lecture question page from local storage, or starts a new one, and then sends it to the
 * server. The init block observes the repository's local page and copies its category, index,
 * lecture id and type into the ViewModel fields, or fills a new page from the navigation
 * arguments. add then serializes the page, runs the remote request through remoteOnly and relays
 * each state of the result through its own LiveData.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import android.util.Log

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class AddLectureQuestionViewModel @Inject constructor(
    val session: Session, private val repository: TeLecturesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * Navigation arguments that are missing become 0, so a page id of 0 leads init to build a new
     * page.
     */
    val id = savedStateHandle.get<Long>("id") ?: 0
    var lectureId = savedStateHandle.get<Long>("lectureId") ?: 0
    var index = savedStateHandle.get<Int>("index") ?: 0
    var cat = savedStateHandle.get<Int>("cat") ?: 0
    /**
     * Reading a lateinit before it is assigned throws, so add only works once this has been set,
     * either from a stored page or by the caller.
     */
    lateinit var questionType: String
    var image: ModelFile? = null
    val deletedFiles: MutableList<Long> = mutableListOf()
    var lecturePage = MediatorLiveData<TeLecturePageQuestion>()

    init {
        lecturePage.addSource(repository.getLocalPage(session.school.scId, id, session.tpy!!.id)
        ) {
            Log.e("init: ", "" + lectureId)
            // If there is no stored item, an empty page stands in, and its id is not above 0.
            val page = it.item as TeLecturePageQuestion? ?: TeLecturePageQuestion()
            // A stored page (id > 0) overrides the navigation arguments with its own values. A new
            // page takes them instead, so add sends the same cat and index either way.
            if (page.id > 0) {
                cat = page.cat
                index = page.index
                lectureId = page.lectureId
                questionType = page.type
            } else {
                page.lectureId = lectureId
                page.index = index
                page.cat = cat
                questionType = questionType
            }
            lecturePage.value = page
        }
    }


    /**
     * adding element to server and database
     */
    fun add(
        lecturePage: TeLecturePageQuestion
    ): MediatorLiveData<StatefulResponse3<SingleResponse<TeLecturePageQuestion>>> {
        // the page is serialized once, before the request, and reused when saving locally
        val json = if (questionType == "TEXT_QUESTION") null else Gson().toJson(lecturePage)
        // A new MediatorLiveData is made on each call, so each call to add has its own result
        // stream.
        val data = MediatorLiveData<StatefulResponse3<SingleResponse<TeLecturePageQuestion>>>()
        // The request lambda and the saveToDb lambda get the same json, index, cat, questionType
        // and image, so the server copy and the local copy match.
        data.addSource(remoteOnly({
           repository.addLecturePageQuestion(session.school.scId, session.person.token, session.tpy!!.id, lecturePage.id, index, json, lecturePage.title, questionType, lecturePage.lectureId, cat, image)
        }, saveToDb = { f, db ->
            repository.saveLecturePageQuestion(db, f, session.school.scId, session.person.token, session.tpy!!.id,
                lecturePage.id, index, json, lecturePage.title, questionType, lecturePage.lectureId, cat, image
            )
        })) {
            // Each state emitted by remoteOnly is passed on unchanged.
            data.value = it
        }
        return data
    }


}
