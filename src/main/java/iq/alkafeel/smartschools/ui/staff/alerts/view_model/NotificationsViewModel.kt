/*
 * Supplies the staff notification screens with sent, viewed and received notification lists plus a
 * seen update, each wrapped as LiveData of StatefulResponse3 through the base class helpers. The
 * sent-list category comes from the "type" entry of the SavedStateHandle and falls back to 0 when
 * absent. getViews takes its list from the remote source, adjusts the counts, then writes each
 * item with the current school scId. Received notifications are reordered newest first after
 * loading, and every call except updateSeenNotification dereferences session.tpy with !!.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class NotificationsViewModel @Inject constructor(
    private val session: Session,
    private val repository: TeNotificationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {
    /**
     * Read once when the view model is created.
     */
    private var type = savedStateHandle.get<Int>("type") ?: 0

    fun getSentNotification(): LiveData<StatefulResponse3<ListResponse<TeSentNotification>>> {
        // The helper's lambda argument is forwarded as the last repository argument, after scId,
        // the tpy id and the saved type.
        return dbOnly(asRemote = true) {
            repository.getSentNotifications(
                session.school.scId,
                session.tpy!!.id,
                type,
                it
            )
        }
    }

    fun getViews(): LiveData<StatefulResponse3<ListResponse<TeSentNotification>>> {
        return remoteOnly(remote = {
            repository.getViews(session.school.scId, session.tpy!!.id)
        }, saveToDb = { data, wrapper ->
            data.items?.forEach {
                // scId is assigned before update so each written item carries the current school
                // id.
                it.scId = session.school.scId
                it.update(wrapper)
            }
        }, processRemoteData = { response ->
            val notifications = response.items
            val notificationsMap = LongSparseArray<TeSentNotification>()
            notifications?.forEach {
                // The map is filled from the same list that is walked below, so each lookup finds
                // an item with the same id; with duplicate ids the last one wins, e.g. two items
                // with id 5 and seenByCount 3 and 7 both end with 7.
                notificationsMap.put(it.id, it)
            }
            response.items?.forEach {
                val old = notificationsMap.get(it.id)
                // -1 is used when the lookup or the count is null.
                it.seenByCount = old?.seenByCount ?: -1
                it.totalReceiversCount = old?.totalReceiversCount ?: -1
            }
        })
    }

    fun getReceivedNotifications(): LiveData<StatefulResponse3<ListResponse<TeIncomingNotification>>> {
        return dbOnly(true) {
            repository.getReceivedNotifications(
                session.school.scId,
                session.tpy!!.id,
                it
            )
        }.map {
            // If a payload is present, its items are replaced by a copy sorted by date, newest
            // first; a null items list stays null, and equal dates keep their order because the
            // sort is stable.
            if (it.get() != null)
                it.get()!!.items =
                    it.get()?.items?.sortedByDescending { notification -> notification.date }
            it
        }

    }

    fun updateSeenNotification(notification: TeIncomingNotification): LiveData<StatefulResponse3<Boolean>> {
        // Unlike the other list calls, no session values are needed; the helper's argument and the
        // notification go straight to the repository.
        return dbOnly {
            repository.updateSeenNotification(it, notification)
        }
    }


}
