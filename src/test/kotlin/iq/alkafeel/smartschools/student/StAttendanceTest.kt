/*
 * Checks the student's absences screen, opened from the menu as s1-st1. It covers the header
 * counts, the filters behind the absences and vacations toggles, and the sheet a long press opens.
 * Both tests rely on the records seeded for this student: one absence without excuse and one sick
 * leave.
 */
package iq.alkafeel.smartschools.student

import android.view.View
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.student.St.open
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.attendance.AttendanceFragmentSt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StAttendanceTest {
    @Test
    fun absencesAndVacationsWithTheirFilters() {
        val home = St.home()
        val screen = home.open<AttendanceFragmentSt>("الغيابات")
        val root = screen.requireView()
        // The header is bound after the screen shows, so the test waits until absencesNum exists
        // before reading it.
        App.idleUntil("the header") { root.findViewById<android.widget.TextView>(R.id.absencesNum) != null }
        assertEquals("1", root.findViewById<android.widget.TextView>(R.id.absencesNum).text.toString())
        assertEquals("1", root.findViewById<android.widget.TextView>(R.id.vacationsNum).text.toString())
        St.has(root, "غياب بدون عذر", "إجازة مرضية")

        // the vacations toggle shows the vacations alone, a second tap shows all again
        root.findViewById<View>(R.id.vacationsLayout).performClick()
        App.idleFor(500)
        St.has(root, "إجازة مرضية")
        assertFalse(App.texts(root).any { it.contains("غياب بدون عذر") })
        root.findViewById<View>(R.id.vacationsLayout).performClick()
        App.idleFor(500)
        St.has(root, "غياب بدون عذر", "إجازة مرضية")
        // The absences toggle keeps absences only, so the sick leave drops out.
        root.findViewById<View>(R.id.absencesLayout).performClick()
        App.idleFor(500)
        assertFalse(App.texts(root).any { it.contains("إجازة مرضية") })
    }

    @Test
    fun aLongPressShowsTheRecordAsItsOwnType() {
        val home = St.home()
        val root = home.open<AttendanceFragmentSt>("الغيابات").requireView()
        App.idleUntil("the records") { App.find(root, "إجازة مرضية") != null }
        var row: View = App.find(root, "إجازة مرضية")!!
        // Climbs from the text to the first long-clickable ancestor, the row holding the listener.
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        App.idleFor(300)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet names the record by its own type: الاجازة for a vacation, and no الغياب
        // anywhere.
        St.has(sheet, "الاجازة")
        assertFalse(App.texts(sheet).any { it.contains("الغياب") })
    }
}
