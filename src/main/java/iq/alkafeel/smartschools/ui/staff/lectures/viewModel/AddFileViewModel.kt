/*
 * Loads a lecture file page from local storage by the saved-state id, exposes it through
 * lecturePage, and uploads it through add together with file and fileType. The init observer and
 * add share lectureId, index and cat, but add takes lectureId from the passed page and index and
 * cat from these fields. fileType must be assigned before add runs, and session.tpy must be set
 * for any lookup or call.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class AddFileViewModel @Inject constructor(
    val session: Session,
    private val repository: TeLecturesRepository,
    savedState: SavedStateHandle
) : BaseViewModel2(repository) {
    /**
     * Reading this before the caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var fileType : String
    var lecturePage = MediatorLiveData<TeLecturePageFile>()
    val deletedFiles = mutableListOf<Long>()
    /**
     * May stay null; it is passed as is to both the request and the save.
     */
    var file : ModelFile? = null
    val id =  savedState.get<Long>("id") ?: 0
    var lectureId =  savedState.get<Long>("lectureId") ?: 0
    /**
     * Absent arguments fall back to 0.
     */
    var index =  savedState.get<Int>("index") ?: 0
    var cat =  savedState.get<Int>("cat") ?: 0

    init {
        lecturePage.addSource(
            repository.getLocalPage(
                session.school.scId,
                id,
                session.tpy!!.id
            )
        ) {
            Log.e("init: ", "" + lectureId)
            var page : TeLecturePageFile? = it.item as TeLecturePageFile?
            if (page== null) { page = TeLecturePageFile() }
            // A stored page keeps its own position; a new page takes it from the arguments
            if (page.id>0) {
                cat = page.cat
                index = page.index
                lectureId = page.lectureId
            }else {
                page.lectureId=lectureId
                page.index=index
                page.cat=cat
            }
            this.lecturePage.value = page
        }
    }

    /**
     * The save lambda receives the response as it and a db handle, and repeats the request's
     * arguments.
     */
    fun add(lecturePage : TeLecturePageFile): LiveData<StatefulResponse3<SingleResponse<TeLecturePageFile>>> {
        return remoteOnly({
            repository.addLecturePageFile(
                session.school.scId,
                session.person.token,
                session.tpy!!.id,
                lecturePage.id,
                index,
                fileType,
                lecturePage.lectureId,
                cat,
                file
            )
        }, saveToDb = {
            it , db->
            repository.saveLecturePageFile(db,
                it,
                session.school.scId,
                session.person.token,
                session.tpy!!.id,
                lecturePage.id,
                index,
                fileType,
                lecturePage.lectureId,
                cat,
                file
            )
        })
    }
}
