/*
 * Exposes one incoming staff notification to the UI as LiveData by handing repository lambdas to
 * the base class helpers. getNotification supplies a remote fetch, a save step and a local read,
 * while refreshNotification and setSeenNotification supply only a remote call and a save step.
 * Every call reads the school scId from session, and every remote call dereferences session.tpy
 * with !!, so tpy must be set before any of them runs.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model

import androidx.lifecycle.LiveData
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class NotificationShowViewModel @Inject constructor(
    val session: Session,
    private val repository: TeNotificationRepository
) : BaseViewModel2(repository) {

    var id: Long = 0

    fun getNotification(id: Long): LiveData<StatefulResponse3<SingleResponse<TeIncomingNotification>>> {
        // The local read is keyed only by scId and id, while the remote call and the save step
        // also use the tpy id; the save lambda passes wrapper before the response.
        return dbThenRemote(remote = {
            repository.getNotification(session.school.scId, session.tpy!!.id, id)
        }, saveToDb = { it, wrapper ->
            repository.getNotificationSaveDB(
                wrapper,
                it,
                session.school.scId,
                session.tpy!!.id,
                id
            )
        }, fetchFromDb = {
            repository.getNotificationFromDB(it, session.school.scId, id)
        })
    }

    fun refreshNotification(id: Long): LiveData<StatefulResponse3<SingleResponse<TeIncomingNotification>>> {
        // Calls a different repository endpoint than getNotification but stores through the same
        // getNotificationSaveDB, so both paths write cached data the same way.
        return remoteOnly(remote = {
            repository.refreshNotification(session.school.scId, session.tpy!!.id, id)
        }, saveToDb = { it, wrapper ->
            repository.getNotificationSaveDB(
                wrapper,
                it,
                session.school.scId,
                session.tpy!!.id,
                id
            )
        })
    }

    fun setSeenNotification(id: Long): LiveData<StatefulResponse3<Response>> {
        // The remote call needs only the tpy id and notification id, but the save step keys the
        // seen flag by scId as well.
        return remoteOnly<Response>(remote = {
            repository.setSeenNotification(session.tpy!!.id, id)
        }, saveToDb = { response, wrapper ->
            repository.saveSeenNotification(wrapper, response, session.school.scId, id)
        })
    }

}
