/*
 * Checks the student's marks screen: the daily-exam, by-exam and by-course tabs and the detail
 * dialog for one mark. The test first makes sure a daily exam with a mark of 9 and a note exists
 * for spy_id 11, then opens the marks screen from home and checks the first tab's text. Tapping
 * the note opens MarksDialog, which is checked and dismissed; the test then switches tabs and
 * checks each page after fixed waits.
 */
package iq.alkafeel.smartschools.student

import com.google.gson.JsonParser
import iq.alkafeel.smartschools.student.St.open
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.marks.MarksDialog
import iq.alkafeel.smartschools.ui.student.marks.MarksTabsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StMarksTest {
    /** A daily quiz of the Arabic course with Ahmad's mark, once per server. */
    private fun dailyQuiz() {
        // Returns early when an exam with this name is already present, so repeated runs never add
        // a second exam and mark.
        if (St.rows("exams").any { it["name"].asString == "إملاء" }) return
        // Both new rows reuse exam 1's created_at.
        val at = St.row("exams", 1)["created_at"].asString
        val exam = St.put("exams", JsonParser.parseString("""{"class_ids":[1],"course_id":2,"tpy_id":22,"name":"إملاء","type":2,"sub_type":2,
            "mark_type":0,"month_id":1,"max_degree":10,"pass_degree":5,"description":"الدرس الثالث","created_at":"$at"}""").asJsonObject)
        // The mark row refers to the new exam through the id in the object returned by the put.
        St.put("marks", JsonParser.parseString("""{"exam_id":${exam["id"]},"spy_id":11,"mark":"9","mark_value":9,"note":"خط جميل","created_at":"$at"}""").asJsonObject)
    }

    @Test
    fun marksDailyByExamByCourseAndADetail() {
        dailyQuiz()
        val home = St.home()
        val tabs = home.open<MarksTabsFragment>("الدرجات")
        val root = tabs.requireView()
        St.has(root, "حسب الامتحانات اليومية", "حسب الامتحانات", "حسب المواد", "اللغة العربية", "9", "خط جميل")

        App.click(root, "خط جميل")
        App.idleFor(500)
        // The dialog is looked up one level down, among the child fragments of the tabs' own child
        // fragments; single() fails unless exactly one MarksDialog is found.
        val dialog = tabs.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MarksDialog>().single()
        St.has(dialog.requireView(), "إملاء", "اللغة العربية", "الدرس الثالث", "درجة النجاح : 5")
        dialog.dismiss()
        App.idleFor(300)

        // the pager resumes only the page it shows; each exam's and course's card opens on a tap
        fun page() = tabs.childFragmentManager.fragments.single { it.isResumed }.requireView()
        // page() is evaluated again after each tab switch, so it returns the page that has just
        // been resumed.
        App.click(root, "حسب الامتحانات")
        App.idleFor(1_000)
        App.click(page(), "امتحان شهري-الشهر الأول")
        App.idleFor(300)
        St.has(page(), "الرياضيات", "88")
        App.click(root, "حسب المواد")
        App.idleFor(1_000)
        App.click(page(), "الرياضيات")
        App.idleFor(300)
        St.has(page(), "88")
    }
}
