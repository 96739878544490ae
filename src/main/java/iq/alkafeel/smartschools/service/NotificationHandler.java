/*
 * Turns incoming push messages, each given as a sender address plus string maps, into local
 * database changes and Android notifications. onMessageReceived reads the title, body, type and
 * payload from the data map, finds the target person through the local Topic and Person tables,
 * and posts a notification only when one of them is found. oldOnMessageReceived switches on the
 * "type" key to delete or reset Spy and Tpy rows, store and show student alerts, chat messages and
 * articles, or show homework and driver notifications. For Article messages, unknown types and
 * topic "Notification" messages it then hands the push to StudentFCMChecker or TeacherFCMChecker,
 * chosen by the "to" key or the stored person. The show methods build a LockActivity or
 * StNotificationShowActivity intent, wrap it in a PendingIntent and post a NotificationCompat
 * notification, following the notification-sound setting.
 */
package iq.alkafeel.smartschools.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.customs.R;
import iq.alkafeel.smartschools.data.local.AlserajDB;
import iq.alkafeel.smartschools.data.local.entities.general.Article;
import iq.alkafeel.smartschools.data.local.entities.general.Message;
import iq.alkafeel.smartschools.data.local.entities.general.Person;
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Recipient;
import iq.alkafeel.smartschools.data.local.entities.general.Topic;
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy;
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table;
import iq.alkafeel.smartschools.data.local.entities.student.Spy;
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StNotification;
import iq.alkafeel.smartschools.data.remote.utils.GsonUtils;
import iq.alkafeel.smartschools.service.staff.TeacherFCMChecker;
import iq.alkafeel.smartschools.service.student.NotificationDeliveredWorker;
import iq.alkafeel.smartschools.service.student.StudentFCMChecker;
import iq.alkafeel.smartschools.ui.general.activities.LockActivity;
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationShowActivity;
import iq.alkafeel.smartschools.utils.Constant;
import iq.alkafeel.smartschools.utils.NotificationRecipientType;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;
import iq.alkafeel.smartschools.utils.log.CrashUtils;
import iq.alkafeel.smartschools.utils.setting.Settings;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NotificationHandler {

    /**
     * Static, so it is shared by every instance. oldOnMessageReceived clears it on each call and
     * the "Notification" branch sets it after the first alert, so one push shows at most one alert
     * even when several local students match.
     */
    public static boolean isShowed = false;
    public static boolean isForTopic = false;

    /**
     * Channel ids passed to NotificationCompat.Builder. In this class the driver notification uses
     * DRIVER_CHANNEL_ID and every other notification uses NOTIFICATION_CHANNEL_ID. On Android 8
     * and later a channel must exist before notify is called, or the platform does not show the
     * notification.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "nt_id";
    public static final String MESSAGES_CHANNEL_ID = "msg_id";
    public static final String DRIVER_CHANNEL_ID = "dr_id";
    public static final String UPDATES_CHANNEL_ID ="up_id";
    public static final String CHANNEL_ID_UPDATE_INFO = "info_id";



    /**
     * Log tag, used here only by onNewToken.
     */
    final String TAG = "InstanceIdService";

    /**
     * Used to build intents and PendingIntents, read Settings, load strings and get the
     * NotificationManager.
     */
    private Context context;

    /**
     * Parses payload JSON into OperationPayload, StNotification, Message, Article and
     * DriverNotificationPayload.
     */
    private final Gson gson = GsonUtils.getGson();


    public NotificationHandler(Context context) {
        this.context = context;
    }

    /**
     * Only logs the new token. Nothing is stored or sent from here.
     */
    void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }

    /**
     * Reads every key from the data map. The title and body are passed through unchanged, so a
     * missing key gives a notification with a null title or text.
     */
    public void onMessageReceived(NotificationHandler.RemoteMessage message) {
        Log.d("notification", message.from);

        final String title = message.data.get("notification.title");
        final String body = message.data.get("notification.body");
        final String scId = message.data.get("scId");
        final String type = message.data.get("type");
        final String payload = message.data.get("payload");
        final String topic = message.data.get("topic");

        // shown only when the topic or the person is known locally
        boolean check = false;
        // A person_id key that is present but null or not numeric makes Long.parseLong throw.
        // Nothing in this method catches it, unlike oldOnMessageReceived.
        long personId = message.data.containsKey("person_id")
                ? Long.parseLong(message.data.get("person_id"))
                : 0;
        long ppyId = message.data.containsKey("ppy_id")
                ? Long.parseLong(message.data.get("ppy_id"))
                : 0;
        // Stays 0 when no Person row is found, so a notification matched only by its topic reaches
        // LockActivity with desApp 0.
        int desApp = 0;
        // A stored topic replaces any person_id taken from the data map with the topic's own
        // person id.
        if (topic != null) {
            Topic messageTopic = SQLite.select()
                    .from(Topic.class)
                    .where(Topic_Table.topic.eq(topic))
                    .querySingle();
            if (messageTopic != null) {
                personId = messageTopic.getPersonId();
                check = true;
            }
        }

        // Example: no topic key, person_id "42", and Person 42 exists. check becomes true and
        // desApp takes that person's type value. If person 42 is not stored, check stays false and
        // nothing is shown.
        if (personId > 0) {
            Person person = SQLite.select()
                    .from(Person.class)
                    .where(Person_Table.id.eq(personId))
                    .querySingle();
            if (person != null) {
                desApp = person.getType().getValue();
                check = true;
            }
        }

        if (check) showNotification(scId, title, body, type, payload, desApp, personId, ppyId);
    }

    /**
     * The whole body sits in one try block. Any parsing, lookup or null failure is logged through
     * CrashUtils and the push is dropped without rethrowing.
     */
    public void oldOnMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Reset for each push so that the alert limit in the "Notification" branch applies to
            // this message only.
            isShowed = false;
            String scId = remoteMessage.getData().get("scId");
            // Every branch filters or stores by school, so a push without scId is ignored.
            if (scId == null) return;
            // A missing or null "to" becomes "", which matches neither "1" nor "2", so the final
            // dispatch goes to handleWithLastAccount.
            String to = remoteMessage.getData().containsKey("to") ? remoteMessage.getData().get("to") : "";
            if (to == null) to = "";
            String type = remoteMessage.getData().get("type");
            // An empty type matches no case and falls straight through to the checker dispatch
            // after the switch.
            if (type == null) type = "";
            switch (type) {
                // For "OP", the payload's value field names a table for "Del" and holds a date for
                // "ResetMDate". A "to" other than "1" or "2" does nothing, but the method still
                // returns.
                case "OP": {
                    // the message is for operation
                    if (to.equals("1")) {
                        // the message is for student
                        OperationPayload operation = gson.fromJson(remoteMessage.getData().get("payload"), OperationPayload.class);
                        // Gson returns null for a null or empty payload, which ends handling here.
                        if (operation == null) return;
                        // A payload without an operation field leaves it null, and switching on a
                        // null String throws NullPointerException, which the outer catch logs.
                        switch (operation.operation) {
                            case "Del": {
                                // A positive spyId removes only that student's rows for this
                                // school. Otherwise every row of the school in the named table is
                                // deleted. The table name goes through quoteIdentifier and scId
                                // through sqlEscapeString before they are joined into the SQL.
                                if (operation.spyId > 0) {
                                    FlowManager.getDatabase(AlserajDB.class)
                                            .getWritableDatabase()
                                            .execSQL("delete from " + quoteIdentifier(operation.value) + " where spyId = " + operation.spyId + " and scId = " + DatabaseUtils.sqlEscapeString(scId));
                                } else {
                                    FlowManager.getDatabase(AlserajDB.class)
                                            .getWritableDatabase()
                                            .execSQL("delete from " + quoteIdentifier(operation.value) + " where scId = " +  DatabaseUtils.sqlEscapeString(scId));
                                }
                                break;
                            }

                            case "ResetMDate": {
                                // reset the mDate value
                                if (operation.value == null) operation.value = "0";
                                // Here any non-zero spyId, including a negative one, selects the
                                // single-record update. The Del branch above requires spyId > 0.
                                if (operation.spyId != 0) {
                                    SQLite.update(Spy.class)
                                            .set(Spy_Table.mDate.eq(ZonedDateTimeUtils.toZonedDateTime(operation.value)))
                                            .where(Spy_Table.id.eq(operation.spyId))
                                            .and(Spy_Table.scId.eq(scId))
                                            .execute();
                                } else {
                                    SQLite.update(Spy.class)
                                            .set(Spy_Table.mDate.eq(ZonedDateTimeUtils.toZonedDateTime(operation.value)))
                                            .where(Spy_Table.scId.eq(scId))
                                            .execute();
                                }
                                break;
                            }
                        }
                    } else if (to.equals("2")) {
                        // the message is for teacher
                        OperationPayload operation = gson.fromJson(remoteMessage.getData().get("payload"), OperationPayload.class);
                        if (operation == null) return;
                        switch (operation.operation) {
                            case "Del": {
                                if (operation.spyId > 0) {
                                    FlowManager.getDatabase(AlserajDB.class)
                                            .getWritableDatabase()
                                            .execSQL("delete from " + quoteIdentifier(operation.value) + " where tpyId = " + operation.spyId + " and scId = " + DatabaseUtils.sqlEscapeString(scId));
                                } else {
                                    FlowManager.getDatabase(AlserajDB.class)
                                            .getWritableDatabase()
                                            .execSQL("delete from " + quoteIdentifier(operation.value) + " where scId = " +  DatabaseUtils.sqlEscapeString(scId));
                                }
                                break;
                            }

                            case "ResetMDate": {
                                // reset the mDate value
                                if (operation.value == null) operation.value = "0";
                                // As in the student branch, a non-zero spyId limits the reset to
                                // one Tpy row of this school.
                                if (operation.spyId != 0) {
                                    SQLite.update(Tpy.class)
                                            .set(Tpy_Table.mDate.eq(ZonedDateTimeUtils.toZonedDateTime(operation.value)))
                                            .where(Tpy_Table.id.eq(operation.spyId))
                                            .and(Tpy_Table.scId.eq(scId))
                                            .execute();
                                } else {
                                    SQLite.update(Tpy.class)
                                            .set(Tpy_Table.mDate.eq(ZonedDateTimeUtils.toZonedDateTime(operation.value)))
                                            .where(Tpy_Table.scId.eq(scId))
                                            .execute();
                                }
                                break;
                            }
                        }
                    }
                    // Returning here skips the checker dispatch for all "OP" messages.
                    return;
                }

                case "Notification": {
                    // topic notifications are handled by the account checkers below
                    if (remoteMessage.from.contains("topics")) break;
                    // The message is a notification
                    String payload = remoteMessage.getData().get("payload");
                    if (payload == null) break;
                    StNotification stNotification = gson.fromJson(payload, StNotification.class);

                    // Start to find related students
                    List<Long> spyIds = new ArrayList<>();
                    for (Recipient v : stNotification.getRecipients())
                        if (v.getType() == NotificationRecipientType.STUDENT)
                            spyIds.add(v.getId());

                    if (!spyIds.isEmpty()) {
                        for (long spyId : spyIds) {
                            Spy spy = SQLite.select()
                                    .from(Spy.class)
                                    .where(Spy_Table.id.eq(spyId))
                                    .and(Spy_Table.scId.eq(scId))
                                    .querySingle();

                            // Recipients not stored locally for this school, or stored without a
                            // person, are skipped.
                            if (spy == null || spy.getPerson() == null) continue;

                            // A deleted notification is removed for each matching student. No
                            // alert is shown and no worker is scheduled.
                            if (stNotification.isDeleted()) {
                                stNotification.setSpyId(spy.getId());
                                stNotification.setScId(scId);
                                stNotification.delete();
                                continue;
                            }

                            // Only the first matching student triggers the visible alert. Later
                            // students are still saved and scheduled below.
                            if (!isShowed) {
                                isShowed = true;
                                showAlertNotificationToStudent(stNotification.getId(),
                                        spy.getId(),
                                        scId,
                                        stNotification.getTitle(),
                                        stNotification.getMessage());
                            }

                            // The same StNotification object is reused for every student. spyId
                            // and scId are set before each save, and a NotificationDeliveredWorker
                            // is then scheduled with the current local time formatted as
                            // yyyy-MM-dd HH:mm:ss.
                            stNotification.setSpyId(spy.getId());
                            stNotification.setScId(scId);
                            stNotification.save();

                            // schedule a WorkManger
                            NotificationDeliveredWorker.Companion.schedule(scId, stNotification.getId(), spy.getId(), ZonedDateTime
                                    .now(ZoneId.systemDefault())
                                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                        }
                    }

                    // A non-topic "Notification" push breaks here, and the condition after the
                    // switch keeps it away from the checkers.
                    break;
                }

                case "Message": {
                    Message msgObj = gson.fromJson(remoteMessage.getData().get("payload"), Message.class);
                    if (msgObj == null) return;
                    // scId is set before the deleted check, so both the delete and the later save
                    // carry this school.
                    msgObj.setScId(scId);
                    if (msgObj.isDeleted()) {
                        msgObj.delete();
                        return;
                    }
                    // Only messages whose destination person is stored locally for this school are
                    // saved or shown.
                    Person receiver = SQLite.select()
                            .from(Person.class)
                            .where(Person_Table.id.eq(msgObj.getDestId()))
                            .and(Person_Table.scId.eq(msgObj.scId))
                            .querySingle();
                    if (receiver != null) {

                        // Action names are built from ids. For example, scId "s1", source 7 and
                        // destination 9 give the actions "s17" and "s1-9-contacts".
                        Intent intent = new Intent(scId + msgObj.getSourceId());
                        Intent intentContacts = new Intent(scId + "-" + msgObj.getDestId() + "-contacts");
                        msgObj.setOwnerPersonId(msgObj.getDestId());
                        msgObj.setState(Message.STATE_FINISHED);
                        intent.putExtra("msg", msgObj);
                        intentContacts.putExtra("msg", msgObj);
                        // LocalBroadcastManager returns true only when some receiver is registered
                        // for that action. In that case the message counts as seen. Otherwise a
                        // notification is posted.
                        boolean result = LocalBroadcastManager.getInstance(SchoolsApp.instance).sendBroadcast(intent);
                        if (!result) {
                            // The title falls back to a fixed prefix plus the sender name. A
                            // missing or non-numeric "to" makes parseInt throw, and the outer
                            // catch then drops the message before it is saved.
                            int notificationId = showMessageNotification(
                                    scId,
                                    remoteMessage.getData().getOrDefault("notification.title", "رسالة جديدة: " + msgObj.getName()),
                                    msgObj.getText(),
                                    remoteMessage.getData().get("payload"),
                                    msgObj.getDestId(),
                                    Integer.parseInt(remoteMessage.getData().get("to"))
                            );
                            // The posted notification id is kept on the message so it is saved
                            // with it.
                            msgObj.setNotificationId(notificationId);
                        } else {
                            msgObj.setSeen(true);
                        }
                        // Saved only after the notification id or the seen flag has been set, so
                        // either one is stored with the message.
                        msgObj.save();

                        // The attachment is stored separately and gets the same scId first.
                        if (msgObj.getAttachment() != null) {
                            msgObj.getAttachment().setScId(scId);
                            msgObj.getAttachment().save();
                        }

                        // The contacts broadcast goes out after the save, so its receivers act on
                        // the stored message.
                        LocalBroadcastManager.getInstance(SchoolsApp.instance).sendBroadcast(intentContacts);
                    }
                    return;
                }

                // A null or malformed payload, or a missing key, makes JSONObject throw
                // JSONException, which the outer catch logs.
                case "HomeworkAnswer": {
                    String payload = remoteMessage.getData().get("payload");
                    JSONObject json = new JSONObject(payload);
                    long id = json.getLong("id");
                    String title = json.getString("title");
                    long spyId = json.getLong("spyId");
                    String fullName = json.getString("studentName");
                    long tpyId = json.getLong("tpyId");
                    Tpy tpy = SQLite.select().from(Tpy.class).where(Tpy_Table.id.eq(tpyId)).and(Tpy_Table.scId.eq(scId)).querySingle();
                    // Shown only when the Tpy named in the payload is stored for this school. The
                    // title and body are a fixed prefix plus the homework title and the student
                    // name.
                    if (tpy != null) {
                        showNotification2(
                                scId,
                                tpyId,
                                "حل الواجب البيتي " + title,
                                "الطالب: " + fullName,
                                type,
                                payload,
                                R.drawable.ic_nav_homework
                        );
                    }
                    return;
                }

                case "Driver": {
                    String payload = remoteMessage.getData().get("payload");
                    // Without a payload the driver message is ignored. All parsing happens in
                    // showDriverNotification.
                    if (payload == null) return;
                    showDriverNotification(scId, payload);
                    return;
                }

                // The article is saved and shown. The case ends without return or break, so the
                // article then goes on to the checker dispatch.
                case "Article": {
                    Article article = gson.fromJson(remoteMessage.getData().get("payload"), Article.class);
                    if (article == null) return;
                    article.setScId(scId);
                    // The image object is stored with the same scId as the article.
                    if (article.getImageUrl() != null) {
                        article.getImageUrl().scId = scId;
                    }
                    article.save();
                    showArticleNotification(scId, article.getTitle(), article.getId());
                }
            }

            // True for every type that reaches this point except a non-topic "Notification", which
            // was fully handled in its case.
            if (!type.equals("Notification") || remoteMessage.from.contains("topics")) {
                if (to.equals("1")) {
                    // student
                    StudentFCMChecker studentFCMChecker = new StudentFCMChecker(context, remoteMessage);
                    // Topic pushes are checked as topics only. checkTokenType is not run for them.
                    if (remoteMessage.from != null && remoteMessage.from.contains("topics")) {
                        studentFCMChecker.checkTopicType();
                        return;
                    }
                    studentFCMChecker.checkTokenType(scId);
                } else if (to.equals("2")) {
                    // teacher
                    TeacherFCMChecker.teacherChecker(remoteMessage, context);
                } else {
                    // check if the last account type is for teacher or student
                    handleWithLastAccount(remoteMessage);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
            CrashUtils.logCrash(e);
        }
    }

    /**
     * Uses the active person, or any stored person if none is active. With no person, nothing
     * happens. The checker matching that person's type runs first, and the other type's checker
     * runs only when the first returns false. Example: a teacher is active, TeacherFCMChecker
     * returns false, and the push came from a topic, so StudentFCMChecker.checkTopicType runs
     * next.
     */
    private void handleWithLastAccount(RemoteMessage remoteMessage) {
        Person person = Person.getActivePerson();
        if (person == null) person = Person.getAnyPerson();
        if (person != null) {
            // there is one person
            Constant.PersonType type = person.getType();
            boolean isTopicMessage = remoteMessage.from != null && remoteMessage.from.contains("topics");
            if (type == Constant.PersonType.STUDENT) {
                // student
                if ((isTopicMessage ?
                        !new StudentFCMChecker(context, remoteMessage).checkTopicType() :
                        !new StudentFCMChecker(context, remoteMessage).checkTokenType(person.scId))) {
                    // check person type if the token fail to found for this account
                    TeacherFCMChecker.teacherChecker(remoteMessage, context);
                }
            } else {
                // teacher
                if (!(TeacherFCMChecker.teacherChecker(remoteMessage, context))) {
                    // check person type if the token fail to found for this account
                    if (isTopicMessage) new StudentFCMChecker(context, remoteMessage).checkTopicType();
                    else new StudentFCMChecker(context, remoteMessage).checkTokenType(person.scId);
                }
            }
        }
    }

    /**
     * Opens LockActivity with the article id, desApp -1 and an empty JSON payload. The
     * PendingIntent request code is the current time in seconds.
     */
    public void showArticleNotification(String scId, String text, long articleId) {
        Intent intent = new Intent(context, LockActivity.class);
        intent.putExtra("id", articleId);
        intent.putExtra("fromNotification", 1);
        intent.putExtra("type", "Article");
        intent.putExtra("desApp", -1);
        intent.putExtra("payload", "{}");
        intent.putExtra("scId", scId);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context,
                        (int) (System.currentTimeMillis() / 1000),
                        intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                );

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
                        .setContentTitle("مقالة جديدة")
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent);
        // setDefaults replaces the earlier flags rather than adding to them, so with sound enabled
        // only DEFAULT_SOUND remains.
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        boolean notificationSound = Settings.get(context).getNotificationSound();
        if (notificationSound) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seconds since the epoch, reduced mod Integer.MAX_VALUE to fit an int. For example,
        // 1,700,000,000,123 ms gives 1,700,000,000, which is unchanged by the mod. Two articles
        // posted within the same second share an id, and the later one replaces the earlier.
        int notifyId = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);

        if (mNotifyMgr != null) {
            mNotifyMgr.notify(notifyId, mBuilder.build());
        }
    }

    /**
     * Returns the id it posts under, so the caller can store it on the Message.
     */
    public int showMessageNotification(
            String scId,
            String title,
            String body,
            String payload,
            long destId,
            int personType) {

        Intent notificationIntent = new Intent(context, LockActivity.class);
        notificationIntent.putExtra("type", "Message");
        notificationIntent.putExtra("fromNotification", 1);
        notificationIntent.putExtra("payload", payload);
        notificationIntent.putExtra("personId", destId);
        notificationIntent.putExtra("desApp", personType);
        notificationIntent.putExtra("scId", scId);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context,
                        (int) (System.currentTimeMillis() / 1000),
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE);

        // Posted under this fixed tag. The platform identifies the notification by the tag and id
        // together.
        String tag = "iq.alkafeel.alseraj.app.5";

        // Message notifications are grouped under their own group key, apart from the
        // "notifications" and "messages" groups used by the other show methods.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setExtras(notificationIntent.getExtras())
                .setContentIntent(resultPendingIntent)
                .setGroup("iq.alkafeel.alseraj.app.messages")
                .setDefaults(Notification.DEFAULT_VIBRATE);

        boolean notificationSound = Settings.get(context).getNotificationSound();

        if (notificationSound) {
            // DEFAULT_ALL replaces the vibrate-only default set on the builder.
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The same value is used for notify and returned, so the stored id matches the posted
        // notification.
        int newNotificationId = newNotificationId();
        mNotificationManager.notify(tag, newNotificationId, mBuilder.build());
        return newNotificationId;
    }

    /**
     * The id is the hash of scId, "::" and the notification id. For example, scId "a" and id 5
     * hash "a::5". The same school notification therefore always maps to the same posted id, and a
     * repeat alert replaces the earlier one.
     */
    public void showAlertNotificationToStudent(
            long notificationId,
            long spyId,
            String scId,
            String title,
            String body
    ) {
        int id = (scId + "::" + notificationId).hashCode();

        Intent notificationIntent = new Intent(context, StNotificationShowActivity.class);

        Bundle bundle = new Bundle();
        bundle.putLong("id", notificationId);
        bundle.putLong("spyId", spyId);
        bundle.putString("scId", scId);
        notificationIntent.putExtras(bundle);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        (int) (System.currentTimeMillis() / 1000),
                        notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                );

        // The mark-as-read action carries the posted id together with the notification id, the
        // person type and scId. Its request code is that id, and FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with the same code.
        Intent intent = new Intent(context, MarkNotificationAsReadBroadcastReceiver.class);
        intent.setAction("iq.alkafeel.alseraj.app.MarkNotificationAsRead");
        intent.putExtra("id", id);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("person_type", "student");
        intent.putExtra("scid", scId);
        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setExtras(notificationIntent.getExtras())
                        .setContentIntent(resultPendingIntent)
                        .setExtras(notificationIntent.getExtras())
                        .addAction(0, context.getString(iq.alkafeel.smartschools.R.string.mark_as_read), buttonPendingIntent);

        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        boolean notificationSound = Settings.get(context).getNotificationSound();
        if (notificationSound) {
            // With sound enabled the flags combine sound, vibration and lights. Otherwise only
            // vibration is set.
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        }
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posted without a tag, so only the hashed id identifies it.
        mNotifyMgr.notify(id, mBuilder.build());
    }

    /**
     * Teacher-facing: desApp is fixed at 2 and tpyId is put in the intent. The notification is
     * posted under a tag built from the type and placed in the "messages" group. It returns the
     * posted id.
     */
    public int showNotification2(
            String scId,
            long tpyId,
            String title,
            String body,
            String type,
            String payload,
            int drawableId
    ) {

        Intent notificationIntent = new Intent(context, LockActivity.class);
        notificationIntent.putExtra("type", type);
        notificationIntent.putExtra("fromNotification", 1);
        notificationIntent.putExtra("payload", payload);
        notificationIntent.putExtra("tpyId", tpyId);
        notificationIntent.putExtra("desApp", 2);
        notificationIntent.putExtra("scId", scId);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context,
                        (int) (System.currentTimeMillis() / 1000),
                        notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setExtras(notificationIntent.getExtras())
                        .setContentIntent(resultPendingIntent);

        mBuilder.setGroup("messages");
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        boolean notificationSound = Settings.get(context).getNotificationSound();
        if (notificationSound) {
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same seconds-based id as in showArticleNotification. Tags differ per type, so only
        // same-type notifications in the same second replace each other.
        int id = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);

        String tag = "iq.alkafeel.alseraj.app." + type;
        mNotifyMgr.notify(tag, id, mBuilder.build());
        return id;
    }

    /**
     * Builds the LockActivity intent from the resolved desApp, person id, ppyId and scId. The
     * notification is tagged by type and grouped under "notifications". The posted id is returned.
     */
    public int showNotification(
            String scId,
            String title,
            String body,
            String type,
            String payload,
            int desApp,
            long dstId,
            long ppyId
    ) {

        Intent notificationIntent = new Intent(context, LockActivity.class);
        notificationIntent.putExtra("type", type);
        notificationIntent.putExtra("fromNotification", 1);
        notificationIntent.putExtra("payload", payload);
        notificationIntent.putExtra("desApp", desApp);
        notificationIntent.putExtra("personId", dstId);
        notificationIntent.putExtra("ppyId", ppyId);
        notificationIntent.putExtra("scId", scId);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context,
                        (int) (System.currentTimeMillis() / 1000),
                        notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setExtras(notificationIntent.getExtras())
                        .setContentIntent(resultPendingIntent);

        mBuilder.setGroup("notifications");
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        boolean notificationSound = Settings.get(context).getNotificationSound();
        if (notificationSound) {
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seconds since the epoch mod Integer.MAX_VALUE. Combined with the type tag, this
        // identifies the posted notification.
        int id = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);

        String tag = "iq.alkafeel.alseraj.app." + type;
        mNotifyMgr.notify(tag, id, mBuilder.build());
        return id;
    }

    /**
     * Parses the payload first, because the title, the body and the choice of sound all come from
     * it, while the raw JSON is passed to LockActivity unchanged.
     */
    public void showDriverNotification(String scId, String payloadJson) {
        DriverNotificationPayload payload = gson.fromJson(payloadJson, DriverNotificationPayload.class);


        Intent notificationIntent = new Intent(context, LockActivity.class);
        notificationIntent.putExtra("fromNotification", 1);
        notificationIntent.putExtra("type", "Driver");
        notificationIntent.putExtra("desApp", -1);
        notificationIntent.putExtra("payload", payloadJson);
        notificationIntent.putExtra("scId", scId);

        String title = payload.title;
        String body = payload.body;

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context,
                        (int) (System.currentTimeMillis() / 1000),
                        notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // A resource URI made from the package name and the driver_tone raw resource id.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName()
                + "/" + iq.alkafeel.smartschools.R.raw.driver_tone);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, DRIVER_CHANNEL_ID)
                        .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(resultPendingIntent);

        boolean notificationSound = Settings.get(context).getNotificationSound();

        // The custom tone is set only when sound is enabled and the type is "Arrived". Other
        // driver types keep DEFAULT_ALL. On Android 8 and later the channel's own sound setting
        // takes precedence over setSound.
        if (notificationSound && payload.type.equals("Arrived")) {
            mBuilder.setSound(soundUri);
        }
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);
        if (mNotifyMgr != null) {
            mNotifyMgr.notify(id, mBuilder.build());
        }
    }

    /**
     * Takes the current milliseconds as a decimal string and drops the first four digits. For
     * example, 1712345678901 becomes "345678901", which gives 345,678,901. A 13-digit value leaves
     * nine digits, which fit in an int, and the ids repeat every 10^9 ms.
     */
    private int newNotificationId() {
        return Integer.parseInt(String.valueOf(new Date().getTime())
                .substring(4));
    }

    /**
     * Doubles any embedded double quote and wraps the name in double quotes, SQLite's identifier
     * quoting. For example, my"tab becomes "my""tab". A null name throws here, and the caller's
     * catch logs it.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Filled by Gson from the "OP" payload by field name. operation selects "Del" or "ResetMDate",
     * value holds the table name or the date, and spyId is the record id for both student and
     * teacher branches.
     */
    private class OperationPayload {
        long spyId;
        long tpyId;
        long personId;
        String value;
        String operation;
        String table;
    }

    /**
     * Filled by Gson from the driver payload. Only type, title and body are read, and type is
     * compared with "Arrived".
     */
    private class DriverNotificationPayload {
        String type;
        String title;
        String body;
        String latitude;
        String longitude;
    }

    /**
     * A plain holder for an incoming push. The notification map is kept but not read; the data map
     * carries every key.
     * Both handlers dereference from without a null check in some paths, so it should be set.
     */
    public static class RemoteMessage {

        private Map<String, String> notification;
        /**
         * Public and also returned by getData. onMessageReceived reads the field directly, while
         * oldOnMessageReceived reads it through getData.
         */
        public Map<String, String> data;
        public String from;

        /**
         * Stores the given references as they are. Every handler reads from the data map, so it
         * must not be null.
         */
        public RemoteMessage(
                String from,
                Map<String, String> notification,
                Map<String, String> data
        ) {

            this.notification = notification;
            this.data = data;
            this.from = from;
        }

        public void setNotification(Map<String, String> notification) {
            this.notification = notification;
        }


        public Map<String, String> getData() {
            return data;
        }

        public void setData(Map<String, String> data) {
            this.data = data;
        }
    }
}
