/*
 * Loads a stored link page for the id held in saved state, publishes it through lecturePage, and
 * sends an edited page to the server with add. The init block runs first and syncs cat, index,
 * lectureId and link with the loaded page. add later reads index and cat from those fields.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class AddLinkViewModel @Inject constructor(
    val session: Session, private val repository: TeLecturesRepository,
    savedStateHandle: SavedStateHandle
): BaseViewModel2(repository){

    var link:String? = null

    var lecturePage: MediatorLiveData<TeLecturePageLink> = MediatorLiveData()

    /**
     * A missing key gives 0L, and the same id is passed to getLocalPage once in init, so changing
     * it later would not reload the page.
     */
    val id = savedStateHandle.get<Long?>("id") ?: 0L

    var lectureId = savedStateHandle.get<Long?>("lectureId") ?: 0L

    var index = savedStateHandle.get<Int?>("index") ?: 0

    var cat = savedStateHandle.get<Int?>("cat") ?: 0

    init{
        // The source is observed only while lecturePage has an active observer. Each emission
        // repeats the sync below, so later local changes overwrite cat, index and lectureId again.
        lecturePage.addSource(
            repository.getLocalPage(session.school.scId, id, session.tpy!!.id),
        ){
            // an existing page overrides the values passed in, a new one takes them
            var item = it.item as TeLecturePageLink? ?: TeLecturePageLink()
            // An id above 0 marks a stored page. For example, item.id 7 with cat 2 sets cat to 2
            // whatever the saved state held.
            if(item.id>0){
                cat = item.getCat()
                index = item.getIndex()
                lectureId = item.getLectureId()
                link  = item.getLink()
            }
            else{
                item.setLectureId(lectureId)
                item.setIndex(index)
                item.setCat(cat)
            }
            lecturePage.value = item
        }

    }

    /**
     * index and cat come from this view model's fields, not from the page argument, while link and
     * lectureId come from the argument. saveToDb gets the same values, so the stored copy matches
     * what was sent.
     */
    fun add(lecturePage: TeLecturePageLink): LiveData<StatefulResponse3<SingleResponse<TeLecturePageLink>>> {

        return remoteOnly(
            remote = {
                repository.addLecturePageLink(
                    session.school.scId, session.person.token, session.tpy!!.id,
                    lecturePage.id, index, lecturePage.getLink(), lecturePage.getLectureId(), cat
                )
            },
            saveToDb = { response, db ->
                repository.saveLecturePageLink(db, response, session.school.scId, session.person.token, session.tpy!!.id,
                    lecturePage.id, index, lecturePage.getLink(), lecturePage.getLectureId(), cat)
            },

            )
    }

}
