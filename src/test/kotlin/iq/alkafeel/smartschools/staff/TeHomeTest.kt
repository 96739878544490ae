/*
 * Robolectric tests that log in with a seeded teacher code and drive the teacher's home screen.
 * Every test first waits for the toast that follows the info sync, because the timetable tables
 * and screens are only filled after that sync. Screens are reached through TeServer.menu and
 * App.click by visible text, and results are checked against the rendered texts or the local
 * DBFlow tables. The refresh test adds one timetable row on the test server, fires the swipe
 * listener itself, and removes that row again in a finally block whether or not its assertions
 * pass.
 */
package iq.alkafeel.smartschools.staff

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import iq.alkafeel.smartschools.ui.staff.main.TeMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The teacher's home and its sync, the weekly and the monthly timetables. */
@RunWith(AppTestRunner::class)
class TeHomeTest {
    @Test
    fun homeSyncsTheTeacherInfo() {
        val home = App.login("s1-te1")
        // App.login returns the activity shown after login, so this check proves that a teacher
        // code lands on the teacher's main activity.
        assertTrue(home is TeMainActivity)
        // The block given to await is the condition this step waits for: here, the toast the app
        // shows once the info sync has finished.
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        val texts = App.texts(home)
        // The whole text list is passed as the failure message, so a failing run prints everything
        // that was on screen.
        assertTrue(texts.toString(), "علي حسين" in texts && "التبليغات العلمية المرسلة" in texts)
        // te1 teaches five periods a week (seed timetable) and two classes' monthly exams of its courses
        assertEquals(5, SQLite.select().from(TeTimeTableItem::class.java).queryList().size)
        // Only non-emptiness is checked for the monthly rows, since their count depends on how the
        // seed's exams spread over classes.
        assertTrue(SQLite.select().from(TeMonthlyTimeTableItem::class.java).queryList().isNotEmpty())
    }

    @Test
    fun weeklyTimetableShowsEachDaysPeriods() {
        val home = App.login("s1-te1")
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        TeServer.menu(home, "الجدول الأسبوعي")
        // The fixed idle lets the menu transition settle before a day tab is tapped.
        App.idleFor(1000)
        App.click(home, "الاحد")
        // This waits for a text from the other class, which proves the Sunday page has actually
        // rendered before the next assertion reads it.
        TeServer.await(home, "Sunday's periods") { "الأول - ب" in App.texts(home) }
        val texts = App.texts(home)
        assertTrue(texts.toString(), "الأول - أ" in texts && "الرياضيات" in texts)
        // Saturday has no period: its page shows no class
        App.click(home, "السبت")
        App.idleFor(1000)
        // Absence is checked after a fixed idle rather than with await, because waiting for a text
        // to vanish would pass at once if the page had not switched yet.
        assertTrue(App.texts(home).toString(), "الأول - ب" !in App.texts(home))
    }

    @Test
    fun monthlyTableShowsTheExamsOfTheTeachersCourses() {
        val home = App.login("s1-te1")
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        TeServer.menu(home, "الجدول الشهري")
        TeServer.await(home, "the monthly table") { "امتحان الرياضيات الشهري" in App.texts(home) }
        // the Arabic exam is another teacher's course
        assertTrue(App.texts(home).toString(), "امتحان العربية الشهري" !in App.texts(home))
        // the exam is five days ahead, so in the opened month its title is not struck through as past
        fun titles(v: View): List<TextView> = if (v.id == R.id.te_monthly_table_item_title) listOf(v as TextView)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { titles(g.getChildAt(it)) } }.orEmpty()
        // The titles helper walks the view tree depth first and collects every TextView with the
        // monthly item title id, hidden ones included, which is why the checks below filter on
        // isShown.
        App.click(home, "شهري")
        TeServer.await(home, "the month's exams") { titles(home.window.decorView).any { it.isShown } }
        val title = titles(home.window.decorView).first { it.isShown && it.text.toString() == "امتحان الرياضيات الشهري" }
        // A bitwise AND with STRIKE_THRU_TEXT_FLAG is 0 only when the strike-through flag is off.
        assertEquals(0, title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        // The same exam must also appear in the by-course view.
        App.click(home, "حسب المادة")
        TeServer.await(home, "the table by course") { "امتحان الرياضيات الشهري" in App.texts(home) }
    }

    @Test
    fun pullToRefreshSyncsTheNewPeriods() {
        val home = App.login("s1-te1") as TeMainActivity
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        // put returns the stored row with its generated id, and the finally block needs that id to
        // delete the row.
        val added = TeServer.put("timetable", JsonObject().apply {
            addProperty("class_id", 2); addProperty("tpy_id", 21); addProperty("course_id", 3); addProperty("day", 6); addProperty("order", 2)
        })
        try {
            // Clearing earlier toasts keeps the await below from matching the toast of the first
            // sync.
            ShadowToast.reset()
            // single() fails unless exactly one TeMainFragment is attached.
            val main = home.supportFragmentManager.fragments.filterIsInstance<TeMainFragment>().single()
            // The fragment's root view is the SwipeRefreshLayout. The next line reads its private
            // mListener field by reflection and calls onRefresh directly, which is the callback a
            // pull gesture ends in, without simulating touches.
            val refresh = main.view as SwipeRefreshLayout
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            TeServer.await(home, "the second sync") { ShadowToast.showedToast("تم تحديث البيانات") }
            // The five seed periods plus the one added on the server make 6.
            assertEquals(6, SQLite.select().from(TeTimeTableItem::class.java).queryList().size)
        } finally {
            // This runs even when an assertion fails.
            TeServer.remove("timetable", added["id"].asLong)
        }
    }
}
