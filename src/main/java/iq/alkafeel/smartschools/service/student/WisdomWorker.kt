/*
 * Posts a daily notification with the day's wisdom for a school and records locally that it was
 * shown. schedule enqueues one unique periodic job per scId, with its first run near 12:01 local
 * time and a repeat every day. On each run, doWork reads scId and showNotification loads today's
 * Wisdom and checks that it is valid and not yet seen. It then posts a notification that opens
 * StWisdomShowActivity and writes today's day of year into seen, both on the object and in the
 * table. A second run on the same day therefore only logs.
 */
package iq.alkafeel.smartschools.service.student

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom_Table
import iq.alkafeel.smartschools.ui.student.activities.StWisdomShowActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

class WisdomWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Set in doWork before showNotification reads it, so showNotification depends on that order.
     */
    private var scId: String? = null


    override fun doWork(): Result {
        scId = inputData.getString("scId")
        // A missing scId still returns success, so the periodic work stays scheduled.
        if (scId != null) showNotification()

        return Result.success()
    }


    private fun showNotification() {
        val calendar = Calendar.getInstance()
        val todayWisdom = Wisdom.getTodayWisdom(scId)

        // The wisdom is shown only if day, month and year are all positive, and seen does
        // not hold today's day of year.
        if (todayWisdom != null && (todayWisdom.day > 0 && todayWisdom.month > 0 && todayWisdom.year > 0) && todayWisdom.seen != calendar.get(Calendar.DAY_OF_YEAR)) {

            val notificationBuilder =
                NotificationCompat.Builder(applicationContext, "up_id")
            val intent = Intent(applicationContext, StWisdomShowActivity::class.java)
            intent.putExtra("id", todayWisdom.id)
            intent.putExtra("scId", todayWisdom.scId)

            // The request code is the current time modulo Int.MAX_VALUE, which gives each run its
            // own PendingIntent. FLAG_IMMUTABLE is required for PendingIntents on newer Android
            // versions.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext, (System.currentTimeMillis() % Integer.MAX_VALUE).toInt(),
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val notification = notificationBuilder.setContentTitle("حكمة اليوم")
                .setContentText(todayWisdom.content)
                .setAutoCancel(true)
                .setDefaults(
                    Notification
                        .DEFAULT_ALL
                )
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.logo)
                .build()

            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The notification id is also time-based, so each day's wisdom posts a new
            // notification instead of replacing the previous one.
            notificationManager.notify(
                (System.currentTimeMillis() % Integer.MAX_VALUE).toInt(),
                notification
            )




            // seen holds only the day of year, not the year. The update matches both the row id
            // and scId.
            todayWisdom.seen = calendar.get(Calendar.DAY_OF_YEAR)
            SQLite.update(Wisdom::class.java)
                .set(Wisdom_Table.seen.eq(calendar.get(Calendar.DAY_OF_YEAR)))
                .where(Wisdom_Table.id.eq(todayWisdom.id)).and(BaseModel.scIdOp.eq(scId))
                .execute()
        } else todayWisdom?.let { Log.e("wisdom", "${todayWisdom.id} is seen ") }
    }


    companion object {

        fun schedule(scId: String?) {
            val current = Calendar.getInstance()
            // Only hour and minute are set, and seconds and milliseconds keep their current
            // values. If now is already later, the target moves to tomorrow. At 15:30 the target
            // becomes tomorrow at 12:01, a delay of about 20h31m, and at 09:00 the delay is about
            // 3h01m.
            val future = Calendar.getInstance().apply {
                set(
                    Calendar.HOUR_OF_DAY,
                    12)
                set(Calendar.MINUTE, 1)

                if (current.after(this))
                    add(Calendar.DAY_OF_YEAR, 1)
            }


            var diff = (future.timeInMillis - current.timeInMillis)

            // When current and future fall on the same instant, after() is false and diff is 0, so
            // it is raised to 1 ms.
            if (diff <= 0) diff = 1


            // The unique name is "ws-<scId>", and REPLACE swaps out any earlier periodic work for
            // that school. A null scId gives "ws-null" and a worker that does nothing.
            WorkManager.getInstance(SchoolsApp.getInstance()).enqueueUniquePeriodicWork(
                "ws-$scId", ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequestBuilder<WisdomWorker>(1, TimeUnit.DAYS)
                    .setInitialDelay(diff, TimeUnit.MILLISECONDS)
                    .setInputData(Data.Builder().apply {
                        putString("scId", scId)
                    }.build())
                    .addTag("ws-$scId").build()
            )

        }
    }

}
