/*
 * Loads a lecture page of blanks from local storage by the saved-state id, exposes it through
 * lecturePage, and sends it to the server through add. The init observer and add share the fields
 * lectureId, index and cat, so add sends the values the observer last settled on. Every lookup and
 * call reads session.tpy with !!, so a session type must be set first.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class AddBlanksViewModel @Inject constructor(
    private val session: Session,
    private val repository: TeLecturesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    var lecturePage = MediatorLiveData<TeLecturePageBlanks>()
    /**
     * Absent arguments fall back to 0, so with no "id" the lookup asks for page 0.
     */
    var id =  savedStateHandle.get<Long>("id") ?:0
    var lectureId =  savedStateHandle.get<Long>("lectureId") ?: 0
    var index =  savedStateHandle.get<Int>("index") ?: 0
    var cat =  savedStateHandle.get<Int>("cat") ?: 0

    init {
        lecturePage.addSource(
            repository.getLocalPage(
                session.school.scId,
                id,
                session.tpy!!.id
            )
        ) {
            Log.e("init: ", "" + lectureId)
            // The observer never publishes null: a missing record becomes an empty page.
            var page : TeLecturePageBlanks? = it.item as TeLecturePageBlanks?
            if (page== null) { page = TeLecturePageBlanks() }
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
     * Page id and content come from the argument, while index, lectureId and cat come from the
     * fields; both lambdas get the same values.
     */
    fun add(lecturePage : TeLecturePageBlanks): LiveData<StatefulResponse3<SingleResponse<TeLecturePageBlanks>>> {
        return remoteOnly({
            repository.addLecturePageBlanks(
                session.school.scId,
                session.person.token,
                session.tpy!!.id,
                lecturePage.id,
                index,
                lecturePage.content,
                lectureId,
                cat
            )
        }, saveToDb = {
            it , db->
            repository.saveLecturePageBlanks(db,
                it,
                session.school.scId,
                session.person.token,
                session.tpy!!.id,
                lecturePage.id,
                index,
                lecturePage.content,
                lectureId,
                cat
            )
        })
    }
}
