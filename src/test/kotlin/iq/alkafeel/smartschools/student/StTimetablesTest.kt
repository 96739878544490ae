/*
 * Each test opens a student screen from the dashboard through St.open, checks its shown texts with
 * St.has, and for the weekly day and the calendar taps share. The shared helper then reads the
 * text handed out. Sharing is checked through the activities Robolectric records as started, not
 * through any real share sheet.
 */
package iq.alkafeel.smartschools.student

import android.content.Intent
import android.view.View
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.student.St.open
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.monthly_time_table.StMonthlyTimetableFragment
import iq.alkafeel.smartschools.ui.student.school_calendar.SchoolCalendarFragmentSt
import iq.alkafeel.smartschools.ui.student.weekly_time_table.WeeklyTabsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class StTimetablesTest {
    /** The text the app handed to the share sheet last. */
    private fun shared(home: android.app.Activity): String {
        // Robolectric records each started activity, and nextStartedActivity takes the oldest one
        // not yet read. A share goes out as a chooser whose EXTRA_INTENT carries the send intent
        // with the text. If there is no chooser, inner intent or text, the assert or a null check
        // fails the test.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun weeklyTimetableByDayAndSharingADay() {
        val home = St.home()
        val tabs = home.open<WeeklyTabsFragment>("الجدول الأسبوعي")
        val root = tabs.requireView()
        St.has(root, "الاحد", "الاثنين", "الثلاثاء", "الاربعاء", "الخميس")
        App.click(root, "الاحد")
        // This gives the pager a second of its clock to settle on the tapped day before the
        // resumed page is looked up.
        App.idleFor(1_000)
        // the pager resumes only the page it shows
        val day = tabs.childFragmentManager.fragments.single { it.isResumed }.requireView()
        St.has(day, "الرياضيات", "اللغة العربية")
        day.findViewById<View>(R.id.share).performClick()
        val text = shared(home)
        // The shared text is passed as the assertion message, so a failure shows what was actually
        // shared.
        assertTrue(text, text.contains("جدول يوم الاحد") && text.contains("الرياضيات") && text.contains("اللغة العربية"))
    }

    @Test
    fun monthlyExamTimetable() {
        val home = St.home()
        val screen = home.open<StMonthlyTimetableFragment>("الجدول الشهري")
        App.click(screen.requireView(), "شهري")
        // This gives the screen time to switch to the monthly list before its exam texts are
        // checked.
        App.idleFor(300)
        St.has(screen.requireView(), "شهري", "امتحان الرياضيات الشهري", "امتحان العربية الشهري")
    }

    @Test
    fun schoolCalendarAndSharingIt() {
        val home = St.home()
        val screen = home.open<SchoolCalendarFragmentSt>("التقويم المدرسي")
        val root = screen.requireView()
        St.has(root, "عطلة نصف السنة", "يوم المعلم")
        root.findViewById<View>(R.id.st_calendar_share_action).performClick()
        val text = shared(home)
        assertTrue(text, text.startsWith("التقويم المدرسي") && text.contains("عطلة نصف السنة") && text.contains("يوم المعلم"))
    }
}
