/*
 * Backs a screen for one lecture's pages: it loads the lecture, deletes a page, or reorders pages.
 * Each operation reads the school id, tpy id and person token from the shared Session, and uses
 * the lectureId from the navigation arguments. Each one pairs a repository server call with a
 * repository save that receives the server result and a transaction. load also gives dbThenRemote
 * a local lookup of the lecture.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeLecturesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class LecturePagesViewModel @Inject constructor(
    private val session: Session,
    private val repository: TeLecturesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {
    var lectureTitle = savedStateHandle.get<String>("lectureTitle") ?: ""
    /**
     * Defaults to -1 when the argument is missing, and that value is still passed to the
     * repository calls below.
     */
    val lectureId = savedStateHandle.get<Long>("lectureId") ?: -1
    /**
     * Null when no "class" argument was passed.
     */
    val teClass = savedStateHandle.get<TeClass?>("class")

    fun load(
    ): LiveData<StatefulResponse3<SingleResponse<TeLecture>>> {
        // The remote fetch, the save and the local read all key on the same lectureId, and only
        // the local read passes the extra true flag. Every call in this class dereferences
        // session.tpy with !!, so it must be set before any of them runs.
        return dbThenRemote(
            remote = {
                repository.getLecture(lectureId)
            },
            saveToDb = { it, transaction ->
                repository.saveLecture(
                    transaction,
                    it,
                    session.school.scId,
                    session.tpy!!.id,
                    lectureId
                )
            },
            fetchFromDb = {

                    repository.getLocalLecture(
                        session.school.scId,
                        lectureId,
                        session.tpy!!.id, true
                    )
            })
    }

    /**
     * Here id is the page's id, not the lecture's. The same id goes to both the server delete and
     * saveDeletePage.
     */
    fun deletePage(
        id: Long
    ): LiveData<StatefulResponse3<Response>> {
        return remoteOnly(
            remote = {
                repository.deletePage(
                    session.school.scId,
                    session.person.token,
                    session.tpy!!.id,
                    id
                )
            },
            saveToDb = { it, transaction ->
                repository.saveDeletePage(
                    transaction,
                    it,
                    session.school.scId,
                    session.person.token,
                    session.tpy!!.id,
                    id
                )
            }
        )
    }
    /**
     * pageIds and cat are passed unchanged to both orderPages and saveOrderPages, together with
     * this screen's lectureId, so both receive the list in the order given here.
     */
    fun reorderPages(
        pageIds: List<Long>,
        cat: Int
    ): LiveData<StatefulResponse3<Response>> {
        return remoteOnly(
            remote = {
                repository.orderPages(
                    session.school.scId,
                    session.person.token,
                    session.tpy!!.id,
                    lectureId,
                    cat,
                    pageIds,
                )
            },
            saveToDb = { it, transaction ->
                repository.saveOrderPages(
                        transaction,
                        it,
                        session.school.scId,
                        session.person.token,
                        session.tpy!!.id,
                    lectureId,
                    cat,
                    pageIds
                )
            }
        )
    }
}
