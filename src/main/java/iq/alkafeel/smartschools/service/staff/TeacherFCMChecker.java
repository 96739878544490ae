/*
 * Interprets the data payload of a teacher push message, keyed by its scId and type entries. For a
 * Notification type, it parses a JSON payload, saves it once for each local Tpy recipient linked
 * to the topic whose app state is below OFFLINE, and posts one system notification. That single
 * notification is guarded by the static flag NotificationHandler.isShowed, which is shared across
 * calls. The add_topic type stores a Topic and subscribes it, and remove_topic deletes it and
 * unsubscribes only when no row remains and the topic is not otherwise used.
 */
package iq.alkafeel.smartschools.service.staff;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import iq.alkafeel.smartschools.customs.R;
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Topic;
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification;
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy;
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table;
import iq.alkafeel.smartschools.data.local.utils.IsTopicUsedKt;
import iq.alkafeel.smartschools.data.remote.utils.GsonUtils;
import iq.alkafeel.smartschools.service.MarkNotificationAsReadBroadcastReceiver;
import iq.alkafeel.smartschools.service.NotificationHandler;
import iq.alkafeel.smartschools.ui.staff.alerts.NotificationShowActivity;
import iq.alkafeel.smartschools.utils.Constant;
import iq.alkafeel.smartschools.utils.setting.Settings;

public class TeacherFCMChecker {

    /**
     * Obtained once when the class loads and reused for every payload.
     */
    private static final Gson gson = GsonUtils.getGson();

    private TeacherFCMChecker() {
    }

    /**
     * Returns true when scId or type is missing, and otherwise true only if this call posted a
     * notification; topic messages and unknown types return false.
     */
    public static Boolean teacherChecker(NotificationHandler.RemoteMessage data, Context context) {
        String scId = data.getData().get("scId");
        if (scId == null) {
            return true;
        }
        String typeStr = data.getData().get("type");
        if (typeStr == null)
            return true;

        // true only when a notification was shown
        boolean shown = false;
        // Type names that match no case fall through to default, leave the database untouched and
        // return false.
        switch (typeStr) {

            case "Notification":
                String payload = data.getData().get("payload");
                TeIncomingNotification notification = gson.fromJson(payload, TeIncomingNotification.class);
                //Find Rec
                List<Tpy> recipients = SQLite.select(Tpy_Table.ALL_COLUMN_PROPERTIES)
                        .from(Tpy.class)
                        .where(Tpy_Table.person_id.in(
                                SQLite.select(Topic_Table.personId)
                                        .from(Topic.class)
                                        .where(Topic_Table.id.eq(notification.topicId))
                        ))
                        .and(BaseModel.scIdOp.eq(scId))
                        .queryList();
                for (Tpy recipient : recipients) {
                    // Only recipients whose state value is numerically below OFFLINE's get a saved
                    // copy; with two such recipients, the same object is saved twice, each time
                    // with that recipient's tpyId.
                    if (recipient.getAppState().getValue() < Constant.StatusCode.OFFLINE.getValue()) {
                        notification.tpyId = recipient.id;
                        notification.setScId(scId);
                        notification.save();
                        // The flag is static and this code only sets it to true, so once it is
                        // set, later calls still save notifications but post none.
                        if (!NotificationHandler.isShowed) {
                            showNotification(context, notification, scId, recipient.getId());
                            NotificationHandler.isShowed = true;
                            shown = true;
                        }
                    }
                }
                break;
            case "add_topic":

                // Integer.parseInt throws NumberFormatException when id is missing or not numeric,
                // and this propagates out of teacherChecker.
                int id = Integer.parseInt(data.getData().get("id"));
                String topic = data.getData().get("topic");
                Topic model = new Topic();
                model.id = id;
                model.setName(topic);
                model.scId = scId;
                model.save();
                // The topic is saved locally before subscribing, so the row exists even if
                // subscribing fails.
                model.subscribe(context);
                break;
            case "remove_topic":
                // All six keys must be present, and the numeric ones must parse, or a
                // NumberFormatException ends the method before anything is deleted.
                Topic topicModel = new Topic(
                        Long.parseLong(data.getData().get("id")),
                        data.getData().get("name"),
                        data.getData().get("topic"),
                        Long.parseLong(data.getData().get("person_id")),
                        Integer.parseInt(data.getData().get("year_id")),
                        data.getData().get("sc_id")
                );
                SQLite.delete().from(Topic.class).where(Topic_Table.id.eq(topicModel.id))
                        .and(BaseModel.scIdOp.eq(scId)).execute();
                // Counts any rows still carrying this id and scId after the delete just above.
                long topicCount = SQLite.select(Method.count(Topic_Table.id))
                        .from(Topic.class)
                        .where(Topic_Table.id.eq(topicModel.id))
                        .and(BaseModel.scIdOp.eq(scId))
                        .count();
                // Because of short-circuit evaluation, isTopicUsed runs only when the count is
                // zero.
                if (topicCount == 0
                        && !IsTopicUsedKt.isTopicUsed(topicModel.id, scId, Long.parseLong(data.getData().get("person_id")))) {
                    topicModel.unsubscribe(context);
                }
                break;
            default:
                break;
        }
        return shown;
    }

    private static void showNotification(Context context, TeIncomingNotification notification, String scid, long id) {
        Intent intent_show = new Intent(context, NotificationShowActivity.class);
        intent_show.putExtra("title", notification.title);
        intent_show.putExtra("content", notification.message);
        intent_show.putExtra("date", notification.updatedAt);
        // The recipients list must be non-empty, or get(0) throws IndexOutOfBoundsException.
        intent_show.putExtra("destination", notification.getRecipients().get(0).getName());
        intent_show.putExtra("source", notification.getSender().getFullName());
        intent_show.putExtra("imagenumber", notification.imageCount);
        intent_show.putExtra("id", notification.getId());
        intent_show.putExtra("scId", scid);
        intent_show.putExtra("tpyId", id);

        // The request code is the current time in whole seconds, cast to int. FLAG_IMMUTABLE is
        // required for apps targeting Android 12 and later.
        PendingIntent pend_show_notification = PendingIntent.getActivity(
                context,
                (int) (System.currentTimeMillis() / 1000),
                intent_show,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Combining scId and notification id means a repeat of the same notification replaces the
        // existing entry; for scId "5" and id 42, the key is the hash of "5::42".
        int notifyKey = (scid + "::" + notification.getId()).hashCode();

        Intent markAsReadIntent = new Intent(context, MarkNotificationAsReadBroadcastReceiver.class);
        markAsReadIntent.setAction("iq.alkafeel.alseraj.app.MarkNotificationAsRead");
        markAsReadIntent.putExtra("id", notifyKey);
        markAsReadIntent.putExtra("notification_id", notification.getId());
        markAsReadIntent.putExtra("person_type", "teacher");
        markAsReadIntent.putExtra("scid", scid);
        // The notification key doubles as the request code, and FLAG_CANCEL_CURRENT replaces any
        // earlier intent with that key, so its extras are current.
        PendingIntent markAsReadPendingIntent = PendingIntent.getBroadcast(context, notifyKey, markAsReadIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        // On Android 8 and later, the notification is posted only if a channel with id nt_id
        // exists.
        notificationBuilder = new NotificationCompat.Builder(context, "nt_id")
                .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
                .setContentTitle(notification.title)
                .setContentText(notification.message)
                .setAutoCancel(true)
                .setContentIntent(pend_show_notification)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setExtras(intent_show.getExtras())
                .addAction(R.drawable.ic_nav_noti, getActionText(context, iq.alkafeel.smartschools.R.string.mark_as_read, iq.alkafeel.smartschools.R.color.colorPrimary), markAsReadPendingIntent);
        // Sound is added only when the user setting is on, and vibration and lights are always
        // requested.
        if (Settings.get(context).getNotificationSound())
            notificationBuilder.setSound(defaultSound);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notifyKey /* ID of notification */, notificationBuilder.build());
    }

    private static Spannable getActionText(Context context, int resString, int resColor) {
        Spannable spannable = new SpannableString(context.getText(resString));
        // On API levels below 25, the label is returned uncolored, and the call to
        // Context.getColor, available from API 23, is never reached.
        if (Build.VERSION.SDK_INT >= 25) {
            spannable.setSpan(
                    new ForegroundColorSpan(context.getColor(resColor)), 0, spannable.length(), 0);
        }
        return spannable;

    }
}
