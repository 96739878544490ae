/*
 * Drives the student's homework screens as s1-st1 through StudentB's menu and waiting helpers. It
 * covers the active and per-course lists, sending and re-sending a text answer, and an answer with
 * files sent after a refusal. Each check reads student 11's hw_answers row through answer. The
 * file test seeds a homework of its own with St.put, then turns it inactive and back to force the
 * refusal.
 */
package iq.alkafeel.smartschools.student

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
import java.time.OffsetDateTime

@RunWith(AppTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
class StHomeworkTest {
    /**
     * Student 11's answer to homework [hw], or null while none is saved.
     */
    private fun answer(hw: Long) = St.rows("hw_answers").firstOrNull { it["spy_id"].asLong == 11L && it["hw_id"].asLong == hw }

    @Test
    fun listsActiveAndCourseHomework() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "الواجبات")
        val list = StudentB.await<HomeworksFragment>(home, "تمارين الجمع")
        assertTrue(App.texts(list).containsAll(listOf("كتابة موضوع", "الرياضيات", "اللغة العربية")))
        App.click(list, "اللغة العربية")
        val course = StudentB.await<CourseHomeworksFragment>(home, "كتابة موضوع")
        // The course screen lists only that course's homework, so تمارين الجمع is absent.
        assertTrue(App.find(course, "تمارين الجمع") == null)
    }

    @Test
    fun submitsAndEditsAnAnswer() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "الواجبات")
        App.click(StudentB.await<HomeworksFragment>(home, "كتابة موضوع"), "كتابة موضوع")
        val hw = StudentB.await<HomeworkDetailFragment>(home, "اكتب خمسة أسطر عن المدرسة")
        val submit = hw.findViewById<View>(R.id.submit)
        // Two rounds: the first creates the answer and the second edits it. Each waits until the
        // server row holds the text and the save toast shows.
        for (text in listOf("مدرستي جميلة", "مدرستي جميلة وكبيرة")) {
            App.idleUntil("the answer form") { submit.isShown }
            // after a sent answer the button takes a new one
            assertTrue(submit.isEnabled)
            hw.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText(text)
            hw.findViewById<View>(R.id.submit).performClick()
            App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم")
            App.idleUntil("the answer sent") { answer(2)?.get("answer")?.asString == text }
            App.idleUntil("the saved answer shown") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.tos_save_done) }
        }
        // the same answer again is not sent
        App.idleUntil("the answer form") { submit.isShown }
        // The idle lets pending sends settle, so the POST count taken next is stable.
        App.idleFor(1000)
        val sent = StudentB.calls("POST", "student/homeworks/answer")
        submit.performClick()
        // An unchanged answer is refused by a toast, and the POST count stays the same.
        assertEquals("لا توجد اجابة جديدة!", ShadowToast.getTextOfLatestToast())
        App.idleFor(500)
        assertEquals(sent, StudentB.calls("POST", "student/homeworks/answer"))
    }

    @Test
    fun answersWithFilesThenAddsOne() {
        // a homework of its own (the server is shared)
        val hw = St.put("homeworks", JsonObject().apply {
            addProperty("tpy_id", 21); addProperty("course_id", 1); add("class_ids", JsonArray().apply { add(1) }); add("student_ids", JsonArray())
            addProperty("title", "ارسم مثلثاً"); addProperty("content", "ارسم مثلثاً وصوّره"); addProperty("date", OffsetDateTime.now().minusDays(1).toString())
            addProperty("lock_date", OffsetDateTime.now().plusDays(2).toString()); addProperty("is_active", true); addProperty("auto_lock", false); add("files", JsonArray())
        })
        val id = hw["id"].asLong
        val home = App.login("s1-st1")
        StudentB.menu(home, "الواجبات")
        App.click(StudentB.await<HomeworksFragment>(home, "ارسم مثلثاً"), "ارسم مثلثاً")
        val view = StudentB.await<HomeworkDetailFragment>(home, "ارسم مثلثاً وصوّره")
        val submit = view.findViewById<View>(R.id.submit)
        App.idleUntil("the answer form") { submit.isShown }
        val files = view.findViewById<RecyclerView>(R.id.answerFilesList)
        // Attaches مثلث.txt to the answer's file list through StudentB.pickFile.
        StudentB.pickFile(home, files, "مثلث.txt", "مثلث")
        view.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText("رسمته")
        fun send() { submit.performClick(); App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم") }
        // closed on the server meanwhile: the refusal shows and the answer can be sent again
        St.put("homeworks", hw.deepCopy().apply { addProperty("is_active", false) })
        // Baseline for the refusal: any new toast counts, together with the submit button enabled
        // again.
        val toasts = ShadowToast.shownToastCount()
        send()
        App.idleUntil("the refusal") { ShadowToast.shownToastCount() > toasts && submit.isEnabled }
        assertEquals(null, answer(id))
        // Makes the homework active again. The idle lets earlier work settle before the retry.
        St.put("homeworks", hw)
        App.idleFor(1000)
        send()
        // Waits on the file count, since the answer row is only useful here once it carries its
        // one file.
        App.idleUntil("the answer sent") { answer(id)?.get("files")?.asJsonArray?.size() == 1 }
        assertEquals("رسمته", answer(id)!!["answer"].asString)
        // the saved answer shows with its file; a second file is added to it
        App.idleUntil("the saved answer shown") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.tos_save_done) && submit.isShown }
        // (the app uploads a file under its name without the extension)
        App.idleUntil("the sent file listed") { App.find(files, "مثلث") != null }
        StudentB.pickFile(home, files, "مثلث2.txt", "مثلث آخر")
        view.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText("رسمته مرتين")
        App.idleFor(1000)
        send()
        App.idleUntil("the second file sent") { answer(id)?.get("files")?.asJsonArray?.size() == 2 }
        assertEquals("رسمته مرتين", answer(id)!!["answer"].asString)
        // The answer's file ids map to files rows named without the extension, in the order sent.
        assertEquals(listOf("مثلث", "مثلث2"), answer(id)!!["files"].asJsonArray.map { St.row("files", it.asLong)["name"].asString })
        App.idleUntil("both files shown") { App.find(files, "مثلث") != null && App.find(files, "مثلث2") != null }
    }
}
