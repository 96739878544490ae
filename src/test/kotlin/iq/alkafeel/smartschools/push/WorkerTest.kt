/*
 * Runs each background job of a student or teacher account through the Work helper and then checks
 * what the job left behind. That can be server rows in Bus or TeServer, local DBFlow rows, or
 * posted notifications. Every test logs in first, because login, or the sync that follows it, is
 * what queues most of the jobs. Work.await waits until the request is stored under its tag, and
 * Work.run builds the worker through the app's factory and waits for its result. Where a job needs
 * the network, the tests set the active network to null to force the offline path and restore the
 * saved value before the job runs.
 */
package iq.alkafeel.smartschools.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.work.ListenableWorker.Result
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory_Table
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StNotification_Table
import iq.alkafeel.smartschools.driver.Bus
import iq.alkafeel.smartschools.service.LogoutWorker
import iq.alkafeel.smartschools.service.staff.AttendanceOfflineWorker
import iq.alkafeel.smartschools.service.student.BirthDayWorker
import iq.alkafeel.smartschools.service.student.InfoWorker
import iq.alkafeel.smartschools.service.student.NotificationDeliveredWorker
import iq.alkafeel.smartschools.staff.TeServer
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.staff.attendance.AttendanceClassesFragment
import iq.alkafeel.smartschools.ui.student.activities.StWisdomShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Instant
import java.time.LocalDate

/** The background jobs of a student's account, each run the way WorkManager runs it through the app's WorkerFactory. */
@RunWith(AppTestRunner::class)
class WorkerTest {
    /**
     * 101 is the student's Person id on the device. 394: 11 is the id the server uses for the
     * student in student_ids and in notification views.
     */
    private val student = 101L
    private val spy = 11L

    private fun shown(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** A new administrative alert for the student on the server; returns its id. */
    private fun newAlert(title: String): Long {
        // The alert goes onto the server with type 1, no files, the current time and only this
        // student as recipient.
        Bus.put("notifications", JsonObject().apply {
            addProperty("tpy_id", 0); addProperty("type", 1); addProperty("title", title); addProperty("message", title)
            add("student_ids", JsonArray().apply { add(spy) }); add("files", JsonArray()); addProperty("created_at", Instant.now().toString())
        })
        // The server assigns the id, so it is read back from the last row with this title.
        return Bus.rows("notifications").last { it["title"].asString == title }["id"].asLong
    }

    @Test
    fun infoWorkerFetchesAndShowsWhatIsUnread() {
        App.login("s1-st1")
        // InfoWorker queues one request for each of the three times of day, each under its own
        // tag. All three must be queued before one is run.
        val tags = listOf(InfoWorker.delay_6_AM, InfoWorker.delay_6_PM, InfoWorker.delay_10_PM).map { InfoWorker.getTag("s1", student, it) }
        tags.forEach { Work.await(it) }
        val alert = newAlert("تبليغ بعد الدوام")
        // The 6 AM request runs after the alert is created, so its fetch picks the alert up and
        // stores it locally.
        assertEquals(Result.success(), Work.run(Work.await(tags[0])))
        assertNotNull(SQLite.select().from(StNotification::class.java).where(StNotification_Table.id.eq(alert)).querySingle())
        val titles = shown().map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        // One posted title must name the student on its first line and end with the unread
        // administrative alerts phrase; the message lists all titles if it fails.
        assertTrue(titles.toString(), titles.any { it.startsWith(" الطالب | أحمد علي\n") && it.endsWith(" تبليغات ادارية غير مقروءة ") })
    }

    @Test
    fun deliveredWorkerReportsTheAlertDelivered() {
        App.login("s1-st1")
        val alert = newAlert("تبليغ للتسليم")
        NotificationDeliveredWorker.schedule("s1", alert, spy, "2026-12-15 10:20:30")
        // The tag combines the spy id and the alert id, so with spy 11 and a given alert id the
        // tag is "tag11.<alert id>:NotificationDelivered".
        val tag = "tag$spy.$alert:NotificationDelivered"
        assertEquals(Result.success(), Work.run(Work.await(tag)))
        val view = Bus.rows("notification_views").single { it["notification_id"].asLong == alert && it["spy_id"].asLong == spy }
        // The local timestamp 2026-12-15 10:20:30 is expected on the server in ISO form, with a T
        // after the date.
        assertTrue(view["delivered_at"].asString, view["delivered_at"].asString.startsWith("2026-12-15T"))
    }

    @Test
    fun logoutWorkerRemovesTheTokenAndMarksTheAccount() {
        val home = App.login("s1-st1")
        val token = SQLite.select().from(Person::class.java).where(Person_Table.id.eq(student)).querySingle()!!.token
        // logged out offline from the drawer: the token stays on the server until the network is back
        val cm = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored after the offline logout.
        val online = home.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        (home as BaseActivity).drawer.openDrawer(Gravity.RIGHT, false)
        App.idleFor(300)
        App.click(home.findViewById<View>(R.id.base_menu_drawer), "تسجيل الخروج")
        App.idleUntil("the logout") { home.isFinishing }
        // The logout happened offline, so the token is still in the server's _tokens table until
        // the worker runs.
        assertTrue(Bus.rows("_tokens").any { it["token"].asString == token })
        cm.setActiveNetworkInfo(online)
        // LogoutWorker is queued under its class name. Once it runs with the network back, the
        // token is gone and the local AccountHistory row for 101 has logoutStatus set.
        assertEquals(Result.success(), Work.run(Work.await(LogoutWorker::class.java.name)))
        assertTrue(Bus.rows("_tokens").none { it["token"].asString == token })
        val history = SQLite.select().from(AccountHistory::class.java).where(AccountHistory_Table.personId.eq(student)).querySingle()!!
        assertTrue(history.logoutStatus)
    }

    @Test
    fun birthdayWorkerCongratulatesOnTheDay() {
        // the student's birthday is still to come this year: the app schedules the congratulation once the account's info arrives
        val row = Bus.rows("persons").single { it["id"].asLong == student }
        // The server row gets a birth date of 31 December for the login and is restored in
        // finally. The tests that follow then get the original row even if the login or the wait
        // fails.
        Bus.put("persons", row.deepCopy().apply { addProperty("birth_date", "2017-12-31") })
        val spec = try { App.login("s1-st1"); Work.await(BirthDayWorker.getTag("s1", student)) } finally { Bus.put("persons", row) }
        val person = SQLite.select().from(Person::class.java).where(Person_Table.id.eq(student)).querySingle()!!
        // a birthday already past this year is not scheduled, only marked as done
        person.birthDate = LocalDate.of(2017, 1, 1)
        BirthDayWorker.schedule(RuntimeEnvironment.getApplication(), "s1", person)
        // Scheduling with 1 January, a birthday already past this year, leaves the queue holding
        // only the request queued at login, with the same id.
        assertEquals(listOf(spec.id), Work.queued(BirthDayWorker.getTag("s1", student)).map { it.id })
        val year = LocalDate.now().year
        // The past birthday still sets congratulatedYear to the current year on the stored Person.
        assertEquals(year, SQLite.select().from(Person::class.java).where(Person_Table.id.eq(student)).querySingle()!!.congratulatedYear)

        assertEquals(Result.success(), Work.run(spec))
        // Exactly one notification may carry the congratulation title, and its text must name the
        // student.
        val text = shown().single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "تهنئة" }.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text, text.contains("بعيد ميلاد ابنكم أحمد علي متمنين له دوام الصحة"))
    }

    @Test
    fun wisdomWorkerNotifiesTodaysWisdomOncePerDay() {
        App.login("s1-st1")
        // the wisdom list synced after login schedules the daily worker
        val spec = Work.await("ws-s1")
        fun wisdoms() = shown().filter { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "حكمة اليوم" }
        // today's wisdom, dated today, is notified, once a day
        assertEquals(Result.success(), Work.run(spec))
        // A second run of the same request on the same day returns success but posts no second
        // notification, so wisdoms() holds exactly one.
        assertEquals(Result.success(), Work.run(spec))
        val shown = wisdoms().single()
        assertEquals("العلم نور", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // tapping it opens the wisdom
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(StWisdomShowActivity::class.java.name, tap.component!!.className)
        val screen = App.start(StWisdomShowActivity::class.java, tap)
        // The activity is started with the tap's intent, and the test waits until the wisdom text
        // appears in its views.
        App.idleUntil("the wisdom shown") { App.find(screen.window.decorView, "العلم نور") != null }
    }

    @Test
    @Config(qualifiers = "h2000dp") // the whole class list laid out
    fun attendanceWorkerSendsTheRowsKeptOffline() {
        val home = App.login("s1-te1") as AppCompatActivity
        // Waits for the sync toast, so the class and student data are stored before the attendance
        // menu is opened.
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        TeServer.menu(home, "الحضور والغياب")
        TeServer.await(home, "class 1's students") { "حسين عباس" in App.texts(home) }
        val cm = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        val online = home.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        var row: View = App.find(home.window.decorView, "حسين عباس")!!
        // Walks up from the name's TextView to the first ancestor that holds a vacation button,
        // which is that student's row.
        while (row.findViewById<View>(R.id.vacation) == null) row = row.parent as View
        row.findViewById<View>(R.id.vacation).performClick()
        (home.supportFragmentManager.fragments.last { it is AttendanceClassesFragment } as AttendanceClassesFragment).binding.saveBottomSheet.btnYes.performClick()
        val spec = Work.await(AttendanceOfflineWorker.TAG_ATTENDANCE)
        fun waiting() = SQLite.select().from(TeAttendanceItem::class.java).where(TeAttendanceItem_Table.waiting.eq(true)).queryList()
        assertTrue(waiting().isNotEmpty())
        val today = LocalDate.now().toString()
        // Counts server rows for spy 19 on today's date with type 2, the rows this vacation save
        // is expected to add.
        fun sent() = TeServer.rows("attendance").filter { it["spy_id"].asLong == 19L && it["date"].asString == today && it["type"].asLong == 2L }
        // Rows may already exist for today, so the check compares against the count taken before
        // the worker runs.
        val before = sent().size
        // back online, WorkManager runs the queued work
        cm.setActiveNetworkInfo(online)
        assertEquals(Result.success(), Work.run(spec))
        assertTrue(waiting().isEmpty())
        // With the network back, the run sends the waiting items, clears their waiting flag and
        // adds exactly one matching server row.
        assertEquals(before + 1, sent().size)
    }
}
