/*
 * Walks through the student's quizzes: the course list and its search, taking a quiz with
 * single-choice, multiple-choice and number questions, a password-protected quiz with a text
 * question, and a quiz built inside the test with a blank question and a file question. Each test
 * logs in as s1-st1 and opens the quizzes menu; StudentB.await waits for a given fragment that
 * shows a given text. After each submit the test waits for the stored answer row through the
 * answer helper, then returns to QuestionsFragment for the next question. The last test also
 * closes its quiz on the server and opens it again to check a failed file upload and its retry.
 */
package iq.alkafeel.smartschools.student

import android.os.Parcel
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.ui.student.quiz.QuestionsFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionBlankFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionFileFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionMultiSelectFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionNumberFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionSingleSelectFragment
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionTextFragment
import iq.alkafeel.smartschools.ui.student.quiz.StQuizCoursesListFragment
import iq.alkafeel.smartschools.ui.student.quiz.StQuizzesFragment
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import java.time.OffsetDateTime

@RunWith(AppTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
class StQuizzesTest {
    /**
     * The first quiz_answers row for spy_id 11 and the question, or null when there is none yet.
     */
    private fun answer(question: Long) = St.rows("quiz_answers").firstOrNull { it["spy_id"].asLong == 11L && it["question_id"].asLong == question }

    @Test
    fun listsActiveAndCourseQuizzes() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "الاختبارات")
        val courses = StudentB.await<StQuizCoursesListFragment>(home, "اختبار الجمع")
        // The courses screen lists quiz titles and course names together.
        assertTrue(App.texts(courses).containsAll(listOf("اختبار العلوم", "اخـتـبـارات عـامـة", "الرياضيات", "العلوم")))
        // a listed course passed through a parcel still finds its stored row
        val parcel = Parcel.obtain()
        (StudentB.screen(home) as StQuizCoursesListFragment).adapter.allData.first { it.title == "الرياضيات" }.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the data just written.
        parcel.setDataPosition(0)
        val course = StCourse.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        // The restored copy must still match a stored row.
        assertTrue(course.exists())
        App.click(courses, "الرياضيات")
        val list = StudentB.await<StQuizzesFragment>(home, "اختبار سابق")
        assertTrue(App.texts(list).containsAll(listOf("اختبار الجمع", "متاح")))
        // search by title
        home.findViewById<View>(R.id.searchIcon).performClick()
        val box = list.findViewById<EditText>(R.id.searchBox)
        box.setText("سابق")
        // The search runs through the editor action, as the keyboard's search key would do.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only the title containing the search text may remain.
        App.idleUntil("the search result") { App.find(list, "اختبار الجمع") == null && App.find(list, "اختبار سابق") != null }
    }

    @Test
    fun takesAQuiz() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "الاختبارات")
        App.click(StudentB.await<StQuizCoursesListFragment>(home, "اختبار الجمع"), "اختبار الجمع")
        val quiz = StudentB.await<QuestionsFragment>(home, "كم يساوي 2 + 3؟")
        // The header shows the quiz's name and its total marks.
        assertTrue(App.texts(quiz).containsAll(listOf("اختبار قصير", "الاختبار من ( 15 درجة )")))
        // the timer counts down to the quiz's end
        App.idleUntil("the remaining time") { quiz.findViewById<TextView>(R.id.remainingTime).text.isNotEmpty() }
        // single choice
        App.click(quiz, "كم يساوي 2 + 3؟")
        var q = StudentB.await<QuizQuestionSingleSelectFragment>(home, "5")
        App.click(q, "5")
        q.findViewById<View>(R.id.submit).performClick()
        // Tapping "5" must store choice id 2.
        App.idleUntil("the answer saved") { answer(1)?.get("choice_ids")?.asJsonArray?.map { it.asLong } == listOf(2L) }
        // After the save the screen goes back to the question list.
        StudentB.await<QuestionsFragment>(home, "كم يساوي 2 + 3؟")
        assertEquals(true, answer(1)!!["is_correct"].asBoolean)
        // multiple choice
        App.click(StudentB.screen(home)!!.requireView(), "اختر الأعداد الزوجية")
        q = StudentB.await<QuizQuestionMultiSelectFragment>(home, "4")
        // The two taps must store choice ids 4 and 6, compared as a set so their order does not
        // matter.
        App.click(q, "2"); App.click(q, "4")
        q.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the choices saved") { answer(3)?.get("choice_ids")?.asJsonArray?.map { it.asLong }?.toSet() == setOf(4L, 6L) }
        // number
        App.click(StudentB.await<QuestionsFragment>(home, "اكتب ناتج 4 + 4"), "اكتب ناتج 4 + 4")
        q = StudentB.await<QuizQuestionNumberFragment>(home, "اكتب ناتج 4 + 4")
        q.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText("8")
        q.findViewById<View>(R.id.submit).performClick()
        // The number answer is stored as the string "8".
        App.idleUntil("the number saved") { answer(2)?.get("answer")?.asString == "8" }
    }

    @Test
    fun asksThePasswordAndRefusesAWrongOne() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "الاختبارات")
        App.click(StudentB.await<StQuizCoursesListFragment>(home, "اختبار العلوم"), "اختبار العلوم")
        App.idleUntil("the password form") { StudentB.screen(home)?.view?.findViewById<View>(R.id.passwordContainer)?.isShown == true }
        val quiz = StudentB.screen(home)!!.requireView()
        // "0000" is the wrong password; the form must stay shown before "1234" is tried.
        quiz.findViewById<EditText>(R.id.passwordInput).setText("0000")
        quiz.findViewById<View>(R.id.enterExam).performClick()
        App.idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "رمز دخول الاختبار خاطئ" }
        assertTrue(quiz.findViewById<View>(R.id.passwordContainer).isShown)
        App.idleFor(1000) // the button takes one tap per second
        quiz.findViewById<EditText>(R.id.passwordInput).setText("1234")
        quiz.findViewById<View>(R.id.enterExam).performClick()
        App.click(StudentB.await<QuestionsFragment>(home, "ما لون السماء؟"), "ما لون السماء؟")
        val q = StudentB.await<QuizQuestionTextFragment>(home, "ما لون السماء؟")
        // a blank answer is refused and nothing is sent
        q.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText("   ")
        q.findViewById<View>(R.id.submit).performClick()
        assertEquals("اجابة فارغة!", ShadowToast.getTextOfLatestToast())
        App.idleFor(500)
        // The blank answer must leave no row for question 4.
        assertEquals(null, answer(4))
        q.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText("أزرق")
        q.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the text answer saved") { answer(4)?.get("answer")?.asString == "أزرق" }
    }

    @Test
    fun answersABlankAndAFileQuestion() {
        // a quiz of its own (the server is shared): a fill-in-the-blank question and a file question
        val blank = 7000L + St.rows("quizzes").size * 10
        // Builds a question with weight 5 and the correct answer used by the blank check, and
        // empty answers and files.
        fun question(id: Long, text: String, type: String) = JsonObject().apply {
            addProperty("id", id); addProperty("question", text); addProperty("type", type); addProperty("weight", 5)
            addProperty("correct_answer", "تشرق"); add("answers", JsonArray()); add("files", JsonArray())
        }
        // The quiz opened a day ago and ends a day from now, so it is open while the test runs.
        val end = OffsetDateTime.now().plusDays(1).toString()
        val quiz = St.put("quizzes", JsonObject().apply {
            addProperty("tpy_id", 21); addProperty("course_id", 1); add("class_ids", JsonArray().apply { add(1) }); add("student_ids", JsonArray())
            addProperty("title", "اختبار الفراغ والملف"); addProperty("description", ""); addProperty("quiz_time", 600); addProperty("password", "")
            addProperty("start_date", OffsetDateTime.now().minusDays(1).toString()); addProperty("end_date", end)
            addProperty("created_at", OffsetDateTime.now().minusDays(2).toString()); addProperty("restrict_app_exit", false); addProperty("random_delivery", false)
            add("questions", JsonArray().apply { add(question(blank, "أكمل: الشمس ... من الشرق", "BLANK")); add(question(blank + 1, "صوّر حلّك وارفعه", "FILE")) })
        })
        val home = App.login("s1-st1")
        StudentB.menu(home, "الاختبارات")
        App.click(StudentB.await<StQuizCoursesListFragment>(home, "اختبار الفراغ والملف"), "اختبار الفراغ والملف")
        App.click(StudentB.await<QuestionsFragment>(home, "أكمل: الشمس ... من الشرق"), "أكمل: الشمس ... من الشرق")
        val b = StudentB.await<QuizQuestionBlankFragment>(home, "أكمل: الشمس ... من الشرق")
        b.findViewById<VoiceInputLayout>(R.id.myAnswer).editText!!.setText("تشرق")
        b.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the blank answered") { answer(blank)?.get("answer")?.asString == "تشرق" }
        // An answer equal to correct_answer must be stored as correct.
        assertEquals(true, answer(blank)!!["is_correct"].asBoolean)
        // the file question: nothing picked yet is refused
        App.click(StudentB.await<QuestionsFragment>(home, "صوّر حلّك وارفعه"), "صوّر حلّك وارفعه")
        val f = StudentB.await<QuizQuestionFileFragment>(home, "صوّر حلّك وارفعه")
        f.findViewById<View>(R.id.submit).performClick()
        assertEquals("يرجى اضافة او حذف ملفات", ShadowToast.getTextOfLatestToast())
        // Picks a text file for the question's list.
        StudentB.pickFile(home, f.findViewById<RecyclerView>(R.id.list), "حلي.txt", "الحل: 5")
        // the quiz closed meanwhile on the server: the refusal shows, the file is marked failed and can be sent again
        St.put("quizzes", quiz.deepCopy().apply { addProperty("end_date", OffsetDateTime.now().minusMinutes(1).toString()) })
        // The toast count is taken before the submit, so the wait needs a new toast.
        val toasts = ShadowToast.shownToastCount()
        f.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the refusal") { ShadowToast.shownToastCount() > toasts && f.findViewById<View>(R.id.submit).isEnabled }
        assertEquals(LoadState.STATE_FAILED, (StudentB.screen(home) as QuizQuestionFileFragment).adapter.allData.single().loadState)
        // The refused upload must leave no answer row.
        assertEquals(null, answer(blank + 1))
        St.put("quizzes", quiz)
        f.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the file answer saved") { answer(blank + 1)?.get("files")?.asJsonArray?.size() == 1 }
        // The stored file row must keep the picked file's name.
        val file = St.row("files", answer(blank + 1)!!["files"].asJsonArray[0].asLong)
        assertEquals("حلي.txt", file["name"].asString)
        StudentB.await<QuestionsFragment>(home, "صوّر حلّك وارفعه")
    }
}
