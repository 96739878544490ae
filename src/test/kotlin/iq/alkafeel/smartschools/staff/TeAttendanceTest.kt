/*
 * Robolectric tests of teacher attendance: marking a whole class, adding, editing and deleting one
 * student's absence, keeping marks while offline, and the refusal when the school's
 * teacher_settings forbid attendance. openAttendance logs in as s1-te1, waits for the sync toast,
 * opens the attendance menu and waits for class 1's students. row() and current() then reach a
 * student's row and the visible fragment. Results are checked through attendance(), which filters
 * the server's rows by student, date and teacher 21, and through the local TeAttendanceItem table
 * via waiting(). Tests that change shared server data restore it in finally.
 */
package iq.alkafeel.smartschools.staff

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import androidx.work.WorkManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.attendance.AddAttendanceDialog
import iq.alkafeel.smartschools.ui.staff.attendance.AttendanceClassesFragment
import iq.alkafeel.smartschools.ui.staff.attendance.StudentAttendancesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** A class's attendance, and one student's absence record. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // the whole class list laid out
class TeAttendanceTest {
    /**
     * Returns only once class 1's list shows a known student, so rows can be found by name
     * straight away.
     */
    private fun openAttendance(): AppCompatActivity {
        val home = App.login("s1-te1") as AppCompatActivity
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        TeServer.menu(home, "الحضور والغياب")
        TeServer.await(home, "class 1's students") { "زينب حسن" in App.texts(home) }
        return home
    }

    /**
     * Climbs from the name's view to the first ancestor holding the absence button, which is the
     * student's row.
     */
    private fun row(home: Activity, name: String): View {
        var v: View = App.find(home.window.decorView, name)!!
        while (v.findViewById<View>(R.id.absence) == null) v = v.parent as View
        return v
    }

    /**
     * tpy_id 21 is filtered as well, so rows saved by other teachers for the same student and day
     * are not counted.
     */
    private fun attendance(spy: Long, date: String): List<JsonObject> =
        TeServer.rows("attendance").filter { it["spy_id"].asLong == spy && it["date"].asString == date && it["tpy_id"].asLong == 21L }

    @Test
    fun takesAClassesAttendance() {
        // a student with a six-digit id: the millis, the row and the id joined pass Long's 19 digits
        TeServer.put("persons", TeServer.get("persons", 102)!!.deepCopy().apply { addProperty("id", 123456); addProperty("name", "مريم جواد"); remove("code") })
        // The deep copy keeps student 12's other fields, class included, and changes only the ids,
        // so the new student appears in the same class list.
        TeServer.put("spys", TeServer.get("spys", 12)!!.deepCopy().apply { addProperty("id", 123456); addProperty("person_id", 123456) })
        // finally removes both seeded rows so later tests see the class without the extra student.
        try {
            val home = openAttendance()
            val today = LocalDate.now().toString()
            TeServer.await(home, "the new student") { "مريم جواد" in App.texts(home) }
            // Only this student is marked; every other row is left unmarked before saving.
            row(home, "زينب حسن").findViewById<View>(R.id.absence).performClick()
            App.idleFor(300)
            (current(home) as AttendanceClassesFragment).binding.saveBottomSheet.btnYes.performClick()
            TeServer.await(home, "the bulk sent") { ShadowToast.showedToast("تم الارسال بنجاح") }
            // last() takes the newest of the day's rows, because the filter can match more than
            // one row for the same date.
            assertEquals(1L, attendance(12, today).last()["type"].asLong)  // ABSENT
            assertEquals(0L, attendance(11, today).last()["type"].asLong)  // unmarked rows go as PRESENT
            // The six-digit student is sent as PRESENT like any other unmarked row.
            assertEquals(0L, attendance(123456, today).last()["type"].asLong)
        } finally {
            TeServer.remove("spys", 123456)
            TeServer.remove("persons", 123456)
        }
    }

    @Test
    fun addsEditsAndDeletesOneStudentsAbsence() {
        val home = openAttendance()
        App.click(home, "أحمد علي")
        TeServer.await(home, "the student's record") { current(home) is StudentAttendancesFragment }
        val record = current(home) as StudentAttendancesFragment
        // The count before the add is the baseline that the add and delete steps compare against.
        TeServer.await(home, "the record loaded") { record.adapter.count > 0 }
        val before = record.adapter.count
        // add: an absence for today, with details
        record.binding.fab.performClick()
        App.idleFor(500)
        // single() also asserts that exactly one add dialog is attached.
        var dialog = record.childFragmentManager.fragments.filterIsInstance<AddAttendanceDialog>().single()
        dialog.binding.absDetails.editText!!.setText("تأخر صباحي")
        dialog.binding.btnYes.performClick()
        TeServer.await(home, "the absence saved") { record.adapter.count == before + 1 }
        // details may be absent or JSON null; takeIf drops the null, so asString is only called on
        // a real value.
        val added = TeServer.rows("attendance").firstOrNull { it["details"]?.takeIf { d -> !d.isJsonNull }?.asString == "تأخر صباحي" }
        assertNotNull(added)
        assertEquals(11L, added!!["spy_id"].asLong)
        // edit it: the popup's edit item opens the dialog on that record
        val item = record.adapter.allData.first { it.id == added["id"].asLong }
        // Adapter positions include header views, so the item's data position plus headerCount
        // gives the RecyclerView position; e.g. item 0 with one header sits at 1.
        val pos = record.adapter.getItemPosition(item) + record.adapter.headerCount
        record.binding.list.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.menuMore).performClick()
        TeServer.popupItem(home.getString(R.string.lbl_item_edit))
        App.idleFor(500)
        // last() takes the newest dialog, since the earlier add dialog may still be among the
        // child fragments.
        dialog = record.childFragmentManager.fragments.filterIsInstance<AddAttendanceDialog>().last()
        dialog.binding.absDetails.editText!!.setText("تأخر بعذر")
        dialog.binding.btnYes.performClick()
        // Waits for the server row first, then for the list to show the new details.
        TeServer.await(home, "the edit saved") { TeServer.get("attendance", added["id"].asLong)!!["details"].asString == "تأخر بعذر" }
        TeServer.await(home, "the list refreshed") { record.adapter.allData.any { it.details == "تأخر بعذر" } }
        // delete it
        val edited = record.adapter.allData.first { it.id == added["id"].asLong }
        record.binding.list.recyclerView.findViewHolderForAdapterPosition(record.adapter.getItemPosition(edited) + record.adapter.headerCount)!!
            .itemView.findViewById<View>(R.id.menuMore).performClick()
        TeServer.popupItem(home.getString(R.string.lbl_delete))
        // Deleting asks for confirmation; acceptLayout is the confirm button in that dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptLayout).performClick()
        TeServer.await(home, "the absence deleted") { record.adapter.count == before }
        assertNull(TeServer.get("attendance", added["id"].asLong))
    }

    @Test
    fun queuesTheAttendanceOfflineAndSendsItWhenBackOnline() {
        val home = openAttendance()
        val today = LocalDate.now().toString()
        // The shadow lets the test replace the active network; the current network is kept so it
        // can be restored later.
        val cm = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        val online = home.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val before = attendance(19, today).size
        // With no active network, the save that follows runs offline.
        cm.setActiveNetworkInfo(null)
        row(home, "حسين عباس").findViewById<View>(R.id.vacation).performClick()
        (current(home) as AttendanceClassesFragment).binding.saveBottomSheet.btnYes.performClick()
        // Offline, the marks are kept locally with waiting set to true; the next assertion checks
        // that the server's row count for the day is unchanged.
        TeServer.await(home, "the rows kept for later") { waiting().isNotEmpty() }
        assertEquals(before, attendance(19, today).size)
        // The queued work is looked up by its unique name, s121.
        TeServer.await(home, "the worker queued") { WorkManager.getInstance(home).getWorkInfosForUniqueWork("s121").get().isNotEmpty() }  // queued just after the row is saved
        // back online, the screen sends the kept rows when it opens again
        cm.setActiveNetworkInfo(online)
        home.onBackPressedDispatcher.onBackPressed()
        // unsent changes: the screen asks before leaving
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.dialog_return))
        App.idleFor(500)
        TeServer.menu(home, "الحضور والغياب")
        // Reopening the screen while online must send the kept rows and clear their waiting flag.
        TeServer.await(home, "the kept rows sent") { waiting().isEmpty() }
        // The vacation button's mark is stored as type 2.
        assertEquals(2L, attendance(19, today).last()["type"].asLong)  // LEAVE
    }

    @Test
    fun aSchoolThatBarsTeachersFromAttendanceClosesTheScreen() {
        // The school's settings object is changed in place before login, so the sync carries the
        // ban.
        val settings = App.server().school.getAsJsonObject("teacher_settings")
        settings.addProperty("can_teachers_add_attendance", 0)
        // finally restores the flag right after login, even if login fails, so only this session
        // sees the ban.
        val home = try {
            (App.login("s1-te1") as AppCompatActivity).also { h -> TeServer.await(h, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") } }
        } finally { settings.addProperty("can_teachers_add_attendance", 1) }
        TeServer.menu(home, "الحضور والغياب")
        val barred = home.getString(R.string.error_you_dont_have_school_attendance_permission)
        // The refusal is a dialog whose texts include the permission error string.
        TeServer.await(home, "the refusal") { ShadowDialog.getLatestDialog()?.let { barred in App.texts(it.window!!.decorView) } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dismissLayout).performClick()
        // Dismissing the refusal must remove the attendance fragment from the activity.
        TeServer.await(home, "the screen closed") { home.supportFragmentManager.fragments.none { it is AttendanceClassesFragment } }
    }

    /**
     * Reads the local DBFlow rows still flagged waiting, that is, marks saved offline and not yet
     * sent.
     */
    private fun waiting() = SQLite.select().from(TeAttendanceItem::class.java).where(TeAttendanceItem_Table.waiting.eq(true)).queryList()

    /**
     * The last visible fragment in the activity's manager is taken as the screen on top.
     */
    private fun current(home: AppCompatActivity) = home.supportFragmentManager.fragments.lastOrNull { it.isVisible }
}
