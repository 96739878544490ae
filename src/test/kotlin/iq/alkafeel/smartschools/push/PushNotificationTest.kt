/*
 * Covers incoming pushes for a logged-in student. It checks which messages become notifications,
 * where a tap on one leads, and what the alert notification's read action does. Both the Firebase
 * and the Huawei messaging services are created through Robolectric and given a message, and both
 * lead to posted notifications that the shadow NotificationManager records. The read-action test
 * skips the push altogether: it calls NotificationHandler directly and then sends the action's
 * broadcast as the system would.
 */
package iq.alkafeel.smartschools.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StNotification_Table
import iq.alkafeel.smartschools.service.HmsMessageService
import iq.alkafeel.smartschools.service.NotificationHandler
import iq.alkafeel.smartschools.service.SerajFirebaseMessagingService
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.LockActivity
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import iq.alkafeel.smartschools.ui.student.home_work.HomeworksFragment
import iq.alkafeel.smartschools.utils.AlertType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PushNotificationTest {
    /**
     * A getter, so each call looks up the application's NotificationManager again instead of
     * keeping one from an earlier application instance.
     */
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Lists every notification still posted, in posting order, so last() is the one posted most
     * recently.
     */
    private fun shown(): List<Notification> = shadowOf(manager).allNotifications

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    /** What Firebase hands the app's service: a message with its sender and data map. */
    private fun firebase(data: Map<String, String>) {
        val service = Robolectric.buildService(SerajFirebaseMessagingService::class.java).create().get()
        // Builds the RemoteMessage from a Bundle with a fixed sender under "from" and each data
        // entry as a string extra. onMessageReceived is then called directly on a service created
        // through Robolectric.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "123456"); data.forEach { (k, v) -> putString(k, v) } }))
    }

    @Test
    fun aPushForTheStudentOpensItsScreen() {
        val home = App.login("s1-st1") as StMainActivity
        // The message's scId comes from the local Person row 101, the logged-in student, so it
        // matches the school data stored at login.
        val scId = SQLite.select().from(Person::class.java).where(Person_Table.id.eq(101L)).querySingle()!!.scId
        val push = mapOf("scId" to scId, "type" to "Homework", "payload" to "{\"id\":0}",
            "notification.title" to "واجب جديد", "notification.body" to "الرياضيات")

        // for nobody on this device: nothing shows
        val before = shown().size
        firebase(push + ("person_id" to "999"))
        // person_id 999 matches no one on the device, so the count of posted notifications must
        // stay the same.
        assertEquals(before, shown().size)
        // Huawei's service hands its message to the same handler
        Robolectric.buildService(HmsMessageService::class.java).create().get()
            .onMessageReceived(com.huawei.hms.push.RemoteMessage("m1", "hms", push + ("person_id" to "101")))
        // The Huawei service receives the same data with person_id 101, and its notification
        // carries the title from the data map.
        assertEquals("واجب جديد", shown().last().title())

        firebase(push + ("person_id" to "101"))
        val n = shown().last()
        val tap = shadowOf(n.contentIntent).savedIntent
        // Tapping the notification goes through LockActivity first, not straight to the student's
        // screen.
        assertEquals(LockActivity::class.java.name, tap.component!!.className)
        val main = App.relaunch(tap) as StMainActivity
        // Relaunching with the tap's intent must end on StMainActivity with HomeworksFragment in
        // the main frame, because the message type was Homework.
        App.idleUntil("the homework list") { main.supportFragmentManager.findFragmentById(R.id.base_main_frame) is HomeworksFragment }
        home.finish()
    }

    @Test
    fun markingAnAlertAsReadFromTheNotification() {
        App.login("s1-st1")
        val scId = SQLite.select().from(Person::class.java).where(Person_Table.id.eq(101L)).querySingle()!!.scId
        // The local StNotification row 7001 is saved unseen first, so the read action has a row to
        // mark.
        StNotification().apply { id = 7001; this.scId = scId; spyId = 11; title = "تبليغ"; type = AlertType.ADMINISTRATION_TYPE; isSeen = false }.save()
        NotificationHandler(RuntimeEnvironment.getApplication()).showAlertNotificationToStudent(7001, 11, scId, "تبليغ", "غداً عطلة")
        val n = shown().single { it.title() == "تبليغ" }
        // the notification's "mark as read" action, as the system delivers it
        val action = shadowOf(n.actions.single().actionIntent).savedIntent
        RuntimeEnvironment.getApplication().sendBroadcast(action)
        App.idleFor(300)
        // After the broadcast the alert's notification is no longer posted and the local row has
        // isSeen set.
        assertTrue(shown().none { it.title() == "تبليغ" })
        val row = SQLite.select().from(StNotification::class.java).where(StNotification_Table.id.eq(7001L)).querySingle()!!
        assertTrue(row.isSeen)
    }
}
