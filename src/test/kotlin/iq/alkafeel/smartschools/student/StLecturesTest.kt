package iq.alkafeel.smartschools.student

import android.view.View
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LectureCoursesFragment
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LectureReadFragment
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LecturesFragment
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.PageBaseView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StLecturesTest {
    private fun answered(table: String, page: Long) = St.rows(table).any { it["page_id"].asLong == page && it["spy_id"].asLong == 11L }

    @Test
    fun readsALectureAndAnswersItsQuestion() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "المحاضرات")
        App.click(StudentB.await<LectureCoursesFragment>(home, "الرياضيات"), "الرياضيات")
        App.click(StudentB.await<LecturesFragment>(home, "الجمع والطرح"), "الجمع والطرح")
        val reader = StudentB.await<LectureReadFragment>(home, "الجمع هو ضم عددين معاً")
        App.idleUntil("the first page seen") { answered("page_views", 1) }
        App.click(reader, "التالي")
        StudentB.await<LectureReadFragment>(home, "كم يساوي 2 + 2؟")
        App.idleUntil("the second page seen") { answered("page_views", 2) }
        // the pager keeps the pages beside the shown one: answer on the question's own page
        var page: View = App.find(reader, "كم يساوي 2 + 2؟")!!
        while (page !is PageBaseView) page = page.parent as View
        App.click(page, "4")
        App.click(page, "حفظ")
        App.idleUntil("the answer saved") { answered("lecture_answers", 2) }
        App.idleUntil("the saved toast") { ShadowToast.getTextOfLatestToast() == "تم الحفظ" }
    }
}
