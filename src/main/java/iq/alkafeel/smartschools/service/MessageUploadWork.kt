/*
 * Schedules a periodic worker for each school every six hours, passing the school id as input. The
 * work is unique by name, so scheduling again for the same school id replaces the earlier
 * schedule. doWork itself returns success at once.
 */
package iq.alkafeel.smartschools.service

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody

class MessageUploadWork(appContext: Context, workerParams: WorkerParameters,
                        val studentRemote: StudentRemote
): Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return Result.success()
    }
    private fun getPart(name: String, body: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, body)

    companion object {
        fun schedule(scId: String?) {
            // Both the unique name and the tag are "notification_" followed by scId. A null scId
            // becomes the text "null", so every call with a null id shares one schedule.
            WorkManager.getInstance(SchoolsApp.getInstance())
                    .enqueueUniquePeriodicWork("notification_" + scId,
                            ExistingPeriodicWorkPolicy.REPLACE, PeriodicWorkRequestBuilder<MessageUploadWork>(
                            6,
                            TimeUnit.HOURS
                    ).setInputData(
                        Data.Builder()
                            .putString("scId", scId)
                            .build()
                    ).addTag("notification_" + scId).build())
        }

    }


}
