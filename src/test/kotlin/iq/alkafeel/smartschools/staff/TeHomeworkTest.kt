/*
 * Tests of the teacher's homework screens: listing, deleting, server-side removal, viewing answers
 * and who saw a homework, grading, creating and editing, and the publish-hours check. openList
 * enters a class's homework section through TeServer.openClass and waits for HomeworksFragment.
 * current() returns the topmost visible fragment, so each step can tell which screen is showing.
 * homework() inserts rows on the test server before the screen opens, so they arrive in the first
 * fetch. Results are checked both in the server rows, through TeServer.get and rows, and in the
 * local DBFlow tables.
 */
package iq.alkafeel.smartschools.staff

import android.app.Activity
import android.os.Parcel
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer_Table
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.home_work.AddHomeworkFragment
import iq.alkafeel.smartschools.ui.staff.home_work.HomeworkAnswerFragment
import com.example.dtpicker.CmtpDatePickerView
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.example.dtpicker.model.CmtpDate
import java.time.LocalDate
import iq.alkafeel.smartschools.ui.staff.home_work.HomeworksFragment
import iq.alkafeel.smartschools.ui.staff.home_work.TeHomeworkDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Homework list, create and edit, answers and who saw it, grading one answer. */
@RunWith(AppTestRunner::class)
class TeHomeworkTest {
    /**
     * The menu label, teacher code, course and class are passed straight to TeServer.openClass.
     */
    private fun openList(code: String, course: String, cls: String): AppCompatActivity {
        val home = TeServer.openClass("الواجبات", code, course, cls) as AppCompatActivity
        // Callers get the activity only once the homework list fragment is on top.
        TeServer.await(home, "the homework list") { current(home) is HomeworksFragment }
        return home
    }

    /**
     * This takes the last visible fragment in the manager's list, which is the one most recently
     * shown.
     */
    private fun current(home: AppCompatActivity): Fragment? = home.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /**
     * Inserts a homework for one class with no chosen students. It is dated a day ago and locks
     * lockDays ahead with auto_lock off, so it is open when the list loads. Returns the server's
     * stored row, whose id the tests use later.
     */
    private fun homework(tpy: Long, course: Long, cls: Long, title: String, lockDays: Long) = TeServer.put("homeworks", JsonObject().apply {
        addProperty("tpy_id", tpy); addProperty("course_id", course); add("class_ids", JsonArray().apply { add(cls) }); add("student_ids", JsonArray())
        addProperty("title", title); addProperty("content", "نص"); addProperty("date", java.time.OffsetDateTime.now().minusDays(1).toString())
        addProperty("lock_date", java.time.OffsetDateTime.now().plusDays(lockDays).toString()); addProperty("is_active", true); addProperty("auto_lock", false)
        add("files", JsonArray())
    })

    @Test
    fun listsAndDeletesTheClassesHomeworks() {
        // The ids here are chosen to fall in the list opened below, so the row must appear there.
        val doomed = homework(21, 1, 1, "واجب للحذف", 3)
        val home = openList("s1-te1", "الرياضيات", "الأول - أ")
        TeServer.await(home, "the list loaded") { "واجب للحذف" in App.texts(home) }
        assertTrue(App.texts(home).toString(), "تمارين الجمع" in App.texts(home))
        // another class's and another teacher's homeworks are not listed
        assertTrue("كتابة موضوع" !in App.texts(home))
        // The list fragment is kept so that its adapter and arguments can be read directly.
        val list = current(home) as HomeworksFragment
        // the list's class comes back whole from a parcel, as when the screen is restored
        val parcel = Parcel.obtain()
        // The arguments are written to a parcel and read back from position 0. This exercises
        // TeClass's Parcelable code in both directions, as a restore after process death would.
        parcel.writeBundle(list.requireArguments())
        parcel.setDataPosition(0)
        // The class loader is needed to unparcel a custom Parcelable type out of the bundle.
        val restored = parcel.readBundle(TeClass::class.java.classLoader)!!.getParcelable<TeClass>("class")!!
        parcel.recycle()
        assertEquals(1L, restored.id)
        // Adapter positions count the headers first. For example, the third data item (index 2)
        // with one header sits at position 3.
        val pos = list.adapter.allData.indexOfFirst { it.title == "واجب للحذف" } + list.adapter.headerCount
        // menuMore opens the item's popup menu, and popupItem then picks the entry by its label.
        list.recyclerView.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.menuMore).performClick()
        TeServer.popupItem(home.getString(R.string.lbl_delete))
        // acceptLayout is the confirm area of the dialog that asks before deleting.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptLayout).performClick()
        TeServer.await(home, "the homework deleted") { "واجب للحذف" !in App.texts(home) }
        // get returns null once the row is gone from the server, so the deletion really reached
        // the server and is not just a local one.
        assertNull(TeServer.get("homeworks", doomed["id"].asLong))
    }

    @Test
    fun aHomeworkRemovedOnTheServerIsDroppedFromTheStoredListOnRefresh() {
        // This homework exists on the server for the first load only.
        val gone = homework(21, 1, 1, "واجب ملغى", 3)
        val home = openList("s1-te1", "الرياضيات", "الأول - أ")
        TeServer.await(home, "the list loaded") { "واجب ملغى" in App.texts(home) }
        // Looks up the local copy by the server id. It is non-null after the first load because
        // the list is stored on the phone.
        fun stored() = SQLite.select().from(TeHomework::class.java).where(TeHomework_Table.id.eq(gone["id"].asLong)).querySingle()
        assertNotNull(stored())
        // removed on the server meanwhile (from another device): a refresh drops it here too
        TeServer.remove("homeworks", gone["id"].asLong)
        (current(home) as HomeworksFragment).beginRefresh()
        // The screen must drop the row after the refresh, and the next line checks the same for
        // the database.
        TeServer.await(home, "the refreshed list") { "واجب ملغى" !in App.texts(home) }
        assertNull(stored())
    }

    @Test
    fun showsTheAnswersAndWhoSawTheHomeworkThenGradesAnAnswer() {
        // Puts a view record on the server before the screen opens, so the seen sheet has a
        // student to list.
        TeServer.put("hw_views", JsonObject().apply { addProperty("hw_id", 2); addProperty("spy_id", 13); addProperty("seen_at", java.time.OffsetDateTime.now().toString()) })
        val home = openList("s1-te2", "اللغة العربية", "الأول - أ")
        // An answer with id 99 is stored locally only, so the end of the test can check that
        // grading answer 1 leaves it untouched.
        TeHomeworkAnswer(99, 11, 1).apply { scId = "s1" }.save() // another homework's answer, stored on the phone
        TeServer.await(home, "the list loaded") { "كتابة موضوع" in App.texts(home) }
        App.click(home, "كتابة موضوع")
        // Tapping the homework opens its details, which list the answering students.
        TeServer.await(home, "the answers") { current(home) is TeHomeworkDetailsFragment && "زينب حسن" in App.texts(home) }
        val details = current(home) as TeHomeworkDetailsFragment
        // who saw it
        details.view!!.findViewById<View>(R.id.seenPercentParent).performClick()
        // The seen sheet is a child fragment of the details screen. The wait ends when any child
        // fragment's view shows the seeing student.
        TeServer.await(home, "the seen sheet") { details.childFragmentManager.fragments.any { it.view != null && "محمد كاظم" in App.texts(it.view!!) } }
        // Dismissing every child dialog fragment uncovers the answer list again, and the short
        // idle lets the dismissal finish.
        details.childFragmentManager.fragments.forEach { (it as? androidx.fragment.app.DialogFragment)?.dismiss() }
        App.idleFor(300)
        // one answer: grade and comment it
        App.click(home, "زينب حسن")
        TeServer.await(home, "the answer") { current(home) is HomeworkAnswerFragment && "مدرستي جميلة ونظيفة" in App.texts(home) }
        val answer = current(home) as HomeworkAnswerFragment
        // The comment is typed into the field's inner EditText.
        answer.binding.comment.editText!!.setText("أحسنت")
        // The rating goes in through the view's tag, and the server row below must then carry
        // rating 4.
        answer.binding.edtRatingStrings.tag = 4
        answer.binding.answerIsFinished.isChecked = true
        answer.binding.submit.performClick()
        // The save asks for confirmation. The yes button is clicked by its text inside the
        // dialog's window.
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم")
        TeServer.await(home, "the grade saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        // Answer 1 is the answer that was opened and graded.
        val a = TeServer.get("hw_answers", 1)!!
        assertEquals("أحسنت", a["teacher_comment"].asString)
        assertEquals(4L, a["rating"].asLong)
        assertTrue(a["is_done"].asBoolean)
        // only that answer's stored copy takes the comment
        fun stored(id: Long) = SQLite.select().from(TeHomeworkAnswer::class.java).where(TeHomeworkAnswer_Table.id.eq(id)).querySingle()!!
        // The local copy of answer 1 took the comment, while answer 99 stayed without one.
        assertEquals("أحسنت", stored(1).teacherComment)
        assertNull(stored(99).teacherComment)
    }

    @Test
    fun createsThenEditsAHomework() {
        // This opens the list of the math course's second class, which is where the new homework
        // is created.
        val home = openList("s1-te1", "الرياضيات", "الأول - ب")
        val list = current(home) as HomeworksFragment
        // The floating action button opens the homework form.
        list.view!!.findViewById<View>(R.id.fab).performClick()
        TeServer.await(home, "the homework form") { current(home) is AddHomeworkFragment }
        var form = current(home) as AddHomeworkFragment
        // The idle gives the form time to finish binding before its fields are used.
        App.idleFor(500)
        // the form refuses a homework without a title, then one without a lock date
        form.binding.submit.performClick()
        // Validation goes in order, with the title first and then the lock date. Each submit shows
        // the error of the first missing field only.
        assertEquals("يرجى ملئ حقل العنوان", form.binding.title.error?.toString())
        form.binding.title.editText!!.setText("حل المسائل")
        form.binding.submit.performClick()
        assertEquals("يرجى إضافة تاريخ إنتهاء للواجب", form.binding.edtExpireDate.error?.toString())
        form.binding.content.editText!!.setText("المسائل 1 إلى 5")
        // the lock date: three days on, picked on the date picker
        form.binding.edtExpireDate.editText!!.performClick()
        // The idle lets the picker dialog attach before it is looked up by its tag.
        App.idleFor(500)
        // The picker is a child fragment of the form, registered under this tag.
        val picker = form.childFragmentManager.findFragmentByTag("Datepickerdialog") as CmtpDateTimeDialogFragment
        val day = LocalDate.now().plusDays(3)
        // The date is set directly on the picker view that datePicker finds, instead of by tapping
        // calendar cells.
        datePicker(picker.view!!)!!.date = CmtpDate(day.dayOfMonth, day.monthValue, day.year)
        picker.binding.ok.performClick() // OK on the date page goes on to the time page, OK there picks
        App.idleFor(300)
        // The second OK accepts the time and closes the dialog.
        picker.binding.ok.performClick()
        App.idleFor(300)
        form.binding.submit.performClick()
        // Saving needs a confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptLayout).performClick()
        TeServer.await(home, "the homework saved") { ShadowToast.showedToast("تم الحفظ") }
        val saved = TeServer.rows("homeworks").first { it["title"]?.asString == "حل المسائل" }
        // class_ids holds only the id of the class the list was opened for.
        assertEquals(listOf(2L), saved["class_ids"].asJsonArray.map { it.asLong })
        assertEquals(1L, saved["course_id"].asLong)
        // lock_date begins with the ISO date of the picked day, so the time part that the time
        // page chose does not matter here.
        assertTrue(saved["lock_date"].asString.startsWith(day.toString()))
        // back on the list, the new homework shows; its edit form saves a new title
        home.onBackPressedDispatcher.onBackPressed()
        // Back returns to the same list fragment, still held in list, and the list reloads with
        // the new row.
        TeServer.await(home, "the list with the new homework") { "حل المسائل" in App.texts(home) }
        // The same position arithmetic as in the delete test locates the new row.
        val pos = list.adapter.allData.indexOfFirst { it.title == "حل المسائل" } + list.adapter.headerCount
        list.recyclerView.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.menuMore).performClick()
        TeServer.popupItem(home.getString(R.string.lbl_item_edit))
        TeServer.await(home, "the edit form") { current(home) is AddHomeworkFragment }
        form = current(home) as AddHomeworkFragment
        // The edit form fills in asynchronously, so the test waits for the loaded title before
        // typing a new one.
        TeServer.await(home, "the homework loaded") { form.binding.title.editText!!.text.toString() == "حل المسائل" }
        // The finish button stays hidden while the lock date is three days ahead.
        assertEquals(View.GONE, form.binding.finish.visibility) // no finish button for a homework that has not expired
        form.binding.title.editText!!.setText("حل المسائل كلها")
        form.binding.submit.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptLayout).performClick()
        // The edit is done once the server row carries the new title.
        TeServer.await(home, "the edit saved") { TeServer.get("homeworks", saved["id"].asLong)!!["title"].asString == "حل المسائل كلها" }
    }

    @Test
    fun refusesToAddAHomeworkOutsideTheSchoolsPublishHours() {
        // This mutates the fake server's school settings in place, so the app fetches them when
        // the list opens.
        val settings = App.server().school.getAsJsonObject("teacher_settings")
        val now = java.time.LocalTime.now()
        // The window starts two hours from now and ends at three, formatted as HH:mm by take(5).
        // For example, 10:15:30.123 becomes 12:15 to 13:15, so the current time falls outside it.
        settings.add("pub_homeworks", JsonObject().apply { addProperty("from", now.plusHours(2).toString().take(5)); addProperty("to", now.plusHours(3).toString().take(5)) })
        // The window is cleared right after opening, even if opening fails. From then on the test
        // relies on the settings the app fetched while the list opened.
        val home = try { openList("s1-te1", "الرياضيات", "الأول - أ") } finally { settings.add("pub_homeworks", com.google.gson.JsonNull.INSTANCE) }
        current(home)!!.view!!.findViewById<View>(R.id.fab).performClick()
        App.idleFor(300)
        // the sheet tells when adding is allowed; no form opens
        val sheet = App.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The sheet must contain the app's own refusal string.
        assertTrue(sheet.toString(), home.getString(R.string.error_you_cant_add_homework_right_now) in sheet)
        // Nothing was pushed, so the list is still the top fragment.
        assertTrue(current(home) is HomeworksFragment)
    }

    /**
     * A depth-first search that returns the first CmtpDatePickerView under the given view, or null
     * when there is none.
     */
    private fun datePicker(v: View): CmtpDatePickerView? =
        v as? CmtpDatePickerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { datePicker(g.getChildAt(it)) } }
}
