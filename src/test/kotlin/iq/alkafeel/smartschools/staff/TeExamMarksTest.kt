/*
 * Robolectric tests of a teacher's exam screens: creating and editing an exam through its bottom
 * sheet, and entering marks on the keypad as numbers or as words. exams() opens class 1's exams
 * through TeServer.openClass and waits for a known exam. sheet() finds the exam sheet by tag, and
 * studentKeypad() opens an exam's marks and then a student's keypad. The top-level pick() selects
 * a drop-down item the way a tap does; the ratings tests in this package use it too. Server rows
 * are seeded with TeServer.put and read back with rows and get.
 */
package iq.alkafeel.smartschools.staff

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksEditMarksFragment
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksExamsFragment
import iq.alkafeel.smartschools.ui.staff.exams_marks.dialog.TeNewExamDialogBottomSheet
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Picks [text] in a drop-down field as a tap on its row does: the field shows it and its item listener gets the row. */
internal fun pick(box: AutoCompleteTextView, text: String) {
    // Waits until the adapter lists the text, since the field's items can arrive after the field
    // is shown.
    App.idleUntil("the choice $text") { box.adapter != null && (0 until box.adapter.count).any { box.adapter.getItem(it).toString() == text } }
    val pos = (0 until box.adapter.count).first { box.adapter.getItem(it).toString() == text }
    // With filter set to false, setText shows the text without filtering the adapter or opening
    // the drop-down.
    box.setText(text, false)
    // The listener is called directly with a throwaway ListView holding the field's adapter, so a
    // listener that reads the item through its parent gets the right one. The row view passed is
    // null.
    box.onItemClickListener?.onItemClick(android.widget.ListView(box.context).apply { adapter = box.adapter }, null, pos, pos.toLong())
    App.idleFor(200)
}

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole drawer menu
class TeExamMarksTest {
    private fun TeMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    /** Logs the teacher in and opens the exams of class 1 in mathematics, from the home menu. */
    private fun exams(): TeMainActivity {
        val home = TeServer.openClass("الدرجات") as TeMainActivity
        App.idleUntil("the exams") { home.screen() is ExamMarksExamsFragment && App.find(home.window.decorView, "الشهر الأول") != null }
        return home
    }

    private fun sheet(home: TeMainActivity): TeNewExamDialogBottomSheet {
        var s: TeNewExamDialogBottomSheet? = null
        // The sheet is looked up by tag in the current screen's child manager; it counts only once
        // its view is shown.
        TeServer.await(home, "the exam sheet") { s = home.screen()?.childFragmentManager?.findFragmentByTag("NewExamBottomSheet") as? TeNewExamDialogBottomSheet; s?.view?.isShown == true }
        return s!!
    }

    @Test
    fun createsAndEditsAnExam() {
        val home = exams()
        home.screen()!!.requireView().findViewById<View>(R.id.fab).performClick()
        val sheet = sheet(home)
        val b = sheet.binding
        pick(b.edtExamType.editText as AutoCompleteTextView, "امتحان فصلي")
        pick(b.edtSubType.editText as AutoCompleteTextView, "يومي")
        pick(b.edtDegreeType.editText as AutoCompleteTextView, "درجات")
        // The name is generated from the course, exam type and sub-type once all three are picked.
        assertEquals("الرياضيات - امتحان فصلي - يومي", b.edtExamName.editText!!.text.toString())
        b.edtMaxDegree.editText!!.setText("20")
        // A pass mark of 30 over a maximum of 20 must be refused with an error on the pass field.
        b.edtPassDegree.editText!!.setText("30")
        b.save.performClick()
        assertEquals("درجة النجاح اكبر من الدرجة القصوى", b.edtPassDegree.error)
        b.edtPassDegree.editText!!.setText("10")
        b.save.performClick()
        assertEquals("تاريخ الامتحان مطلوب", b.edtExamDate.error)
        b.edtExamDate.editText!!.performClick()
        App.idleFor(300)
        // The date picker sits in the sheet's parent manager under this tag; confirming it fills
        // in a date.
        val picker = sheet.parentFragmentManager.findFragmentByTag("Datepickerdialog") as DialogFragment
        App.click(picker.requireView(), "موافق")
        App.idleFor(300)
        assertTrue(b.edtExamDate.editText!!.text.isNotEmpty())
        // A nanoTime name replaces the generated one, so the new row and list entry can be found
        // uniquely.
        val name = "يومي ${System.nanoTime()}"
        b.edtExamName.editText!!.setText(name)
        b.save.performClick()
        App.idleUntil("the new exam in the list") { App.find(home.window.decorView, name) != null }
        val exam = TeServer.rows("exams").filter { it.get("name")?.asString == name }.single()
        assertEquals(20, exam["max_degree"].asInt)
        assertEquals(10, exam["pass_degree"].asInt)
        // The picked exam type is stored as type 3, and the class as class_ids [1].
        assertEquals(3, exam["type"].asInt)
        assertEquals(listOf(1L), exam["class_ids"].asJsonArray.map { it.asLong })

        // a monthly exam has no sub-type: the app sends "null", which the server keeps as 0
        val monthly = "شهري $name"
        // id is removed so put assigns a new one; the copy becomes a monthly exam with type 1.
        TeServer.put("exams", exam.deepCopy().apply { remove("id"); addProperty("name", monthly); addProperty("type", 1); addProperty("sub_type", 0) })

        // edit it from the row's menu
        fun edit(title: String): TeNewExamDialogBottomSheet {
            var v: View = App.find(home.window.decorView, title)!!
            // Climbs until an ancestor holds the row's menu button, stopping if the parent is no
            // longer a View.
            while (v.parent is View && v.findViewById<View>(R.id.examMenu) == null) v = v.parent as View
            v.findViewById<View>(R.id.examMenu).performClick()
            TeServer.popupItem("تعديل")
            // The form's scroll view being shown marks the sheet as filled with the exam's data.
            return sheet(home).also { s -> App.idleUntil("the exam's form") { s.binding.scrollView.isShown } }
        }
        val edit = edit(name)
        edit.binding.edtMaxDegree.editText!!.setText("25")
        edit.binding.save.performClick()
        // Saving an edit asks for confirmation, answered with نعم.
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم")
        App.idleUntil("the edit to reach the server") { TeServer.get("exams", exam["id"].asLong)!!["max_degree"].asInt == 25 }
        assertEquals(name, TeServer.get("exams", exam["id"].asLong)!!["name"].asString) // the edit keeps the exam's name
        App.idleUntil("the monthly exam in the list") { App.find(home.window.decorView, monthly) != null }
        // The monthly exam's stored sub_type 0 must show as an empty sub-type field.
        assertEquals("", edit(monthly).binding.edtSubType.editText!!.text.toString())
    }

    @Test
    fun entersMarksInWords() {
        // A copy of exam 1 with mark_type 1, whose marks are entered as words.
        val words = TeServer.put("exams", TeServer.get("exams", 1)!!.deepCopy().apply { remove("id"); addProperty("name", "تقدير الشهر"); addProperty("mark_type", 1) })
        // Student 12's mark of 95 on the new exam, copied from mark row 2.
        TeServer.put("marks", TeServer.get("marks", 2)!!.deepCopy().apply { remove("id"); addProperty("exam_id", words["id"].asLong); addProperty("mark", "95"); addProperty("mark_value", 95) })
        val home = exams()
        val marks = studentKeypad(home, "تقدير الشهر")
        // the student's 95 shows as its word
        assertEquals("ممتاز", marks.binding.studentGradeView.keyboardBinding.edtMarkRating.editText!!.text.toString())
        // Picking this word must be saved as the mark 84.5 for student 12.
        pick(marks.binding.studentGradeView.keyboardBinding.edtMarkRating.editText as AutoCompleteTextView, "جيد جدا")
        marks.binding.btnSaveAll.performClick()
        App.idleUntil("the word's mark on the server") { TeServer.rows("marks").firstOrNull { it["exam_id"].asLong == words["id"].asLong && it["spy_id"].asLong == 12L }?.get("mark")?.asString == "84.5" }
    }

    /** Opens [exam]'s marks and the keypad of [student]. */
    private fun studentKeypad(home: TeMainActivity, exam: String, student: String = "زينب حسن"): ExamMarksEditMarksFragment {
        App.click(home, exam)
        App.idleUntil("the students' marks") { home.screen() is ExamMarksEditMarksFragment && App.find(home.window.decorView, student) != null }
        App.click(home, student)
        App.idleFor(500)
        return home.screen() as ExamMarksEditMarksFragment
    }

    @Test
    fun aFirstKeyOnAnUnmarkedStudentMarksTheRowChanged() {
        val home = exams()
        // This student has no mark on the exam yet.
        val marks = studentKeypad(home, "الشهر الأول", "حسين عباس")  // no mark yet
        marks.binding.studentGradeView.keyboardBinding.numbersKeyboard.num7.performClick()
        App.idleFor(300)
        var row: View = App.find(home.window.decorView, "حسين عباس")!!
        // Climbs to the row holding the changed marker, which a first key press must show.
        while (row.findViewById<View>(R.id.isChanged) == null) row = row.parent as View
        assertTrue(row.findViewById<View>(R.id.isChanged).isShown)
    }

    @Test
    fun entersMarksWithTheKeypadRules() {
        val home = exams()
        val marks = studentKeypad(home, "الشهر الأول")
        val keys = marks.binding.studentGradeView.keyboardBinding.numbersKeyboard
        keys.numClear.performClick(); keys.numClear.performClick()          // "74" -> "7" -> "0"
        // Traced: 9 and 5 give 95; 1 would make 951, which is rolled back; the dot and 5 give
        // 95.5; the last 5 is refused. The saved mark is therefore 95.5.
        for (k in listOf(keys.num9, keys.num5, keys.num1, keys.numDot, keys.num5, keys.num5)) k.performClick()
        // "951" is over the exam's 100 and is rolled back; one digit after the dot only
        App.idleFor(300)
        // The keypad sheet is hidden before the save-all tap.
        BottomSheetBehavior.from(marks.binding.bottomMarkLayout).state = BottomSheetBehavior.STATE_HIDDEN
        App.idleFor(500)
        marks.binding.btnSaveAll.performClick()
        App.idleUntil("the mark on the server") { TeServer.rows("marks").firstOrNull { it["exam_id"].asLong == 1L && it["spy_id"].asLong == 12L }?.get("mark")?.asString == "95.5" }
        // The numeric mark_value must equal the typed 95.5 exactly.
        assertEquals(95.5, TeServer.rows("marks").first { it["exam_id"].asLong == 1L && it["spy_id"].asLong == 12L }["mark_value"].asDouble, 0.0)
        App.idleUntil("the saved toast") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
    }
}
