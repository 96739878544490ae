/*
 * Posts a notification about a monthly exam the next day, then updates the matching
 * StMonthlyTableItem row to state 2. doWork copies the input data into fields and calls
 * showNotification, which reads those fields, so they must be filled before it runs. Tapping the
 * notification opens StMainActivity with a type of 10 and the spyId as extras. doWork returns
 * success once both the notification and the update have run.
 */
package iq.alkafeel.smartschools.service.student;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem;
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem_Table;
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity;
import iq.alkafeel.smartschools.utils.setting.Settings;

import java.util.Calendar;

@Deprecated
public class MonthlyExamWorker extends Worker {

    public MonthlyExamWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {

        super(context, workerParams);

    }
    /**
     * These fields are written by doWork and read by showNotification.
     */
    private String name, type;
    private long date;
    private long id, spyId;

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        // Missing keys yield null for the strings and 0 for the numbers, so a missing id makes the
        // update below match rows whose id is 0.
        name = getInputData().getString("name");
        type = getInputData().getString("type");
        date = getInputData().getLong("date", 0);
        id = getInputData().getInt("id", 0);
        spyId = getInputData().getInt("spyId", 0);

        showNotification();

        // This runs after the notification, and only rows whose id equals the input id are
        // changed.
        SQLite.update(StMonthlyTableItem.class)
                .set(StMonthlyTableItem_Table.state.eq(2))
                .where(StMonthlyTableItem_Table.id.eq(id)).execute();

        return ListenableWorker.Result.success();
    }

    public void showNotification() {

        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        // Saturday gives a DAY_OF_WEEK of 7, and 7 % 7 = 0, so the index wraps around to the first
        // entry.
        String[] days = new String[]{"الاحد", "الاثنين", "الثلاثاء", "الاربعاء", "الخميس", "الجمعة", "السبت"};

        // DAY_OF_WEEK is 1-based starting at Sunday, so this index points at tomorrow
        String body = "امتحان " + name + " غدا يوم " + days[day % 7];

        Intent intent = new Intent(getApplicationContext(), StMainActivity.class);
        // The extra is put as a long (10L), not an int.
        intent.putExtra("type", 10L);
        intent.putExtra("spyId", spyId);

        // The request code is the number of seconds since the epoch, cast to int.
        int unique = (int) (System.currentTimeMillis() / 1000);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), unique, intent, PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "up_id");
        builder.setContentTitle(type).setContentText(body)
                .setAutoCancel(true).setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_VIBRATE);

        // When the sound setting is on, this call replaces the vibrate-only defaults with all
        // defaults.
        if (Settings.get(getApplicationContext()).getNotificationSound())
            builder.setDefaults(Notification.DEFAULT_ALL);

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();

        // Taking the millisecond clock modulo Integer.MAX_VALUE keeps the id in 0..MAX_VALUE-1, so
        // the cast cannot go negative. Each new id posts a separate notification.
        int notif_id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        if (manager != null)
            manager.notify(notif_id, notification);

    }
}
