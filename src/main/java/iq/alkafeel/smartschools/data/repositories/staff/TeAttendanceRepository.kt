/*
 * Keeps teacher attendance in step between StaffRemote and the local TeClass and TeAttendanceItem
 * tables, each row keyed by scId. Remote methods return raw responses, and callers then hand those
 * responses to the save and delete methods along with a DatabaseWrapper so the local rows mirror
 * the server. addAttendanceFromWorker is the exception: it sends a queued TeAttendanceBulk itself,
 * blocking on execute(). It then rewrites the local rows according to the status and the success
 * indexes in the reply.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeOfflineAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudentAttendance
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.request.staff.BulkAttendanceItem
import iq.alkafeel.smartschools.data.remote.request.staff.TeAttendanceBulk
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeAttendanceBulkResponse
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.TeClassType
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.NetworkUtils
import java.time.LocalDate
import javax.inject.Inject

class TeAttendanceRepository @Inject constructor(
    private val schoolsApp: SchoolsApp,
    private val remote: StaffRemote
) : BaseRepository() {

    suspend fun getStudentsAttendance(selectedClassPosition: Long, selectedDate: String?): ListResponse<TeStudentAttendance> =
        remote.getStudentsAttendance(selectedClassPosition, selectedDate)

    fun getClassesLocal(
        scId: String?, tpyId: Long,
        databaseWrapper: DatabaseWrapper?, word: String? = null
    ): ListResponse<TeClass> {
        // Returns only classes of type ATTENDANCE_CLASS for this tpyId and scId. The wrapper must
        // not be null, because !! throws on null.
        val list = SQLite.select()
            .from(TeClass::class.java)
            .where(TeClass_Table.tpyId.eq(tpyId))
            .and(TeClass_Table.tpyId.eq(tpyId))
            .and(TeClass_Table.scId.eq(scId))
            .and(TeClass_Table.type.eq(TeClassType.ATTENDANCE_CLASS))
            .queryList(databaseWrapper!!)
        return ListResponse(list)
    }

    fun saveAttendances(response: ListResponse<TeAttendanceItem>, databaseWrapper: DatabaseWrapper,spyId : Long, scId: String?) {
        // A null or empty server list leaves the cache untouched. Otherwise this student's rows in
        // this school are replaced, except rows flagged waiting, which survive the refresh.
        if (response.items != null && response.items.isNotEmpty()) {
            SQLite.delete().from(TeAttendanceItem::class.java)
                .where(TeAttendanceItem_Table.spyId.eq(spyId))
                .and(TeAttendanceItem_Table.waiting.eq(false))
                .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

            if(response.items != null)

            // Null entries are skipped. Each saved item is stamped with the scId and spyId the
            // caller passed, not values taken from the server.
            for (item in response.items) {
                item?.scId = scId
                item?.spyId = spyId
                item?.save(databaseWrapper)
            }
        }
    }

    /**
     * Rows are ordered by date descending, newest first. This query uses the default database
     * rather than a wrapper, and it includes rows still flagged waiting.
     */
    fun getAttendancesFromDB(spyId: Long, scId: String?): ListResponse<TeAttendanceItem> {
        return ListResponse(
            SQLite.select().from(TeAttendanceItem::class.java)
                .where(TeAttendanceItem_Table.spyId.eq(spyId))
                .and(BaseModel.scIdOp.eq(scId)).orderBy(TeAttendanceItem_Table.date, false).queryList()
        )
    }

    suspend fun getAttendances(spyId: Long) = remote.getAttendance(spyId)

    /**
     * The remote call takes tpyId before id, the reverse of this method's parameters. The type is
     * sent as its id, and createdDate is sent as its formatDate string, or null.
     */
    suspend fun addAttendance(
        scId: String?, token: String?, id: Long, tpyId: Long,
        spyId: Long, type: AttendanceType, details: String?, date: String?, lessons: Int, createdDate: LocalDate?
    ) = remote.addAttendance(
        scId,
        token,
        tpyId,
        id,
        spyId,
        type.id,
        details,
        date,
        lessons,
        if (createdDate != null) createdDate.formatDate() else null
    )

    fun saveNewAttendance(
        response: SingleResponse<TeAttendanceItem>, databaseWrapper: DatabaseWrapper,
        scId: String, tpyId: Long, stuffName: String
    ) {
        // A response without an item saves nothing. Otherwise the item gets the local scId, tpyId
        // and stuffName before it is stored.
        if (response.item != null) {
            response.item!!.scId = scId
            response.item!!.tpyId = tpyId
            response.item!!.stuffName = stuffName
            response.item!!.save(databaseWrapper)
        }
    }

    fun deleteLocalAttendance(response: Response, databaseWrapper: DatabaseWrapper, scId: String, id: Long) {
        // The local row is removed only when the server answered OK. Any other status keeps it.
        if (response.status.statusCode == Constant.StatusCode.OK) {
            SQLite.delete().from(TeAttendanceItem::class.java)
                .where(TeAttendanceItem_Table.id.eq(id))
                .and(TeAttendanceItem_Table.scId.eq(scId))
                .executeUpdateDelete(databaseWrapper)
        }
    }

    fun deleteWaitingAttendances(
        response: TeAttendanceBulkResponse,
        teAttendanceBulk: TeAttendanceBulk,
        databaseWrapper: DatabaseWrapper,
        scId: String
    ) {
        // Every attendance in the bulk is deleted by id within scId, whatever the response
        // contains.
        for (i in teAttendanceBulk.attendances) {
            SQLite.delete().from(TeAttendanceItem::class.java)
                .where(TeAttendanceItem_Table.id.eq(i.id))
                .and(TeAttendanceItem_Table.scId.eq(scId))
                .executeUpdateDelete(databaseWrapper)
        }

    }

    /**
     * A null bulk throws at !! before any request is made.
     */
    suspend fun addAttendanceBulk(teAttendanceBulk: TeAttendanceBulk?) =
        remote.addAttendanceBulk(teAttendanceBulk!!)

    suspend fun deleteAttendance(scId: String?, tpyId: Long, id: Long) =
        remote.deleteAttendance(scId, tpyId, id)


    fun addAttendanceFromWorker(teAttendanceBulk: TeAttendanceBulk, tpyId: Long?, scId: String?)
    : StatefulResponse3<TeAttendanceBulkResponse> {

        try {
            // With no network, the method returns Error("noNetwork") without touching the
            // database.
            if (!NetworkUtils.isConnected(schoolsApp))
                return StatefulResponse3.Error("noNetwork", ErrorType.NotImplemented)

            // execute() blocks the calling thread until the server answers, rather than
            // suspending.
            val response = remote.addAttendanceBulkFromWorker(teAttendanceBulk).execute()
            if (response.isSuccessful) {
                val body = response.body()
                // A status above OK with a non-empty success list deletes every sent attendance
                // for this tpyId and scId. The deletion is handed to dbAsync, and body is returned
                // straight away.
                if (body?.success != null && body.success.isNotEmpty() && body.status.statusCode.value > Constant.StatusCode.OK.value) {
                    dbAsync {
                        teAttendanceBulk.attendances.forEach { item ->
                            SQLite.delete().from(TeAttendanceItem::class.java)
                                .where(TeAttendanceItem_Table.id.eq(item.id))
                                .and(TeAttendanceItem_Table.tpyId.eq(tpyId))
                                .and(BaseModel.scIdOp.eq(scId))
                                .executeUpdateDelete()
                        }
                    }

                    return StatefulResponse3.Remote(body, null)
                } else if (body?.success != null && body.success.isNotEmpty() && body.status.statusCode.value == Constant.StatusCode.OK.value) {

                    dbAsync { wrapper ->

                        teAttendanceBulk.attendances.forEach { item ->
                            SQLite.delete().from(TeAttendanceItem::class.java)
                                .where(TeOfflineAttendanceItem_Table.id.eq(item.id))
                                .and(TeOfflineAttendanceItem_Table.tpyId.eq(tpyId))
                                .and(BaseModel.scIdOp.eq(scId))
                                .executeUpdateDelete()
                        }

                        // the response lists the indexes of the accepted attendances
                        val list: MutableList<BulkAttendanceItem> = mutableListOf()
                        body.success.forEach {
                            // Each index is a position in the bulk. For example, success [0, 2]
                            // with three attendances re-saves items 0 and 2 and drops item 1. A
                            // null index throws at !!.
                            list += teAttendanceBulk.attendances[it!!]
                        }

                        list.forEach {
                            val newItem = TeAttendanceItem()
                            newItem.scId = scId
                            newItem.id = it.id
                            newItem.type = it.type
                            // tpyId and the dbAsync wrapper must both be non-null here, or the !!
                            // throws.
                            newItem.tpyId = tpyId!!
                            newItem.spyId = it.spyId
                            newItem.waiting = false
                            newItem.stuffName = it.stuffname
                            newItem.save(wrapper!!)
                        }
                    }


                    return StatefulResponse3.Remote(body, null)
                }


                // The request went through, but the body matched neither branch, for example an
                // empty success list. The result is "failure".
                return StatefulResponse3.Error("failure", ErrorType.NotImplemented)
            }

            // A non-2xx HTTP response reaches this line and returns "failure".
            return StatefulResponse3.Error("failure", ErrorType.NotImplemented)
        } catch (e: Exception) {
            // Any exception during the call or the parsing is logged and reported as "failure",
            // never rethrown.
            CrashUtils.logCrash(e)

            return StatefulResponse3.Error(
                "failure",
                ErrorType.NotImplemented
            )

        }
    }

}
