/*
 * Runs a background job that asks the repository to remove a push token and, when the server
 * confirms, flags the matching account history row as logged out. schedule packs the school id,
 * token and ids into the work input under fixed keys. It enqueues a one-time request that
 * WorkManager starts only while a network is connected. doWork reads those same keys back, so the
 * key names in both places must stay in step.
 */
package iq.alkafeel.smartschools.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory_Table
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.MainRepository

/**
 * The repository is a constructor parameter, so WorkManager's default reflection-based factory
 * cannot create this worker. A factory that supplies the repository is needed.
 */
class LogoutWorker(appContext: Context, workerParams: WorkerParameters,
                   private val accountRepository: MainRepository
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        try {
            val scId = inputData.getString("scId")
            // A missing personId defaults to 0. The update below would then match only rows whose
            // personId is 0.
            val personId = inputData.getLong("personId", 0)
            // A missing token fails the work at once without calling the repository.
            val token = inputData.getString("token") ?: return Result.failure()
            val resource: StatefulResponse3<Response?> = accountRepository.removeTokenSync(token)
            when (resource) {
                is StatefulResponse3.Error -> {
                    // Only Error fails the work. Local, Loading, Notify and InitialState do
                    // nothing and fall through to success, and only Remote touches the database.
                    return Result.failure()
                }
                is StatefulResponse3.Local -> {
                }
                StatefulResponse3.Loading -> {
                }
                is StatefulResponse3.Notify -> {
                }
                is StatefulResponse3.Remote -> {
                    // token removed on the server, mark the account as logged out
                    SQLite.update(AccountHistory::class.java)
                        .set(AccountHistory_Table.logoutStatus.eq(true))
                        .where((AccountHistory_Table.scId.eq(scId)))
                        .and(AccountHistory_Table.personId.eq(personId))
                        .execute()
                }
                StatefulResponse3.InitialState -> {
                }
            }
            return Result.success()
        } catch (ex: Exception) {
            // Any exception, including one from the database update, becomes a plain failure, so
            // no retry is requested.
            return Result.failure()
        }
    }

    companion object {
        fun schedule(scId: String?, token: String, personId: Long, spyId: Long, yearId: Int) {
            val workManager = WorkManager.getInstance(SchoolsApp.getInstance())
            val constraintsBuilder = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
            val oneTimeWorker = OneTimeWorkRequestBuilder<LogoutWorker>()
                    .setConstraints(constraintsBuilder.build())
                    .setInputData(Data.Builder()
                            .putString("scId", scId)
                            .putString("token", token)
                            .putLong("personId", personId)
                            .putLong("spyId", spyId)
                            .putInt("yearId", yearId)
                            .build())
                    .build()

            workManager.enqueue(oneTimeWorker)
        }
    }

}
