/*
 * Loads a stored slide page for the saved-state id into lecturePage and uploads an edited page
 * with add. As with links, a stored page supplies cat, index and lectureId, and a new page
 * receives them from saved state. add serializes the page to JSON, collects the files attached to
 * its items and sends them along with the ids in deletedFiles.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class AddSlideViewModel @Inject constructor(
    val session: Session, private val repository: TeLecturesRepository,
    savedStateHandle: SavedStateHandle
): BaseViewModel2(repository){

    var lecturePage: MediatorLiveData<TeLecturePageSlide> = MediatorLiveData()

    var id = savedStateHandle.get<Long?>("id") ?: 0L

    var lectureId = savedStateHandle.get<Long?>("lectureId") ?: 0L

    var index = savedStateHandle.get<Int?>("index") ?: 0

    var cat = savedStateHandle.get<Int?>("cat") ?: 0

    /**
     * Ids in this list are sent with every add call. Nothing in this class adds to or clears it.
     */
    val deletedFiles: MutableList<Long> = ArrayList()

    init{
        lecturePage.addSource(
            repository.getLocalPage(session.school.scId, id, session.tpy!!.id),
        ){
            Log.e("init: ", "$lectureId")
            // an existing page overrides the values passed in, a new one takes them
            var item = it.item as TeLecturePageSlide? ?: TeLecturePageSlide()
            // An id above 0 marks a stored page, so its cat, index and lectureId replace the
            // saved-state values.
            if(item.id>0){
                cat = item.getCat()
                index = item.getIndex()
                lectureId = item.getLectureId()
            }
            else{
                item.setLectureId(lectureId)
                item.setIndex(index)
                item.setCat(cat)
            }
            lecturePage.value = item
        }

    }

    fun add(lecturePage: TeLecturePageSlide): LiveData<StatefulResponse3<SingleResponse<TeLecturePageSlide>>> {
        val items = lecturePage.getItems()
        // Items without a file stay in the JSON but add nothing to files. For example, three items
        // with one file give a one-element list.
        val files = items.mapNotNull { it.getFile() }
        // This must run before toJson so each item's upload name is part of the JSON. An item
        // without a file gets a null name.
        items.forEach { it.setUploadFileName(it.getFile()?.getName()) }
        // data is built once and reused by both remote and saveToDb, so the server and the local
        // save receive identical JSON.
        val data = Gson().toJson(lecturePage)
        // index and cat come from the view model's fields, while id and lectureId come from the
        // page argument.
        return remoteOnly(
            remote = {
                repository.addLecturePageSlide(
                    session.school.scId, session.person.token, session.tpy!!.id,
                    lecturePage.id, index, data, lecturePage.getLectureId(), cat,
                    files, deletedFiles)
            },
            saveToDb = { response, db ->
                repository.saveLecturePageSlide(db, response, session.school.scId, session.person.token, session.tpy!!.id,
                    lecturePage.id, index,
                    data, lecturePage.getLectureId(), cat, files, deletedFiles)
            },

            )
    }

}
