package iq.alkafeel.smartschools.service.student

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table
import iq.alkafeel.smartschools.ui.general.activities.LockActivity
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.DateUtils
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds

import java.util.TimeZone

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class BirthDayWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    private var scId: String? = null
    private var name: String? = null
    private var childWord: String? = null
    private var childPronoun: String? = null
    private var personId: Long = 0

    override fun doWork(): Result {
        scId = inputData.getString("scId")
        name = inputData.getString("name")
        childWord = inputData.getString("to")
        childPronoun = inputData.getString("to1")
        personId = inputData.getLong("personId", 0)

        if (scId != null && name != null && childWord != null && childPronoun != null && personId > 0) {
            showNotification()
        }

        return Result.success()
    }

    private fun showNotification() {

        val body =
            "" +
                    "تهنئكم" +
                    " " +
                    "ادارة" +
                    " " +
                    applicationContext.resources.getString(R.string.app_name) +
                    " " +
                    "بعيد ميلاد " +
                    childWord +
                    " " +
                    name +
                    " " +
                    "متمنين " +
                    childPronoun +
                    " " +
                    "دوام الصحة و العافية." +
                    ""

        val builder =
            NotificationCompat.Builder(applicationContext, "up_id")
        val intent = Intent(applicationContext, LockActivity::class.java)

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = builder
            .setContentTitle("تهنئة")
            .setContentText(body)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.logo)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources,
                    R.drawable.st_ic_birthday_cake
                )
            )
            .build()

        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
            notification
        )

        // mark the person as congratulated for the current year
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Universal"), Locale.US)
        val currentYear = calendar.get(Calendar.YEAR)

        SQLite.update(Person::class.java)
            .set(Person_Table.congratulatedYear.eq(currentYear))
            .where(Person_Table.id.eq(personId))
            .and(BaseModel.scIdOp.eq(scId))
            .execute()
    }

    companion object {
        fun schedule(context: Context, scId: String, person: Person): Int {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Universal"), Locale.US)
            val currentYear = calendar.get(Calendar.YEAR)

            val now = calendar.timeInMillis

            val date = (person.birthDate?.toEpochSeconds() ?: 0) * 1000
            calendar.timeInMillis = date
            calendar.set(Calendar.YEAR, currentYear) // current year

            // fire at 18:05 local time
            // 18 - timeZoneOffsetInHours to convert 18 to UTC
            calendar.set(Calendar.HOUR_OF_DAY, 18 - DateUtils.timeZoneOffsetInHours())
            calendar.set(Calendar.MINUTE, 5)

            val name = person.name
            val childWord =
                "" + (if (person.gender == Constant.GenderType.MALE) "ابنكم" else "ابنتكم") + ""
            val childPronoun =
                "" + (if (person.gender == Constant.GenderType.MALE) "له" else "لها") + ""
            val personId = person.id

            val delayInMillis = calendar.timeInMillis - now

            if (delayInMillis > 0) {
                val myWorkRequest =
                    OneTimeWorkRequest.Builder(BirthDayWorker::class.java).setInitialDelay(
                        delayInMillis, TimeUnit.MILLISECONDS
                    )
                        .setInputData(
                            Data.Builder().putString("scId", scId).putString("name", name)
                                .putString("to", childWord).putString("to1", childPronoun)
                                .putLong("personId", personId).build()
                        ).addTag(getTag(scId, personId)).build()

                WorkManager.getInstance(context).enqueueUniqueWork(
                    getTag(scId, personId),
                    ExistingWorkPolicy.REPLACE,
                    myWorkRequest
                )
            } else {
                // the birthday time has passed this year; mark it as congratulated
                SQLite.update(Person::class.java)
                    .set(Person_Table.congratulatedYear.eq(currentYear))
                    .where(Person_Table.id.eq(personId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .execute()
            }

            return 0
        }

        fun getTag(scId: String, personId: Long): String =
            "bd-" + scId + "-" + personId

    }
}
