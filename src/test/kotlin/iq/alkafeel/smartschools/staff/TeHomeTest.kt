package iq.alkafeel.smartschools.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Issue 9 jobs 1-3: the teacher's home and its sync, the weekly and the monthly timetables. */
@RunWith(AppTestRunner::class)
class TeHomeTest {
    @Test
    fun homeSyncsTheTeacherInfo() {
        val home = App.login("s1-te1")
        assertTrue(home is TeMainActivity)
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        val texts = App.texts(home)
        assertTrue(texts.toString(), "علي حسين" in texts && "التبليغات العلمية المرسلة" in texts)
        // te1 teaches five periods a week (seed timetable) and two classes' monthly exams of its courses
        assertEquals(5, SQLite.select().from(TeTimeTableItem::class.java).queryList().size)
        assertTrue(SQLite.select().from(TeMonthlyTimeTableItem::class.java).queryList().isNotEmpty())
    }

    @Test
    fun weeklyTimetableShowsEachDaysPeriods() {
        val home = App.login("s1-te1")
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        TeServer.menu(home, "الجدول الأسبوعي")
        App.idleFor(1000)
        App.click(home, "الاحد")
        TeServer.await(home, "Sunday's periods") { "الأول - ب" in App.texts(home) }
        val texts = App.texts(home)
        assertTrue(texts.toString(), "الأول - أ" in texts && "الرياضيات" in texts)
        // Saturday has no period: its page shows no class
        App.click(home, "السبت")
        App.idleFor(1000)
        assertTrue(App.texts(home).toString(), "الأول - ب" !in App.texts(home))
    }
}
