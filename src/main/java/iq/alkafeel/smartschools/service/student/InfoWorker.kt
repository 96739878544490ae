package iq.alkafeel.smartschools.service.student

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.MessagesRepository
import iq.alkafeel.smartschools.data.repositories.student.StInfoRepository
import iq.alkafeel.smartschools.data.repositories.student.StNotificationsRepository
import iq.alkafeel.smartschools.ui.general.activities.LockActivity
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.tryCatch
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.smartschools.utils.setting.Settings

import java.time.ZonedDateTime

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InfoWorker(private val appContext: Context, workerParams: WorkerParameters, private val notificationRepo: StNotificationsRepository, private val messagesRepo: MessagesRepository, private val stInfoRepository: StInfoRepository) :
    CoroutineWorker(appContext, workerParams) {
    private var mDate: String? = null
    private var scId: String? = null
    private var personId: Long? = null
    private var studentName: String? = null
    private var spyId: Long? = null
    private var yearId: Int? = null
    override suspend fun doWork(): Result {
        scId = inputData.getString("scId") ?: return Result.failure()
        mDate = inputData.getString("mDate") ?: "0"
        studentName = inputData.getString("studentName") ?: return Result.failure()
        spyId = inputData.getLong("spyId", 0)
        personId = inputData.getLong("personId", 0)
        yearId = inputData.getInt("yearId", 0)
        if (spyId != null && spyId == 0L) return Result.failure()
        if (yearId != null && yearId == 0) return Result.failure()
        if (personId != null && personId == 0L) return Result.failure()

        return withContext(Dispatchers.IO) {

            val res = stInfoRepository.infoFromWorker(scId!!, spyId!!, mDate!!)

            return@withContext when(res){
                is StatefulResponse3.Remote -> {
                    val alerts = notificationRepo.getUnSeenNotificationsFromDB(yearId!! , scId!!, spyId!!)
                    showAlerts(alerts)
                    val messages = messagesRepo.getUnSeenMessages(scId!!, (personId)!!, yearId!!)
                    showMessage(messages)

                    return@withContext Result.success()
                }
                is StatefulResponse3.Error -> {
                    return@withContext Result.retry()
                }
                else -> Result.retry()
            }
        }
    }


    private fun showAlerts(alerts: List<StNotification>) {
        try {

            val adminAlerts = alerts.filter { it.type == AlertType.ADMINISTRATION_TYPE }
            if (adminAlerts.isNotEmpty()) {
                prepareNotification(
                    adminAlerts.size,
                    adminAlerts.first().id,
                    "تبليغات ادارية غير مقروءة",
                    "NotificationsFragmentEDARI",
                    unSeenAdministrationAlert
                )
            }

            val scientificAlerts = alerts.filter { it.type == AlertType.SCIENTIFIC_TYPE }
            if (scientificAlerts.isNotEmpty()) {
                prepareNotification(
                    scientificAlerts.size,
                    scientificAlerts.first().id,
                    "تبليغات علمية غير مقروءة",
                    "NotificationsFragmentELMI",
                    unSeenScientificAlert
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.logCrash(e)
        }
    }

    private fun showMessage(messages: List<Message>) {
        if(messages.isNotEmpty()) {
            prepareNotification(
                messages.size,
                messages.first().id,
                "رسائل غير مقروءة",
                "Contacts",
                unSeenMessage
            )
        }
    }

    private fun prepareNotification(size : Int, messageId : Long , title: String, fragment: String , timeStampTag : String){

        val intent = Intent(appContext, LockActivity::class.java)
        intent.putExtra("type", fragment)
        intent.putExtra("fromNotification", 1)
        intent.putExtra("personId", personId)
        intent.putExtra("desApp", 1)
        intent.putExtra("spyId", spyId)
        intent.putExtra("scId", scId)

        val pendingIntent = PendingIntent.getActivity(
            appContext,
            timeStampTag.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        var content = " الطالب | $studentName\n"
        content += " ($size) $title "

        notify(content, pendingIntent!!, timeStampTag, messageId)
    }

    private fun notify(content : String, pendingIntent: PendingIntent, timeStampTag: String ,messageId: Long) {
        tryCatch(true) {
            val builder = NotificationCompat.Builder(appContext, "nt_id")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(content)
                .setAutoCancel(true)
                .setGroup("InfoNotifications")
                .setContentIntent(pendingIntent)

            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)

            // Add sound and lights when notification sound is enabled in settings
            val settings = Settings.get(appContext)
                if (settings.notificationSound)
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)


                val notificationManager =
                    appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(
                    timeStampTag,
                    (messageId).toInt(),
                    builder.build()
                )
        }
    }







    companion object {
        const val unSeenAdministrationAlert = "unSeenAdministrationAlert"
        const val unSeenScientificAlert = "unSeenScientificAlert"
        const val unSeenMessage = "unSeenMessage"
        const val delay_10_PM = "delay_10_PM"
        const val delay_6_PM = "delay_6_PM"
        const val delay_6_AM = "delay_6_AM"



        fun getTag(scId: String, personId: Long, timeStampTag: String) =
            "tag$scId:$personId:unSeenNotification_timeStamp$timeStampTag"

        private fun productSchedule(
            workManager: WorkManager,
            scId: String,
            personId: Long,
            mDate: ZonedDateTime?,
            spyId: Long,
            yearId: Int,
            initialDelay: Long,
            tag: String,
            studentName: String
        ) {

            val repeatingRequest = PeriodicWorkRequestBuilder<InfoWorker>(24, TimeUnit.HOURS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    5000,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setInputData(
                    workDataOf(
                        "scId" to scId,
                        "personId" to personId,
                        "mDate" to mDate?.formatDateTime(),
                        "spyId" to spyId,
                        "yearId" to yearId,
                        "studentName" to studentName
                    )
                )
                .addTag(tag)
                .setInitialDelay(
                    initialDelay,
                    TimeUnit.MILLISECONDS
                )
                .build()

            workManager.enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.KEEP,
                repeatingRequest
            )
        }


        fun schedule(
            scId: String,
            personId: Long,
            mDate: ZonedDateTime?,
            spyId: Long,
            yearId: Int,
            studentName: String
        ) {
            val workManager = WorkManager.getInstance(SchoolsApp.getInstance())
            productSchedule(
                workManager,
                scId,
                personId,
                mDate,
                spyId,
                yearId,
                delay(6),
                getTag(scId, personId, delay_6_AM),
                studentName
            )
            productSchedule(
                workManager,
                scId,
                personId,
                mDate,
                spyId,
                yearId,
                delay(18),
                getTag(scId, personId, delay_6_PM),
                studentName
            )
            productSchedule(
                workManager,
                scId,
                personId,
                mDate,
                spyId,
                yearId,
                delay(22),
                getTag(scId, personId, delay_10_PM),
                studentName
            )

        }

        private fun debugSchedule(
            workManager: WorkManager,
            scId: String,
            personId: Long,
            mDate: ZonedDateTime?,
            spyId: Long,
            yearId: Int,
            initialDelay: Long,
            tag: String,
            studentName: String
        ) {

            val debugRequest = PeriodicWorkRequestBuilder<InfoWorker>(24, TimeUnit.HOURS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    5000,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setInputData(
                    workDataOf(
                        "scId" to scId,
                        "personId" to personId,
                        "mDate" to mDate?.formatDateTime(),
                        "spyId" to spyId,
                        "yearId" to yearId,
                        "studentName" to studentName
                    )
                )
                .addTag(tag)
                .setInitialDelay(
                    initialDelay,
                    TimeUnit.MILLISECONDS
                )
                .build()
            workManager.enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.REPLACE,
                debugRequest
            )
        }

        // Milliseconds until the next occurrence of the given time of day
        private fun delay(hours: Int, minutes: Int = 0): Long {

            val specifiedDate = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hours)
                set(Calendar.MINUTE, minutes)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            return if (specifiedDate.timeInMillis > System.currentTimeMillis()) {
                specifiedDate.timeInMillis - System.currentTimeMillis()
            } else {
                specifiedDate.add(Calendar.DAY_OF_YEAR, 1)
                specifiedDate.timeInMillis - System.currentTimeMillis()
            }

        }
    }

}
