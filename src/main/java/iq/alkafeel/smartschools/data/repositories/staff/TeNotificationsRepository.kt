/*
 * Supplies a staff member's sent and received notifications. View counts for sent notifications
 * come from the remote `StaffRemote` call. The sent and received lists themselves are read from
 * local DBFlow tables, filtered by tpyId and school id and sorted newest first. Local sent rows
 * have their seen and receiver counts reset to -1 before they are returned. Marking a notification
 * as seen writes the given entity back through the caller's database wrapper.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification_Table
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

class TeNotificationsRepository @Inject constructor(private val remote: StaffRemote, val appExecutors: AppExecutors): BaseRepository() {

    /**
     * Passes both arguments straight to the remote call; nothing is read from or written to the
     * local tables here.
     */
    suspend fun getViews(scId: String?, tpyId: Long): ListResponse<TeSentNotification> {
        return remote.getSentNotificationViews(scId, tpyId)
    }

    /**
     * Returns rows matching tpyId, type and school id, sorted by updatedAt descending (`false` in
     * `orderBy` means not ascending). The wrapper is declared nullable but is forced with `!!`, so
     * callers must pass a non-null one.
     */
    fun getSentNotifications(scId: String?, tpyId: Long, type: Int, databaseWrapper: DatabaseWrapper?): ListResponse<TeSentNotification> {
        val list = SQLite.select().from(TeSentNotification::class.java)
            .where(TeSentNotification_Table.tpyId.eq(tpyId))
            .and(TeSentNotification_Table.type.eq(type))
            .and(BaseModel.scIdOp.eq(scId))
            .orderBy(TeSentNotification_Table.updatedAt, false).queryList(databaseWrapper!!)
        // Counts are unknown locally until the views are fetched from the server
        list.forEach {
            // These values overwrite whatever counts were stored, so every returned item carries
            // -1 regardless of earlier data.
            it.seenByCount = -1
            it.totalReceiversCount = -1
        }
        return ListResponse(list)
    }

    /**
     * Orders by date, newest first. Unlike the sent list, no type filter applies and stored fields
     * are returned unchanged.
     */
    fun getReceivedNotifications(scId: String?, tpyId: Long, databaseWrapper: DatabaseWrapper): ListResponse<TeIncomingNotification> {
        val list = SQLite.select().from(TeIncomingNotification::class.java)
            .where(TeIncomingNotification_Table.tpyId.eq(tpyId))
            .and(BaseModel.scIdOp.eq(scId))
            .orderBy(TeIncomingNotification_Table.date, false).queryList(databaseWrapper)
        return ListResponse(list)
    }

    /**
     * Returns the Boolean result of DBFlow's update on the entity; a null wrapper throws at `!!`.
     */
    fun updateSeenNotification(databaseWrapper: DatabaseWrapper?, notification: TeIncomingNotification): Boolean {
        return notification.update(databaseWrapper!!)
    }
}
