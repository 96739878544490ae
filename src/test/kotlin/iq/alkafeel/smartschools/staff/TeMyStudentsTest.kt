/*
 * Tests the teacher's "my students" list for class 1 in mathematics and three actions on a row:
 * rating a student, sending her a notification, and viewing her homework statistics. students()
 * logs in and waits for the list, and rowButton reaches an action button in one student's row by
 * climbing up from her name. all() searches nested fragment managers, because tabs, dialogs and
 * sheets live in child managers below the main screen. Each test fills the opened form, checks its
 * refusal toasts in order, and reads the resulting row back from TeServer.
 */
package iq.alkafeel.smartschools.staff

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.assessment.dialog.AddRatingDialogFragment
import iq.alkafeel.smartschools.ui.staff.assessment.tabs.MyStudentsRatingListFragment
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentsListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole drawer menu
class TeMyStudentsTest {
    /**
     * The screen is whatever fragment fills base_main_frame, and it changes as the menu and row
     * buttons swap screens.
     */
    private fun TeMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    /**
     * Walks depth first: each fragment comes before its descendants. A host holding one tab
     * therefore gives [host, tab].
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Logs the teacher in and opens "my students" of class 1 in mathematics, from the home menu. */
    private fun students(): TeMainActivity {
        val home = TeServer.openClass("طلابي") as TeMainActivity
        // The list counts as loaded once "زينب حسن" can be found in it.
        TeServer.await(home, "the students") { home.screen() is MyStudentsListFragment && App.find(home.screen()!!.requireView(), "زينب حسن") != null }
        return home
    }

    /** The [id] button in the row of [name]. */
    private fun rowButton(root: View, name: String, id: Int): View {
        var v: View = App.find(root, name)!!
        // The first ancestor holding the id is her own row, so the button found belongs to her and
        // not to another student. If no ancestor has it, the cast fails at the root.
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    @Test
    fun listsTheClassAndRatesAStudent() {
        val home = students()
        val list = home.screen()!!.requireView()
        assertEquals(true, App.texts(list).containsAll(listOf("أحمد علي", "زينب حسن")))
        rowButton(list, "زينب حسن", R.id.rating).performClick()
        var tab: MyStudentsRatingListFragment? = null
        // Only a resumed ratings tab counts, since a pager can keep other tabs created without
        // resuming them.
        App.idleUntil("the ratings tab") { tab = all(home.supportFragmentManager).filterIsInstance<MyStudentsRatingListFragment>().firstOrNull { it.isResumed }; tab != null }
        // The pause lets the tab finish loading before its add button is pressed.
        App.idleFor(1000)
        tab!!.requireView().findViewById<View>(R.id.fab).performClick()
        var dialog: AddRatingDialogFragment? = null
        App.idleUntil("the rating form") { dialog = all(home.supportFragmentManager).filterIsInstance<AddRatingDialogFragment>().firstOrNull(); dialog?.view != null }
        val form = dialog!!.requireView()
        form.findViewById<View>(R.id.yes).performClick()
        // With nothing chosen, saving is refused with a toast.
        assertEquals("يرجى ادخال التقييم", ShadowToast.getTextOfLatestToast())
        pick(form.findViewById(R.id.studentRatingStrings), "جيد")
        pick(form.findViewById(R.id.studentRatingBy), "الرياضيات")
        // The note is made unique with nanoTime, so it picks out this run's rating among the
        // stored rows.
        val note = "ملاحظة ${System.nanoTime()}"
        form.findViewById<android.widget.EditText>(R.id.ratingNote).setText(note)
        form.findViewById<View>(R.id.yes).performClick()
        App.idleUntil("the rating on the server") { TeServer.rows("ratings").any { it.get("note")?.asString == note } }
        val r = TeServer.rows("ratings").first { it.get("note")?.asString == note }
        // The rating must belong to student 12 with value 4 for course 1.
        assertEquals(12L, r["spy_id"].asLong)
        assertEquals(4L, r["value"].asLong)
        assertEquals(1L, r["course_id"].asLong)
        // The saved toast may show after the row is stored, so it is awaited on its own.
        App.idleUntil("the new rating's toast") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
    }

    @Test
    fun showsAStudentsNotificationsAndSendsOne() {
        val home = students()
        rowButton(home.screen()!!.requireView(), "زينب حسن", R.id.alert).performClick()
        TeServer.await(home, "her notifications") { App.find(home.screen()!!.requireView(), "اجتماع أولياء الأمور") != null }
        home.screen()!!.requireView().findViewById<View>(R.id.fab).performClick()
        var sheet: Fragment? = null
        // The send form is a sheet found by its tag in the screen's child manager.
        App.idleUntil("the send form") { sheet = home.screen()!!.childFragmentManager.findFragmentByTag("TeAddStudentNotificationBottomSheet"); sheet?.view != null }
        val form = sheet!!.requireView()
        val title = "تبليغ ${System.nanoTime()}"
        form.findViewById<View>(R.id.send).performClick()
        // Checks run in order: the notification type is asked for first.
        assertEquals("إختيار نوع التبليغ", ShadowToast.getTextOfLatestToast())
        pick(form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.atndspinner).editText as AutoCompleteTextView, "تبليغ علمي")
        form.findViewById<android.widget.EditText>(R.id.titleEditText).setText(title)
        form.findViewById<View>(R.id.send).performClick()
        // With a type and a title set, the message is asked for next.
        assertEquals("كتابة معلومات التبليغ", ShadowToast.getTextOfLatestToast())
        form.findViewById<android.widget.EditText>(R.id.messageEdiText).setText("يرجى إحضار الكتاب")
        form.findViewById<View>(R.id.send).performClick()
        App.idleUntil("the notification on the server") { TeServer.rows("notifications").any { it.get("title")?.asString == title } }
        val n = TeServer.rows("notifications").first { it.get("title")?.asString == title }
        // The notification goes to student 12 alone.
        assertEquals(listOf(12L), n["student_ids"].asJsonArray.map { it.asLong })
    }

    @Test
    fun showsAStudentsHomeworksAndTheirStatistics() {
        val home = students()
        rowButton(home.screen()!!.requireView(), "زينب حسن", R.id.homework).performClick()
        TeServer.await(home, "her homeworks") { App.find(home.screen()!!.requireView(), "تمارين الجمع") != null }
        val list = home.screen()!!
        var stats: View? = null
        App.idleUntil("the statistics button") { stats = list.requireView().findViewById(R.id.statistics); stats?.isShown == true }
        var v: View = stats!!
        // The statistics view may not be clickable itself, so the nearest clickable ancestor gets
        // the click.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // The statistics open as a sheet tagged "bottomSheetDialog" in the list's child manager.
        App.idleUntil("the statistics") { list.childFragmentManager.findFragmentByTag("bottomSheetDialog")?.view?.isShown == true }
    }
}
