package iq.alkafeel.smartschools.student

import android.view.View
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.home_work.CourseHomeworksFragment
import iq.alkafeel.smartschools.ui.student.home_work.HomeworkDetailFragment
import iq.alkafeel.smartschools.ui.student.home_work.HomeworksFragment
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
class StHomeworkTest {
    private fun answer(hw: Long) = St.rows("hw_answers").firstOrNull { it["spy_id"].asLong == 11L && it["hw_id"].asLong == hw }

    @Test
    fun listsActiveAndCourseHomework() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "الواجبات")
        val list = StudentB.await<HomeworksFragment>(home, "تمارين الجمع")
        assertTrue(App.texts(list).containsAll(listOf("كتابة موضوع", "الرياضيات", "اللغة العربية")))
        App.click(list, "اللغة العربية")
        val course = StudentB.await<CourseHomeworksFragment>(home, "كتابة موضوع")
        assertTrue(App.find(course, "تمارين الجمع") == null)
    }

    @Test
    fun submitsAndEditsAnAnswer() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "الواجبات")
        App.click(StudentB.await<HomeworksFragment>(home, "كتابة موضوع"), "كتابة موضوع")
        val hw = StudentB.await<HomeworkDetailFragment>(home, "اكتب خمسة أسطر عن المدرسة")
        val submit = hw.findViewById<View>(R.id.submit)
        for (text in listOf("مدرستي جميلة", "مدرستي جميلة وكبيرة")) {
            App.idleUntil("the answer form") { submit.isShown }
            hw.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText(text)
            hw.findViewById<View>(R.id.submit).performClick()
            App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم")
            App.idleUntil("the answer sent") { answer(2)?.get("answer")?.asString == text }
            App.idleUntil("the saved answer shown") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.tos_save_done) }
        }
        // the same answer again is not sent
        App.idleUntil("the answer form") { submit.isShown }
        App.idleFor(1000)
        val sent = StudentB.calls("POST", "student/homeworks/answer")
        submit.performClick()
        assertEquals("لا توجد اجابة جديدة!", ShadowToast.getTextOfLatestToast())
        App.idleFor(500)
        assertEquals(sent, StudentB.calls("POST", "student/homeworks/answer"))
    }
}
