/*
 * Backs the student notification screens by passing repository calls to BaseViewModel2's
 * dbThenRemote and remoteOnly helpers. Each local read or write is keyed by the session's school
 * scId, and most also by the spy id. The list call narrows its results to the alert type read from
 * saved state.
 */
package iq.alkafeel.smartschools.ui.student.alerts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StNotificationsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.AlertType
import javax.inject.Inject

class NotificationShowViewModel @Inject constructor(
    val session: Session,
    private val repository: StNotificationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * Reads the "type" argument from saved state and uses id 0 when it is missing.
     */
    var type = AlertType.fromId(savedStateHandle.get<Int>("type") ?: 0)

    var id: Long = 0

    /**
     * Local lookup uses school and notification id, while saving also records the spy id.
     */
    fun getNotification(id: Long) = dbThenRemote({
        repository.getNotification(id)
    }, saveToDb = { wrap, db ->
        repository.saveToDB(db, wrap, session.school.scId, session.spy!!.id, id)
    }, fetchFromDb = {
        repository.getFromDB(session.school.scId, id)
    })

    fun refreshNotification(id: Long) = remoteOnly({
        repository.refreshNotification(id)
    }, saveToDb = { wrap, db ->
        repository.saveRefreshNotification(db, wrap, session.spy!!.id, session.school.scId)
    })

    /**
     * The save step ignores the response and marks the notification as seen locally by school, spy
     * and id.
     */
    fun setSeenNotification(id: Long) = remoteOnly({
        repository.setSeenNotification(
            session.spy!!.id,
            id
        )
    }, saveToDb = { _, db ->
        repository.saveSeenNotification(
            db,
            session.school.scId,
            session.spy!!.id,
            id
        )
    })

    fun getNotifications() = dbThenRemote({
        repository.getNotifications(null)
    }, saveToDb = { wrap, db ->
        repository.saveNotifications(db, wrap, session.spy!!.id, session.school.scId)
    }, fetchFromDb = {
        repository.getFromDB(it, session.spy!!.id, session.school.scId, type)
    }).map {
        // Both database and remote results are narrowed to the current type; a null list stays
        // null.
        val data = it.get()?.items?.filter { n -> n.type == type }
        // A remote item with no stored match by id gets isSeen set to false.
        if (it is StatefulResponse3.Remote) {
            // Remote items take their seen flag from the locally stored copy
            data?.forEach { n ->
                n.isSeen = it.database?.items?.firstOrNull { lit -> lit.id == n.id }?.isSeen ?: false
            }
        }
        // Rewraps the filtered list in the same response kind, keeping the original status.
        it.wrap(ListResponse(data).apply { status = it.get()?.status })
    }
}
