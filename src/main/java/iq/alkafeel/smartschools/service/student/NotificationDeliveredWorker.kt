/*
 * Reports that a notification was delivered by running a one-time background job. The job waits a
 * random delay of up to three minutes and needs a connected network and a battery that is not low.
 * schedule packs four values into the work input, and doWork reads them back by the same keys.
 * doWork then calls the repository's sync method on the IO dispatcher and maps the response to a
 * WorkManager result.
 */
package iq.alkafeel.smartschools.service.student

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StNotificationsRepository
import iq.alkafeel.smartschools.utils.extension.doNothing
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationDeliveredWorker(
    appContext: Context, workerParams: WorkerParameters,
    private val notificationRepo: StNotificationsRepository
) : CoroutineWorker(appContext, workerParams) {




    override suspend fun doWork(): Result {
        // These keys must match the ones written in schedule. A missing scId or deliveredAt fails
        // the work outright, with no retry.
        val scId = inputData.getString("scId") ?: return Result.failure()
        val spyId = inputData.getLong("spyId",0)
        val notificationId = inputData.getLong("notificationId",0)
        val deliveredAt = inputData.getString("deliveredAt") ?: return Result.failure()

        // getLong returns the default 0 when a key is absent, so 0 counts as missing and the work
        // fails.
        if (spyId == 0L || notificationId == 0L)
            return Result.failure()


        // The repository call is synchronous, so it runs on the IO dispatcher. Only
        // StatefulResponse3.Error gives failure, and any other response counts as success.
        withContext(Dispatchers.IO) {
            notificationRepo.setNotificationDeliveredSync(scId,spyId,notificationId, deliveredAt)
        }.let { response ->
           return when(response) {
               is StatefulResponse3.Error -> Result.failure()

               else -> doNothing().let { Result.success() }
           }
        }
    }



    companion object {

        fun schedule(scId: String, notificationId: Long, spyId: Long,  deliveredAt: String) {
            // nextLong's upper bound is exclusive, so the initial delay falls between 0 and 179
            // seconds.
            val work = OneTimeWorkRequestBuilder<NotificationDeliveredWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(
                    Data.Builder().apply {
                        putString("scId", scId)
                        putLong("spyId", spyId)
                        putString("deliveredAt", deliveredAt)
                        putLong("notificationId", notificationId)
                    }.build()
                )
                .addTag("tag$spyId.$notificationId:NotificationDelivered")
                .setInitialDelay(
                    Random.nextLong(0,180), TimeUnit.SECONDS
                ).build()

            // The unique name comes from spyId and notificationId; for example, spyId 5 and
            // notificationId 9 give "tag5.9:NotificationDelivered". REPLACE cancels any pending
            // job for the same pair and enqueues the new one.
            WorkManager.getInstance(SchoolsApp.getInstance()).enqueueUniqueWork("tag$spyId.$notificationId:NotificationDelivered",
                ExistingWorkPolicy.REPLACE,work)


        }
    }
}
