/*
 * Loads a YouTube lecture page from local storage for editing, or prepares a new one, and sends it
 * to the server. The init block observes the repository's local page for the navigation id and
 * publishes it in lecturePage. For an existing page it copies cat, index, lectureId and videoLink
 * into the fields; for a new page it stamps the navigation arguments onto a fresh page.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class AddYoutubeViewModel @Inject constructor(
    private val session: Session,
    private val repository: TeLecturesRepository,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel2(repository) {
    var lecturePage = MediatorLiveData<TeLecturePageYoutube>()

    /**
     * Missing arguments fall back to 0. An id of 0 is still passed to getLocalPage, and the
     * observer then treats any page without a positive id as new.
     */
    val id = savedStateHandle.get<Long>("id") ?: 0
    var lectureId: Long = savedStateHandle.get<Long>("lectureId") ?: 0
    /**
     * Set here only from an existing page's videoLink. For a new page it stays null until assigned
     * from outside, and add sends whatever it holds.
     */
    var link: String? = null
    var index: Int = savedStateHandle.get<Int>("index") ?: 0
    var cat: Int = savedStateHandle.get<Int>("cat") ?: 0

    init {
        // session.tpy must be non-null here, or the !! throws while the view model is being built.
        val source = repository.getLocalPage(session.school.scId, id, session.tpy!!.id)
        lecturePage.addSource(source) {
            Log.e("init: ", "" + lectureId)
            // A null item becomes a fresh TeLecturePageYoutube, so lecturePage always receives a
            // page object.
            val it = it.item as TeLecturePageYoutube? ?: TeLecturePageYoutube()
            // An existing page overrides the navigation arguments; a new one takes them.
            if (it.id > 0) {
                cat = it.cat
                index = it.index
                lectureId = it.lectureId
                link = it.videoLink
            } else {
                it.lectureId = lectureId
                it.index = index
                it.cat = cat
            }
            lecturePage.value = it
        }
    }


    /**
     * Only id and lectureId come from the argument; index, link and cat come from this view
     * model's fields, so edits must be written there before calling. The remote call and the save
     * callback receive the same values.
     */
    fun add(lecturePage: TeLecturePageYoutube): LiveData<StatefulResponse3<SingleResponse<TeLecturePageYoutube>>> {
        return remoteOnly(
            remote = {
                repository.addLecturePageYoutube(
                    session.school.scId,
                    session.person.token,
                    session.tpy!!.id,
                    lecturePage.id,
                    index,
                    link,
                    lecturePage.lectureId,
                    cat
                )
            },
            saveToDb = { it, transaction ->
                repository.saveLecturePageYoutube(
                    transaction,
                    it,
                    session.school.scId,
                    session.person.token,
                    session.tpy!!.id,
                    lecturePage.id,
                    index,
                    link,
                    lecturePage.lectureId,
                    cat
                )
            }
        )
    }
}
