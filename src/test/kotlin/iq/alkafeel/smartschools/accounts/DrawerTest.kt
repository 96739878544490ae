/*
 * Each test logs in by code, opens the drawer through drawer and clicks an item by its text, then
 * reads the fragment in base_main_frame or the next started screen. addSwitchAndLogOutAccounts is
 * one chain whose steps depend on each other. It adds a teacher through LoginActivity, switches
 * back to the student and plants rows for two schools. It then logs the student out by broadcast
 * and last logs the teacher out from the drawer.
 */
package iq.alkafeel.smartschools.accounts

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.driver.DrMainActivity
import iq.alkafeel.smartschools.ui.general.about.AboutFragment
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.activities.LoginActivity
import iq.alkafeel.smartschools.ui.general.setting.SettingFragment
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.ZonedDateTime

/** The drawer of each role: its items, adding and switching accounts, logging out. */
@RunWith(AppTestRunner::class)
class DrawerTest {
    private fun drawer(home: Activity): View {
        home.findViewById<View>(R.id.st_toolbar_menu_toggle).performClick()
        // the slide runs on drawn frames, which Robolectric doesn't draw: finish it as the screen would
        (home as BaseActivity).drawer.openDrawer(Gravity.RIGHT, false)
        // Gives pending main-thread work time to run before the drawer's view is looked up.
        App.idleFor(300)
        return home.findViewById(R.id.base_menu_drawer)
    }

    /**
     * The fragment in base_main_frame is where a drawer item's screen ends up, so the tests
     * compare its class.
     */
    private fun shown(home: Activity) = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.base_main_frame)

    @Test
    fun studentDrawerOpensSettings() {
        val home = App.login("s1-st1")
        App.click(drawer(home), "الإعدادات")
        App.idleFor(300)
        assertTrue(shown(home) is SettingFragment)
    }

    @Test
    fun teacherDrawerOpensAbout() {
        val home = App.login("s1-te1")
        assertTrue(home is TeMainActivity)
        App.click(drawer(home), "حول التطبيق")
        App.idleFor(300)
        assertTrue(shown(home) is AboutFragment)
    }

    @Test
    fun driverDrawerOpensSettings() {
        val home = App.login("s1-dr1")
        assertTrue(home is DrMainActivity)
        App.click(drawer(home), "الإعدادات")
        App.idleFor(300)
        assertTrue(shown(home) is SettingFragment)
    }

    @Test
    fun addSwitchAndLogOutAccounts() {
        val student = App.login("s1-st2")
        // add a teacher account from the drawer's account list
        val nav = drawer(student)
        nav.findViewById<View>(R.id.st_nav_header).performClick()
        App.idleFor(500)
        nav.findViewById<View>(R.id.add_account_item).performClick()
        // The student asked LoginActivity for a result; this keeps the request so its intent can
        // be replayed, and the next line takes the same start off the plain started-activity list
        // as well.
        val asked = shadowOf(student).nextStartedActivityForResult
        shadowOf(student).nextStartedActivity
        // LoginActivity is started by hand with the student's own intent, as the system would.
        val login = App.start(LoginActivity::class.java, asked.intent)
        login.findViewById<EditText>(R.id.splash_login_code_field).setText("s1-te2")
        login.findViewById<View>(R.id.splash_login_btn).performClick()
        val teacher = App.awaitNext(login)
        assertTrue("$teacher", teacher is TeMainActivity)
        // Delivers the login's result code and intent back to the student, which is expected to
        // finish once the teacher account is added.
        shadowOf(student).receiveResult(asked.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertTrue(student.isFinishing)
        App.close(student)
        // Both accounts are now stored as Person rows.
        assertEquals(2, SQLite.select().from(Person::class.java).queryList().size)

        // switch back to the student from the teacher's drawer
        val tNav = drawer(teacher)
        tNav.findViewById<View>(R.id.st_nav_header).performClick()
        App.idleFor(500)
        App.click(tNav, "زينب حسن")
        val again = App.next(teacher)!!
        assertTrue("$again", again is StMainActivity)
        // 102 is the student's Person id, the owner used by the rows planted below.
        assertEquals(102L, Person.getActivePerson()!!.id)
        App.close(teacher)
        App.close(login)

        // the student's inbox and topics of another school are kept when this school's account goes
        val now = ZonedDateTime.now()
        for (sc in listOf("s1", "s2")) {
            // The same message id and owner go in under both schools, so only scId tells the rows
            // apart.
            Message(-501, 201, 102, "علي حسين", 1, false, now, now, now, "نص", 102).apply { scId = sc }.save()
            Topic(501, "الكل", "${sc}_all", 102, 1, sc).save()
        }

        // the server refuses the student's token: the app logs it out and goes on with the teacher
        val token = Person.getActivePerson()!!.token
        // The token is read first so that its removal from the server's _tokens table can be
        // checked afterwards.
        LocalBroadcastManager.getInstance(SchoolsApp.instance).sendBroadcast(Intent("logout").putExtra("message", "المستخدم غير مصرح له"))
        App.idleUntil("the logout") { again.isFinishing }
        // Waits on the deletion itself instead of taking the finished screen as proof that the
        // tables are cleared.
        App.idleUntil("the student's tables deleted") { SQLite.select().from(Message::class.java).where(Message_Table.scId.eq("s1")).and(Message_Table.id.eq(-501)).querySingle() == null }
        // Only the other school's rows survive: the logout removes the s1 rows of person 102.
        assertEquals(listOf("s2"), SQLite.select().from(Message::class.java).where(Message_Table.ownerPersonId.eq(102)).queryList().map { it.scId })
        assertEquals(listOf("s2"), SQLite.select().from(Topic::class.java).where(Topic_Table.personId.eq(102)).queryList().map { it.scId })
        assertEquals("المستخدم غير مصرح له", ShadowToast.getTextOfLatestToast())
        assertNull(StandInServer.db().first("_tokens") { it.get("token").asString == token })
        // With the student gone the app continues with the remaining teacher account.
        val back = App.next(again)!!
        assertTrue("$back", back is TeMainActivity)
        assertEquals(listOf("te2"), SQLite.select().from(Person::class.java).queryList().map { it.code })

        // the last account logs out by the drawer item: the login screen follows
        App.click(drawer(back), "تسجيل الخروج")
        App.idleUntil("the logout") { back.isFinishing }
        // With no account left the next screen is the login form and the Person table is empty.
        assertTrue(App.next(back) is LoginActivity)
        assertTrue(SQLite.select().from(Person::class.java).queryList().isEmpty())
    }
}
