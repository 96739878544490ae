/*
 * Keeps student notifications in step between the remote student API and a local DBFlow table,
 * with rows scoped by scId and spyId. Single notifications are fetched by id and stored as already
 * seen. Lists fetched since a date are merged by saveNotifications, which deletes, inserts or
 * partly updates each row. Local reads return one notification (marking it seen as a side effect),
 * the list for one alert type, or unseen ones from the last day. setNotificationDeliveredSync runs
 * its network call synchronously, so it blocks the calling thread.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StNotification_Table
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject

class StNotificationsRepository @Inject constructor(private val remote: StudentRemote) : BaseRepository() {

    suspend fun getNotification(id: Long) = remote.getNotification(id)

    /**
     * Stamps the ownership ids on the notification and its nested sender and recipient, then
     * updates or inserts depending on exists(). A null item does nothing, and isSeen is forced
     * true because this path serves an opened notification.
     */
    fun saveToDB(
        databaseWrapper: DatabaseWrapper,
        data: SingleResponse<StNotification>,
        scId: String?,
        spyId: Long,
        id: Long
    ) {
        data.item?.let {
            it.spyId = spyId
            it.scId = scId
            it.isSeen = true
            it.sender.scId = scId
            it.recipient.scId = scId
            it.recipient.spyId = spyId
            if (it.exists())
                it.update(databaseWrapper)
            else
                it.save(databaseWrapper)
        }
    }

    /**
     * The found row is marked seen and written back through update() with no wrapper given. When
     * no row matches, the result is null and nothing is written.
     */
    fun getFromDB(scId: String?, id: Long) = SingleResponse(
        SQLite.select().from(StNotification::class.java)
            .where(StNotification_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId)).querySingle()
            ?.apply { isSeen = true }?.also {
                it.update()
            }
    )


    suspend fun refreshNotification(id: Long) = remote.getNotification(id)

    /**
     * Stamps the same fields as saveToDB but calls save() directly, without the exists() check.
     */
    fun saveRefreshNotification(
        databaseWrapper: DatabaseWrapper,
        data: SingleResponse<StNotification>,
        spyId: Long,
        scId: String?
    ) {
        data.item?.let {
            it.spyId = spyId
            it.scId = scId
            it.isSeen = true
            it.sender.scId = scId
            it.recipient.scId = scId
            it.recipient.spyId = spyId
            it.save(databaseWrapper)
        }
    }

    suspend fun setSeenNotification(spyId: Long, id: Long) = remote.setSeenNotification(spyId, id)

    /**
     * Only the seen column changes, for the row matching id, scId and spyId together.
     */
    fun saveSeenNotification(databaseWrapper: DatabaseWrapper, scId: String, spyId: Long, id: Long) {
        SQLite.update(StNotification::class.java)
            .set(StNotification_Table.seen.eq(true))
            .where(StNotification_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId))
            .and(StNotification_Table.spyId.eq(spyId))
            .execute(databaseWrapper)
    }

    /**
     * The cutoff is 24 hours before now in the system time zone, turned into epoch seconds and
     * then into a zoned time. For example, a call at 10:00 keeps unseen rows updated since 10:00
     * the day before. Any query exception is printed and yields an empty list.
     */
    fun getUnSeenNotificationsFromDB(yearId: Int, scId: String, spyId: Long): List<StNotification> {
        return try {
            SQLite.select().from(StNotification::class.java)
                .where(StNotification_Table.seen.eq(false))
                .and(StNotification_Table.updatedAt.greaterThanOrEq(
                    LocalDateTime.now().minusDays(1).atZone(ZoneId.systemDefault()).toInstant()
                        .epochSecond.toZonedDateTime()
                ))
                .and(StNotification_Table.scId.eq(scId))
                .and(StNotification_Table.spyId.eq(spyId)).queryList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Success needs both an HTTP success and a body status code equal to Constant.StatusCode.OK.
     * An HTTP failure and a wrong status code give the same Error result.
     */
    fun setNotificationDeliveredSync(scId: String, spyId: Long, id: Long, deliveredAt: String): StatefulResponse3<Response?> {
        return remote.setNotificationDelivered(spyId, id, deliveredAt).execute().let {
            if (it.isSuccessful) if (it.body()?.status?.statusCode == Constant.StatusCode.OK) StatefulResponse3.Remote(null, null)
            else StatefulResponse3.Error("Network Error", ErrorType.NotImplemented)
            else StatefulResponse3.Error("Network Error", ErrorType.NotImplemented)
        }
    }

    suspend fun getNotifications(mDate: String?) = remote.getNotifications(mDate)

    /**
     * A null or empty list does nothing. Existing rows get only title, message, tpyId, timestamps
     * and type rewritten, so the local seen flag survives a re-sync. That update runs without the
     * given wrapper.
     */
    fun saveNotifications(databaseWrapper: DatabaseWrapper, data: ListResponse<StNotification>?, spyId: Long, scId: String) {
        data?.items?.takeIf { it.isNotEmpty() }?.forEach {
            it.isTrimmed = false
            it.spyId = spyId
            it.scId = scId
            // isDeleted is nullable, and comparing it with true treats null as not deleted.
            if (it.isDeleted == true) {
                it.delete(databaseWrapper)
            } else {
                it.sender.scId = scId
                it.recipient.scId = scId
                it.recipient.spyId = spyId
                if (!it.exists(databaseWrapper)) it.save(databaseWrapper)
                else SQLite.update(StNotification::class.java)
                    .set(
                        StNotification_Table.title.eq(it.title),
                        StNotification_Table.message.eq(it.message),
                        StNotification_Table.tpyId.eq(it.tpyId),
                        StNotification_Table.createdAt.eq(it.createdAt),
                        StNotification_Table.updatedAt.eq(it.updatedAt),
                        StNotification_Table.type.eq(it.type)
                    ).where(StNotification_Table.id.eq(it.id)).and(BaseModel.scIdOp.eq(scId))
                    .execute()
            }
        }
    }

    /**
     * Filters by student, alert type and scId, and returns the most recently updated first.
     */
    fun getFromDB(
        databaseWrapper: DatabaseWrapper,
        spyId: Long,
        scId: String,
        type: AlertType?
    ) = ListResponse<StNotification>(
        SQLite.select().from(StNotification::class.java)
            .where(StNotification_Table.spyId.eq(spyId))
            .and(StNotification_Table.type.eq(type))
            .and(BaseModel.scIdOp.eq(scId))
            .orderBy(StNotification_Table.updatedAt, false)
            .queryList(databaseWrapper)
    )

}
