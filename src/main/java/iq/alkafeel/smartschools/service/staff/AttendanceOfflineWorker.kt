/*
 * Uploads attendance records that are queued locally, sending them in one bulk request once the
 * device has a network connection. schedule builds a one-time request that needs a connected
 * network, carries its inputs as WorkManager Data and backs off linearly from two minutes. It
 * enqueues that request as unique work keyed by scId and tpyId. doWork later reads those inputs
 * back, loads the matching waiting rows from SQLite and passes them to TeAttendanceRepository. An
 * Error response makes WorkManager run the worker again; any other response sends a local success
 * broadcast.
 */
package iq.alkafeel.smartschools.service.staff

import android.content.Context
import android.content.Intent

import androidx.hilt.work.HiltWorker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.remote.request.staff.BulkAttendanceItem
import iq.alkafeel.smartschools.data.remote.request.staff.TeAttendanceBulk
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeAttendanceBulkResponse
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext

@ExperimentalCoroutinesApi
@HiltWorker
class AttendanceOfflineWorker @AssistedInject constructor (
    @Assisted context: Context,
    @Assisted private val workerParams: WorkerParameters,
    val teAttendanceRepository: TeAttendanceRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val scId = workerParams.inputData.getString(INPUT_ARG_SCID)
        val studentAbsenceId = workerParams.inputData.getLong(INPUT_ARG_SPID, 0L)
        // A missing tpyId key falls back to 0L, so the query below matches only rows stored with
        // tpyId 0.
        val tpyId = workerParams.inputData.getLong(INPUT_ARG_TYID,0L)
        val token = workerParams.inputData.getString(INPUT_ARG_TOKEN)
        // Only rows still flagged waiting for this tpyId and scId are selected.
        val attendanceList = SQLite.select().from(TeAttendanceItem::class.java)
                .where(TeAttendanceItem_Table.tpyId.eq(tpyId))
                .and(TeAttendanceItem_Table.waiting.eq(true))
                .and(BaseModel.scIdOp.eq(scId)).queryList()
        val result = withContext(Dispatchers.IO){
            // With no waiting rows, a Remote response with empty lists and an empty map stands in
            // for the request, so the worker reports success without any network call.
            if (attendanceList.isNotEmpty()){
                val body = attendanceList.map { BulkAttendanceItem(it) }.let { TeAttendanceBulk(it) }
                teAttendanceRepository.addAttendanceFromWorker(body, tpyId, scId)
            } else StatefulResponse3.Remote(TeAttendanceBulkResponse(emptyList(),emptyList(), emptyMap()))
        }
        // Only Error asks for a retry; under LINEAR backoff the delays grow by two minutes per
        // attempt, roughly 2, 4 and then 6 minutes.
        when(result){
            is StatefulResponse3.Error -> return Result.retry()
            else -> {
                val intent = Intent(INTENT_ACTION_BULK_SUCCESS)
                // The broadcast is local to the app process, so only receivers registered through
                // LocalBroadcastManager see it.
                SchoolsApp.getInstance().let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
                return Result.success()
            }
        }
    }

    companion object{
        const val INTENT_ACTION_BULK_SUCCESS = "ATTENDANCE_BULK_SUCCESS"
        const val INPUT_ARG_SCID = "scId"
        const val INPUT_ARG_TYID = "tpyId"
        const val INPUT_ARG_SPID = "studentAbsenceId"
        const val INPUT_ARG_TOKEN = "token"
        const val TAG_ATTENDANCE = "attendance"
        /**
         * spyId is stored under the studentAbsenceId key. A null tpyId schedules nothing, while a
         * null scId throws at the !! below.
         */
        fun schedule(scId: String?, tpyId: Long?, spyId: Long, token: String?){
            if (tpyId == null) return
            val networkCondition =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val work = OneTimeWorkRequest.Builder(AttendanceOfflineWorker::class.java)
                .addTag(scId!!)
                .addTag(TAG_ATTENDANCE)
                .addTag(tpyId.toString())
                .setConstraints(networkCondition)
                .setInputData(
                    Data.Builder()
                        .putString(INPUT_ARG_SCID, scId)
                        .putLong(INPUT_ARG_TYID, tpyId)
                        .putLong(INPUT_ARG_SPID, spyId)
                        .putString(INPUT_ARG_TOKEN,token)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 2, TimeUnit.MINUTES)
                .build()
            val workManager = WorkManager.getInstance(SchoolsApp.getInstance())
            // The unique name joins scId and tpyId, so scId "a1" with tpyId 7 gives "a17". KEEP
            // drops the new request while unfinished work with that name exists.
            workManager.beginUniqueWork("${scId}${tpyId}",ExistingWorkPolicy.KEEP,work).enqueue()
        }
    }
}
