/*
 * Turns incoming push data messages for the student app into local database records and system
 * notifications. Each StudentFCMChecker wraps one context and one
 * NotificationHandler.RemoteMessage. checkTopicType handles messages for a wider audience and fans
 * each item out to every local Spy row whose class or topic matches. checkTokenType handles
 * messages for a single Spy, found through spyId. Both read the "type", "scId" and "payload"
 * entries of the message's data map, parse the payload with Gson or org.json, save entities
 * through DBFlow, then post a notification through one of two private showNotification overloads,
 * and report exceptions instead of rethrowing them.
 */
package iq.alkafeel.smartschools.service.student

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.FlowCursor
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.remote.utils.GsonUtils
import iq.alkafeel.smartschools.service.MarkNotificationAsReadBroadcastReceiver
import iq.alkafeel.smartschools.service.NotificationHandler
import iq.alkafeel.smartschools.ui.general.activities.LockActivity
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationShowActivity
import iq.alkafeel.smartschools.utils.NotificationRecipientType
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.smartschools.utils.setting.Settings
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds only the message it inspects and the context used for notifications and broadcasts, so a
 * caller builds one instance per message and then calls the check method that fits its audience.
 */
class StudentFCMChecker(
    private val context: Context,
    private val remoteMessage: NotificationHandler.RemoteMessage
) {
    /**
     * Gson instance from GsonUtils, used for every conversion of a payload into an entity in both
     * check methods.
     */
    private val gson: Gson = GsonUtils.gson

    /**
     * Handles messages aimed at a wider audience. It returns true early when type, scId or payload
     * is missing, or when a Spy lookup for classId finds no row. Quiz, Lecture and Homework return
     * whether any Spy matched. Notification returns isEligibleSached. Every other type, including
     * the empty Tip branch, falls through to false.
     */
    fun checkTopicType() : Boolean {
        val type = remoteMessage.data["type"] ?: return true
        val scId = remoteMessage.data["scId"] ?: return true
        val payload = remoteMessage.data["payload"] ?: return true
        // Set once any Notification recipient row resolves to at least one person id. The catch
        // block returns it, so an exception after some rows were handled can still report true.
        var isEligibleSached = false
        try {
            when (type) {
                "Timetable", "TimetableReminder" -> {
                    // fails on a malformed payload before anything is shown
                    JSONObject(payload)
                    // Only the single Spy returned by querySingle gets a notification, even when
                    // several local students share the class.
                    val classId = remoteMessage.data["classId"] ?: return true
                    val spy = SQLite.select().from(Spy::class.java)
                        .where(Spy_Table.stClass_id.eq(classId.toLong())).querySingle() ?: return true
                    // Title and body call toString on nullable map values, so a missing key shows
                    // the text "null" rather than failing.
                    showNotification(
                        scId,
                        spy.id,
                        remoteMessage.data["notification.title"].toString(),
                        remoteMessage.data["notification.body"].toString(),
                        "Timetable",
                        payload,
                        R.drawable.ic_nav_timetable
                    )
                }
                "MonthlyTimetable" -> {
                    val classId = remoteMessage.data["classId"] ?: return true
                    val spy = SQLite.select().from(Spy::class.java)
                        .where(Spy_Table.stClass_id.eq(classId.toLong())).querySingle() ?: return true
                    // Unlike Timetable, both notification.title and notification.body must be
                    // present; otherwise nothing is shown and the method still ends in false.
                    if(remoteMessage.data.containsKey("notification.title") &&
                        remoteMessage.data.containsKey("notification.body")
                    ) {
                        showNotification(
                            scId,
                            spy.id,
                            remoteMessage.data["notification.title"].toString(),
                            remoteMessage.data["notification.body"].toString(),
                            type,
                            payload,
                            R.drawable.ic_nav_monthly_table
                        )
                    }
                }
                "Calendar" -> {
                    // Calendar matches a Spy by school id rather than by class, so one student of
                    // that school receives the notification.
                    val spy = SQLite.select().from(Spy::class.java)
                        .where(Spy_Table.scId.eq(scId)).querySingle() ?: return true
                    if(remoteMessage.data.containsKey("notification.title") &&
                        remoteMessage.data.containsKey("notification.body")
                    ) {
                        showNotification(
                            scId,
                            spy.id,
                            remoteMessage.data["notification.title"].toString(),
                            remoteMessage.data["notification.body"].toString(),
                            type,
                            payload,
                            R.drawable.ic_nav_timetable
                        )
                    }
                }
                "Quiz" -> {
                    // A missing classIds returns false here, while Homework returns true for the
                    // same case.
                    val classIds = remoteMessage.data["classIds"] ?: return false
                    // classIds is JSON array text such as "[3,7]". getLong throws on an element
                    // that is not numeric, which ends in the catch.
                    val jsonArray = JSONArray(classIds)
                    val quiz = gson.fromJson(payload, StQuiz::class.java) ?: return false
                    quiz.scId = scId
                    val ids = mutableListOf<Long>()
                    for(i in 0 until jsonArray.length()) {
                        ids.add(jsonArray.getLong(i))
                    }
                    val list = SQLite.select()
                        .from(Spy::class.java)
                        .where(Spy_Table.stClass_id.`in`(ids)).queryList()
                    // The same quiz object gets each spy's id and is saved again, giving one row
                    // per student. For example, classIds "[3,7]" with two matching Spy rows gives
                    // two saves, two notifications and a true result.
                    for(spy in list) {
                        quiz.spyId = spy.id
                        quiz.save()
                        showNotification(
                            scId,
                            spy.id,
                            remoteMessage.data["notification.title"] ?: "اختبار جديد",
                            remoteMessage.data["notification.body"] ?: quiz.title,
                            "Quiz",
                            payload,
                            R.drawable.ic_nav_quiz
                        )
                    }
                    return list.isNotEmpty()
                }
                "Lecture" -> {
                    // Unlike Quiz, the payload is parsed before classIds is read, so a malformed
                    // payload fails before the ids are examined.
                    val lecture = gson.fromJson(payload, StLecture::class.java) ?: return false
                    lecture.scId = scId
                    val classIds = remoteMessage.data["classIds"] ?: return false
                    val jsonArray = JSONArray(classIds)
                    val ids = mutableListOf<Long>()
                    for(i in 0 until jsonArray.length()) {
                        ids.add(jsonArray.getLong(i))
                    }
                    val list = SQLite.select()
                        .from(Spy::class.java)
                        .where(Spy_Table.stClass_id.`in`(ids)).queryList()
                    for(spy in list) {
                        lecture.spyId = spy.id
                        lecture.save()
                        // lecture.title!! is evaluated only when notification.body is absent.
                        showNotification(
                            scId,
                            spy.id,
                            remoteMessage.data["notification.title"] ?: "درس جديدة",
                            remoteMessage.data["notification.body"] ?: lecture.title!!,
                            "Lecture",
                            payload,
                            R.drawable.ic_nav_lectures
                        )
                    }
                    return list.isNotEmpty()
                }
                "Tip" -> {
                }
                "Homework" -> {
                    val homework = gson.fromJson(payload, StHomework::class.java) ?: return false
                    homework.scId = scId
                    // A missing classIds returns true from inside the JSONArray argument, before
                    // any ids are parsed.
                    val jsonArray = JSONArray(remoteMessage.data["classIds"] ?: return true)
                    val ids = mutableListOf<Long>()
                    for(i in 0 until jsonArray.length()) {
                        ids.add(jsonArray.getLong(i))
                    }
                    val list = SQLite.select()
                        .from(Spy::class.java)
                        .where(Spy_Table.stClass_id.`in`(ids)).queryList()
                    for(spy in list) {
                        homework.spyId = spy.id
                        homework.save()
                        // Homework always uses a fixed title with the homework title as body, and
                        // ignores notification.title and notification.body.
                        showNotification(
                            scId,
                            spy.id,
                            "واجب بيتي",
                            homework.title,
                            "Homework",
                            payload,
                            R.drawable.ic_nav_homework
                        )
                    }
                    return list.isNotEmpty()
                }
                "Notification" -> {
                    val notification = gson.fromJson(
                        remoteMessage.data["payload"]
                            ?: return true, StNotification::class.java
                    )

                    // recipients!! throws for a payload without recipients, which ends in the
                    // catch and returns isEligibleSached as it stood.
                    val recipients = notification.recipients!!
                    for(row in recipients) {
                        // person ids of the students reached through this recipient
                        val ids = arrayListOf<Long>()
                        // Recipient rows of any other type leave ids empty, so they neither show
                        // nor save anything.
                        if (row.type == NotificationRecipientType.CLASS) {
                            // distinct stops a person with several Spy rows in the class from
                            // being handled twice, and scIdOp limits the rows to this school.
                            val cursor : FlowCursor? = SQLite.select(Spy_Table.person_id.distinct())
                                .from(Spy::class.java)
                                .where(Spy_Table.stClass_id.eq(row.id))
                                .and(BaseModel.scIdOp.eq(scId))
                                .query()

                            while (cursor != null && cursor.moveToNext())
                                ids.add(cursor.getLong(0))
                        } else if (row.type == NotificationRecipientType.TOPIC) {
                            // Topic rows link a topic id to subscribed persons; the same distinct
                            // and school filter apply.
                            val cursor : FlowCursor? = SQLite.select(Topic_Table.personId.distinct())
                                .from(Topic::class.java)
                                .where(Topic_Table.id.eq(row.id))
                                .and(BaseModel.scIdOp.eq(scId))
                                .query()

                            while (cursor != null && cursor.moveToNext())
                                ids.add(cursor.getLong(0))
                        }

                        val nts1 = arrayListOf<StNotification>()
                        if(ids.isNotEmpty()) {
                            for(id in ids) {
                                // The payload's yearId chooses which of a person's Spy rows is
                                // used. A missing Spy, or a Spy without a person, is skipped.
                                val spy = Spy.getByPersonId(scId, id, notification.yearId.toInt())
                                if(spy?.person == null) continue
                                // A deleted notification is removed for each eligible student
                                // rather than shown.
                                if(notification.isDeleted==true) {
                                    notification.spyId = spy.id
                                    notification.scId = scId
                                    notification.delete()
                                    continue
                                }
                                if(!NotificationHandler.isShowed) { // sure notification is showed to one recipient
                                    NotificationHandler.isShowed = true
                                    // Uses the overload whose notify id is built from scId and the
                                    // notification id, so a redelivered notification replaces the
                                    // earlier one instead of stacking.
                                    showNotification(
                                        notification.title,
                                        notification.message,
                                        notification.id,
                                        notification.type.id,
                                        spy.id,
                                        scId
                                    )
                                }
                                // The one notification object is saved once per student, each time
                                // carrying that student's spyId.
                                notification.spyId = spy.id
                                notification.scId = scId
                                notification.save()
                                // Schedules one delivery report per student, carrying the local
                                // receive time as year-month-day hour:minute:second.
                                NotificationDeliveredWorker.schedule(
                                    scId,
                                    notification.id,
                                    spy.id,
                                    ZonedDateTime.now(ZoneId.systemDefault()).format(
                                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                                    )
                                )
                            }
                            // Set whenever ids is non-empty, even if every id was skipped for
                            // lacking a Spy.
                            isEligibleSached = true
                        }

                        // Saves use the writable database of AlserajDB once per recipient row.
                        val database = FlowManager.getDatabase(AlserajDB::class.java)
                        val db = database.writableDatabase
                        for(notif in nts1) {
                            notif.save(db)
                        }
                    }

                    return isEligibleSached
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and sent to CrashUtils, and the method then returns the flag
            // instead of rethrowing.
            Log.d("Acme logger ", e.toString())
            CrashUtils.logCrash(e)
            e.printStackTrace()
            return isEligibleSached
        }
        // Reached by Timetable, MonthlyTimetable, Calendar, Tip and unknown types once their
        // branch finishes.
        return false
    }

    /**
     * Handles messages aimed at one student; scId comes from the caller rather than from the
     * message. It returns true only when the resolved spyId has no local Spy row. All other paths
     * end in false, including after a caught exception.
     */
    fun checkTokenType(scId: String) : Boolean {
        // A missing payload is treated as an empty JSON object.
        val payload = this.remoteMessage.data["payload"] ?: "{}"
        // type!! is evaluated before the try, so a message without a type throws to the caller
        // instead of being logged here.
        val type = this.remoteMessage.data["type"]!!
        var spyId = 0L
        try {
            // The text "[]" is mapped to an empty object, because JSONObject would throw on array
            // text.
            val payloadJson = if(payload=="[]") JSONObject() else JSONObject(payload)
             // spyId is taken from the payload's spyId first, then the message's spyId key, then
             // 0. For example, payload {"spyId":12} with data spyId "9" gives 12.
             spyId = if(payloadJson.has("spyId"))
                payloadJson.getLong("spyId")
            else
                this.remoteMessage.data["spyId"]?.toLong() ?: 0


            Log.d("Acme logger ", spyId.toString())
            // Existence check only: the row is discarded, and the method returns true when no Spy
            // has this id.
            SQLite.select()
                .from(Spy::class.java)
                .where(Spy_Table.id.eq(spyId))
                .querySingle() ?: return true
            Log.d("Acme logger ",type)
            when(type) {
                "Mark" -> {
                    // Parsed from payloadJson rather than the raw text, so a "[]" payload is read
                    // as "{}".
                    val mark = gson.fromJson(payloadJson.toString(), StMark::class.java) ?: return false
                    mark.scId = scId
                    // exam!! throws for a mark without an exam, and course and examType are
                    // dereferenced directly. scId is copied onto exam, course and examType, but
                    // spyId only onto exam and course.
                    val exam = mark.exam!!
                    exam.scId = scId
                    exam.course.scId = scId
                    exam.examType.scId = scId
                    exam.spyId = spyId
                    exam.course.spyId = spyId

                    // Exam and course are saved before the mark that refers to them.
                    exam.save()
                    exam.course.save()
                    mark.save()
                    showNotification(
                        scId,
                        spyId,
                        this.remoteMessage.data["notification.title"] ?: "تم اضافة درجة",
                        this.remoteMessage.data["notification.body"] ?: mark.toString(),
                        type,
                        payload,
                        R.drawable.ic_nav_marks
                    )
                }
                "AddTopic" -> {
                    val personId = payloadJson.getLong("person_id")
                    val topic = Topic(
                        payloadJson.getLong("id"),
                        payloadJson.getString("name"),
                        payloadJson.getString("topic"),
                        personId,
                        payloadJson.getInt("year_id"),
                        payloadJson.getString("scId")
                    )
                    // The caller's scId replaces the one read from the payload before subscribing
                    // and saving.
                    topic.scId = scId
                    // Subscribing comes before save, so a throwing subscribe leaves no local Topic
                    // row.
                    topic.subscribe(this.context)
                    topic.save()
                }
                "BirthdayReminder" -> {
                    // Reminder types read the "title" and "message" keys, not notification.*; an
                    // absent key shows the text "null".
                    showNotification(scId, spyId, this.remoteMessage.data["title"].toString(), this.remoteMessage.data["message"].toString(),
                        type, payload, iq.alkafeel.smartschools.R.drawable.st_ic_birthday_cake
                    )
                }
                "SubscriptionReminder" -> {
                    // SubscriptionReminder passes the normalized payloadJson text, so "[]" reaches
                    // the opened screen as "{}", while the other reminders pass the raw payload.
                    showNotification(scId, spyId, this.remoteMessage.data["title"].toString(), this.remoteMessage.data["message"].toString(),
                        type, payloadJson.toString(), R.drawable.ic_nav_quiz
                    )
                }
                "RemoveTopic" -> {
                    val personId: Long = payloadJson.getLong("person_id")
                    val topic = Topic(
                        payloadJson.getLong("id"),
                        payloadJson.getString("name"),
                        payloadJson.getString("topic"),
                        payloadJson.getLong("person_id"),
                        payloadJson.getInt("year_id"),
                        payloadJson.getString("scId")
                    )
                    // The person is unsubscribed from the topic before the local row is deleted
                    // under the caller's scId.
                    Topic.unSubscribeFromMyTopics(personId, topic, scId)
                    topic.scId = scId
                    topic.delete()
                }
                "MonthlyTimetableReminder" -> {
                    showNotification(scId, spyId, this.remoteMessage.data["title"].toString(), this.remoteMessage.data["message"].toString(),
                        type, payload, R.drawable.ic_nav_monthly_table
                    )
                }
                "QuizReminder" -> {
                    showNotification(scId, spyId, this.remoteMessage.data["title"].toString(), this.remoteMessage.data["message"].toString(),
                        type, payload, R.drawable.ic_nav_quiz
                    )
                }
                "HomeworkReminder" -> {
                    showNotification(scId, spyId, this.remoteMessage.data["title"].toString(), this.remoteMessage.data["message"].toString(),
                        type, payload, R.drawable.ic_nav_homework
                    )
                }
                "Attendance" -> {
                    Log.d("Acme logger ", payloadJson.toString())
                    // An attendance type of 1 picks the absence default title and the "Absence"
                    // notification type. Any other value picks the vacation title and "Vacation",
                    // which is also the type the opened screen receives.
                    val attendance = gson.fromJson(payloadJson.toString(), StAttendance::class.java) ?: return false
                    attendance.scId = scId
                    attendance.save()
                    showNotification(
                        scId,
                        spyId,
                        this.remoteMessage.data["notification.title"]
                            ?: if(attendance.type == 1) "تم اضافة غياب" else "تم اضافة اجازة",
                        this.remoteMessage.data["notification.body"]
                            ?: attendance.toString(),
                        if(attendance.type == 1) "Absence" else "Vacation", payload,
                        R.drawable.ic_nav_absences
                    )
                }
                "Message" -> {
                    // A deleted message is removed locally, and the method ends without a
                    // notification.
                    val messageData = gson.fromJson(payloadJson.toString(), Message::class.java)
                    if (messageData.isDeleted) {
                        messageData.scId = scId
                        messageData.delete()
                        return false
                    }
                    // The broadcast action is the message's sourceId as text, so only receivers
                    // registered for that exact action string get it.
                    val intent = Intent(messageData.sourceId.toString())

                    // ownerPersonId and state are set before the message is attached to the
                    // intent, so the receiver sees them.
                    messageData.ownerPersonId = messageData.destId
                    messageData.state = Message.STATE_FINISHED
                    intent.putExtra("msg", messageData as Parcelable)
                    // sendBroadcast returns true when at least one receiver matched. In that case
                    // the message counts as seen and no notification is posted.
                    if (LocalBroadcastManager.getInstance(context.applicationContext)
                            .sendBroadcast(intent)
                    ) {
                        messageData.isSeen = true
                    } else {
                        val title = this.remoteMessage.data["notification.title"]
                            ?: ("رسالة جديدة: " + messageData.name)
                        val body: String = this.remoteMessage.data["notification.body"]
                            ?: messageData.text!!
                        // The returned id is stored on the message, so the saved row records which
                        // system notification shows it.
                        val notificationId = showNotification(
                            scId,
                            spyId,
                            title,
                            body,
                            type,
                            payload,
                            R.drawable.ic_nav_messaging
                        )
                        messageData.notificationId = notificationId
                    }
                    // The message is saved on both the broadcast path and the notification path.
                    messageData.scId = scId
                    messageData.save()
                }
                "Info" -> {
                    // done becomes true when a rating, a behavior, or both were saved, and a
                    // notification appears only then.
                    var done = false
                    if (payloadJson.has("rating") && payloadJson["rating"] != null) {
                        val ratingJson = payloadJson.getJSONObject("rating")
                        // The rating date arrives as a long and is converted with toZonedDateTime;
                        // the rating text is kept as given.
                        val rating = StRating(ratingJson.getLong("id"), scId, spyId, ratingJson.getLong("date").toZonedDateTime(), ratingJson.getString("rating"))
                        rating.isSeen = false
                        rating.scId = scId
                        rating.save()
                        done = true
                    }
                    if (payloadJson.has("behavior") && payloadJson["behavior"] != null) {
                        val behaviorJson = payloadJson.getJSONObject("behavior")
                        // Behavior takes spyId in its constructor but not scId, so scId is set on
                        // the following lines.
                        val rating = Behavior(behaviorJson.getLong("id"), spyId, behaviorJson.getLong("date").toZonedDateTime(), behaviorJson.getString("behavior"))
                        rating.isSeen = false
                        rating.scId = scId
                        rating.save()
                        done = true
                    }
                    if (done) {
                        showNotification(
                            scId,
                            spyId,
                            this.remoteMessage.data["notification.title"] ?: "تم اضافة تقييم",
                            this.remoteMessage.data["notification.body"] ?: "",
                            type,
                            payload,
                            R.drawable.ic_nav_info
                        )
                    }
                }
                "HomeworkResponse" -> {

                    // Parsed from the raw payload, not from payloadJson. The fallback title needs
                    // an hwTitle field, which getString reads only when notification.title is
                    // absent.
                    val homework = gson.fromJson(payload, StHomeworkAnswer::class.java)
                    homework.spyId = spyId
                    homework.scId = scId
                    homework.save()
                    showNotification(
                        scId,
                        spyId,
                        this.remoteMessage.data["notification.title"]
                            ?: ("رد الاستاذ على الواجب البيتي: " + payloadJson.getString("hwTitle")),
                        this.remoteMessage.data["notification.body"]
                            ?: (homework.teacherComment ?: ""),
                        type,
                        payload,
                        R.drawable.ic_nav_homework
                    )
                }
                "Notification" -> {
                    val notifPayload = this.remoteMessage.data["payload"] ?: return true
                    val notification = gson.fromJson(notifPayload, StNotification::class.java)
                    val recipients = notification.recipients
                    // Only STUDENT recipients are considered, and their ids are treated as person
                    // ids for Spy.getByPersonId.
                    var list = recipients.filter { it.type == NotificationRecipientType.STUDENT }
                    val list2 = mutableListOf<Long>()
                    list2.addAll(list.map { it.id })

                    val nts1 = arrayListOf<StNotification>()
                    val nts2 = arrayListOf<StNotification>()
                    if(list2.isNotEmpty()) {
                        for(id in list2) {
                            val spy = Spy.getByPersonId(scId, id, notification.yearId.toInt())
                            if(spy?.person == null) continue
                            // Deleted notifications are collected here instead of being shown, and
                            // are removed after the loop through the writable database.
                            if(notification.isDeleted==true) {
                                nts2.add(notification)
                                continue
                            }
                            if(!NotificationHandler.isShowed) { // sure notification is showed to one recipient
                                NotificationHandler.isShowed = true
                                showNotification(
                                    notification.title,
                                    notification.message,
                                    notification.id,
                                    notification.type.id,
                                    spy.id,
                                    scId
                                )
                            }
                            // Same per-student save and delivery scheduling as the Notification
                            // branch of checkTopicType.
                            notification.spyId = spy.id
                            notification.scId = scId
                            notification.save()
                            NotificationDeliveredWorker.schedule(
                                scId,
                                notification.id,
                                spy.id,
                                ZonedDateTime.now(ZoneId.systemDefault()).format(
                                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                                )
                            )
                        }
                    }

                    val database = FlowManager.getDatabase(AlserajDB::class.java)
                    val db = database.writableDatabase
                    for(notif in nts1) {
                        notif.save(db)
                    }
                    for(notif in nts2) {
                        notif.delete(db)
                    }
                    // Returns false even after notifications were saved or shown.
                    return false
                }
                else -> {
                    // Other types show a generic notification with the app logo and an empty
                    // payload, but only when both notification.* keys exist.
                    if(this.remoteMessage.data.containsKey("notification.title") &&
                        this.remoteMessage.data.containsKey("notification.body")) {
                        showNotification(scId, spyId,
                            title = this.remoteMessage.data["title"].toString(),
                            message = this.remoteMessage.data["message"].toString(),
                            type, "", iq.alkafeel.smartschools.R.drawable.logo
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Wraps the failure in a message with the spyId, type and payload text, and reuses the
            // original exception's cause.
            CrashUtils.logCrash(Exception("checkTokenType spy:$spyId\ntype:$type\n$payload\n"+e.message, e.cause))
        }
        return false
    }

    /**
     * Posts a notification for an StNotification. Tapping it opens StNotificationShowActivity with
     * id, spyId and scId, and a mark-as-read action is attached. Its system id comes from scId and
     * the notification id, so posting the same notification again replaces the earlier one.
     */
    private fun showNotification(
        title: String,
        message: String,
        id: Long,
        type: Int,
        spyId: Long,
        scId: String,
    ) {
        // For example, scId "5" and id 42 give the hash of "5::42". That value is the notify id,
        // the mark-as-read request code and an extra, so the receiver learns which notification it
        // acts on.
        val uniqueHashCode = (scId + "::" + id).hashCode()
        val nIntent = Intent(context, StNotificationShowActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("id", id)
        bundle.putLong("spyId", spyId)
        bundle.putString("scId", scId)
        nIntent.putExtras(bundle)
        // The request code is the current time in seconds. FLAG_ONE_SHOT allows the tap intent to
        // fire once, and FLAG_IMMUTABLE satisfies the mutability flag that recent Android versions
        // require.
        val contentIntent = PendingIntent.getActivity(
            context,
            (System.currentTimeMillis() / 1000).toInt(),
            nIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val markAsReadIntent = Intent(context, MarkNotificationAsReadBroadcastReceiver::class.java)
        markAsReadIntent.action = "iq.alkafeel.alseraj.app.MarkNotificationAsRead"
        markAsReadIntent.putExtra("id", uniqueHashCode)
        markAsReadIntent.putExtra("notification_id", id)
        markAsReadIntent.putExtra("person_type", "student")
        markAsReadIntent.putExtra("scid", scId)
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
        // the action carries the current extras.
        val markAsReadPendingIntent = PendingIntent.getBroadcast(context, uniqueHashCode,
            markAsReadIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // "nt_id" must be registered as a notification channel for the notification to appear on
        // Android 8 and later.
        val builder = NotificationCompat.Builder(context, "nt_id")
            .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setExtras(nIntent.extras)
            .setContentIntent(contentIntent)
            .setExtras(nIntent.extras)
            .addAction(
                0, getActionText(iq.alkafeel.smartschools.R.string.mark_as_read,
                    iq.alkafeel.smartschools.R.color.colorPrimary),
                markAsReadPendingIntent
            )

        // Vibration is the default. When the sound setting is on, the second setDefaults replaces
        // it with sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_VIBRATE)
        if(Settings.get(context).notificationSound) {
            builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        }

        val mNotificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify(uniqueHashCode, builder.build())
    }

    /**
     * Colors the action label with colorResId on API 25 and later; older versions get the plain
     * text.
     */
    private fun getActionText(stringResId: Int, colorResId: Int): Spannable {
        val spannable = SpannableString(
            context
                .getText(stringResId)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
            spannable.setSpan(ForegroundColorSpan(context.getColor(colorResId)), 0, spannable.length, 0)
        return spannable
    }

    /**
     * Posts a notification for the type-based messages that opens LockActivity with type, payload,
     * scId and spyId extras, and returns the id it used. The notification is tagged with
     * "iq.alkafeel.alseraj.app." plus the type.
     */
    private fun showNotification(scId:String, spyId: Long, title: String, message: String, type: String, payload: String, icon: Int) : Int {
        val nIntent = Intent(context, LockActivity::class.java)
        nIntent.putExtra("type", type)
        nIntent.putExtra("fromNotification", 1)
        nIntent.putExtra("payload", payload)
        nIntent.putExtra("desApp", 1)
        nIntent.putExtra("scId", scId)
        nIntent.putExtra("spyId", spyId)
        val contentIntent = PendingIntent.getActivity(
            context, (System.currentTimeMillis()/1000).toInt(), nIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, "nt_id")
            .setSmallIcon(iq.alkafeel.smartschools.R.drawable.logo)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setExtras(nIntent.extras)
            .setContentIntent(contentIntent)

        // Notifications of one type are bundled into one group.
        builder.setGroup(type)

        builder.setDefaults(Notification.DEFAULT_VIBRATE)
        if(Settings.get(context).notificationSound) {
            // Uses DEFAULT_ALL when sound is enabled and vibration only otherwise.
            builder.setDefaults(Notification.DEFAULT_ALL)
        }

        val nowMillis = Date().time
        // Seconds since the epoch, modulo Int.MAX_VALUE; for example, nowMillis 5_000_999 gives
        // 5000. Two posts of the same type within one second share tag and id, so the later one
        // replaces the earlier.
        val notificationId = (nowMillis / 1000 % Int.MAX_VALUE).toInt()
        val mNotificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.notify("iq.alkafeel.alseraj.app.$type", notificationId, builder.build())
        return notificationId
    }

}
