/*
 * Drives the teacher's quiz screens under Robolectric, logged in as s1-te1. Each test seeds rows
 * on the test server through TeServer, then opens the quizzes through openQuizzes and the course
 * and class pickers. It then acts on the UI and checks both the shown texts and the server rows.
 * Helpers build a quiz (quiz) or an answered one (answered), tap an entry of a row's popup
 * (menuOf) and reach a student's answer sheet (studentAnswers). current reads whichever fragment
 * is visible last, so it is read again after each navigation. Seeded titles differ per test, and
 * rows are found by title or by the id that put returns.
 */
package iq.alkafeel.smartschools.staff

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.quiz.AddQuizFragment
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizResultsFragment
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.AddQuestionDialog
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.ChangeDegreeDialog
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.ExtendTimeDialog
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizzesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.OffsetDateTime
import java.time.ZonedDateTime

/** Quiz lists (per class and course, or all), deleting one, creating a quiz and extending one, results and a changed degree. */
@Config(qualifiers = "h2000dp")
@RunWith(AppTestRunner::class)
class TeQuizzesTest {
    /**
     * Returns the last visible fragment, which is the screen on top after a navigation. It is null
     * while nothing is visible, so callers poll it inside idleUntil before casting or
     * dereferencing.
     */
    private fun current(home: AppCompatActivity): Fragment? = home.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /**
     * The menu is tapped only after the sync toast. The return waits until the picker lists
     * الرياضيات, so callers can tap a course or class at once.
     */
    private fun openQuizzes(): AppCompatActivity {
        val home = App.login("s1-te1") as AppCompatActivity
        App.idleUntil("the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        TeServer.menu(home, "الاختبارات")
        App.idleUntil("the course picker") { "الرياضيات" in App.texts(home) }
        return home
    }

    /** A quiz of teacher 21 for class 1, starting and ending [start]/[end] days from now, with one text question of weight 10. */
    private fun quiz(title: String, course: Long, start: Long, end: Long): JsonObject {
        // Question ids step by 10 per stored quiz row: with 3 quizzes stored, the new question
        // gets id 9030.
        val qid = 9000L + TeServer.rows("quizzes").size * 10
        // put gives the quiz an id when it has none and returns the row as stored. Tests later
        // look up that id to read the server's copy.
        return TeServer.put("quizzes", JsonObject().apply {
            addProperty("tpy_id", 21); addProperty("course_id", course); add("class_ids", JsonArray().apply { add(1) }); add("student_ids", JsonArray())
            addProperty("title", title); addProperty("description", ""); addProperty("quiz_time", 600); addProperty("password", "")
            // Offsets are in days from now. The tests pass negative ones for a quiz already
            // started (-1, 1) or already finished (-3, -1).
            addProperty("start_date", OffsetDateTime.now().plusDays(start).toString()); addProperty("end_date", OffsetDateTime.now().plusDays(end).toString())
            addProperty("created_at", OffsetDateTime.now().minusDays(3).toString()); addProperty("restrict_app_exit", false); addProperty("random_delivery", false)
            add("questions", JsonArray().apply { add(JsonObject().apply {
                addProperty("id", qid); addProperty("question", "اشرح الجمع"); addProperty("type", "TEXT"); addProperty("weight", 10)
                add("answers", JsonArray()); add("files", JsonArray())
            }) })
        })
    }

    /**
     * Scrolls the list to the quiz titled [title], taps its quizMenu and picks [item] from the
     * popup. allData indexes data rows only, so headerCount is added: with one header, data index
     * 2 is holder position 3. The 200 ms idle lets the row bind, because
     * findViewHolderForAdapterPosition returns null for rows not laid out. If no title matches,
     * pos is -1 and the non-null assertion fails the test.
     */
    private fun menuOf(home: AppCompatActivity, title: String, item: String) {
        val list = current(home) as TeQuizzesFragment
        val pos = list.adapter.allData.indexOfFirst { it.title == title }
        list.recyclerView.recyclerView.scrollToPosition(pos)
        App.idleFor(200)
        list.recyclerView.recyclerView.findViewHolderForAdapterPosition(pos + list.adapter.headerCount)!!.itemView.findViewById<View>(R.id.quizMenu).performClick()
        TeServer.popupItem(item)
    }

    @Test
    fun listsQuizzesPerClassAndCourseAndAllThenDeletesOne() {
        // Seeded in course 2, starting tomorrow and ending in two days. It must be absent from the
        // math class list but present among all quizzes.
        val doomed = quiz("اختبار للحذف", 2, 1, 2)
        val home = openQuizzes()
        // The class may already be listed under the course; the course is tapped only when it is
        // not.
        if ("الأول - أ" !in App.texts(home)) App.click(home, "الرياضيات")
        App.idleFor(300)
        App.click(home, "الأول - أ")
        App.idleUntil("the class's quizzes") { current(home) is TeQuizzesFragment && "اختبار الجمع" in App.texts(home) }
        // only the math course's quizzes
        assertTrue("اختبار العلوم" !in App.texts(home) && "اختبار للحذف" !in App.texts(home))
        // Back returns to the course picker, whose اخـتـبـارات عـامـة entry lists quizzes of every
        // course.
        home.onBackPressedDispatcher.onBackPressed()
        App.idleUntil("the course picker again") { "اخـتـبـارات عـامـة" in App.texts(home) }
        App.click(home, "اخـتـبـارات عـامـة")
        // TeServer.await adds the screen's texts to the timeout message.
        TeServer.await(home, "all quizzes") { current(home) is TeQuizzesFragment && "اختبار للحذف" in App.texts(home) }
        assertTrue("اختبار العلوم" in App.texts(home))
        menuOf(home, "اختبار للحذف", home.getString(R.string.lbl_delete))
        // acceptLayout confirms the delete dialog. Afterwards the row must vanish both from the
        // list and from the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptLayout).performClick()
        App.idleUntil("the quiz deleted") { "اختبار للحذف" !in App.texts(home) }
        assertNull(TeServer.get("quizzes", doomed["id"].asLong))
    }

    @Test
    fun createsAQuizWithATextQuestionThenExtendsAStartedOne() {
        // Started yesterday and ending tomorrow, so opening it later shows the extend button.
        val extendable = quiz("اختبار للتمديد", 1, -1, 1)
        val home = openQuizzes()
        if ("الأول - أ" !in App.texts(home)) App.click(home, "الرياضيات")
        App.idleFor(300)
        App.click(home, "الأول - أ")
        App.idleUntil("the class's quizzes") { current(home) is TeQuizzesFragment && "اختبار الجمع" in App.texts(home) }
        // The fab opens an empty AddQuizFragment for this class. The saved row's course_id 1 and
        // class_ids [1] confirm that.
        current(home)!!.view!!.findViewById<View>(R.id.fab).performClick()
        App.idleUntil("the quiz form") { current(home) is AddQuizFragment }
        val form = current(home)!!.view!!
        form.findViewById<TextInputLayout>(R.id.quizTitle).editText!!.setText("اختبار جديد")
        // no questions yet: refused
        form.findViewById<View>(R.id.submit).performClick()
        assertEquals("يرجى اضافة اسئلة", ShadowToast.getTextOfLatestToast())
        // The question dialog is a fragment whose view exists only once created, hence the wait on
        // view != null.
        form.findViewById<View>(R.id.addQuestion).performClick()
        App.idleUntil("the question dialog") { home.supportFragmentManager.fragments.any { it is AddQuestionDialog && it.view != null } }
        val q = home.supportFragmentManager.fragments.first { it is AddQuestionDialog }.view!!
        q.findViewById<TextInputLayout>(R.id.questionTitle).editText!!.setText("ما هو الجمع؟")
        q.findViewById<TextInputLayout>(R.id.questionDegree).editText!!.setText("10")
        val type = q.findViewById<TextInputLayout>(R.id.typeSpinner).editText as AutoCompleteTextView
        // Calls the dropdown's listener directly with position 4 and id 4, as a tap on that entry
        // does. The idle lets the form react before textCorrectAnswer is filled.
        type.onItemClickListener.onItemClick(null, type, 4, 4) // "نص"
        App.idleFor(200)
        q.findViewById<TextInputLayout>(R.id.textCorrectAnswer).editText!!.setText("ضم عددين")
        q.findViewById<View>(R.id.submit).performClick()
        App.idleFor(300)
        // With one question of degree 10, the form's maxDegree reads 10.
        assertEquals("10", form.findViewById<TextInputLayout>(R.id.maxDegree).editText!!.text.toString())
        form.findViewById<View>(R.id.submit).performClick()
        // Submitting asks for confirmation, and نعم in the latest dialog gives it.
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم")
        // A timeout is rethrown with the latest toast text, so a refusal from the app shows in the
        // failure.
        try { App.idleUntil("the quiz saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) } }
        catch (e: AssertionError) { throw AssertionError("${e.message}; toast: ${ShadowToast.getTextOfLatestToast()}") }
        val saved = TeServer.rows("quizzes").first { it["title"].asString == "اختبار جديد" }
        assertEquals(1L, saved["course_id"].asLong)
        assertEquals("[1]", saved["class_ids"].toString())
        val question = saved["questions"].asJsonArray[0].asJsonObject
        assertEquals("TEXT", question["type"].asString)
        // a started quiz can't be edited, only extended, and never to before its current end
        home.onBackPressedDispatcher.onBackPressed()
        App.idleUntil("the list again") { current(home) is TeQuizzesFragment && "اختبار للتمديد" in App.texts(home) }
        App.click(home, "اختبار للتمديد")
        App.idleUntil("the started quiz") { current(home) is AddQuizFragment && current(home)!!.view!!.findViewById<View>(R.id.extend).isShown }
        // Stands in for the date picker by putting a ZonedDateTime on dateString's tag, then
        // submits. The dialog is found by type and waited on until its view exists.
        fun extendTo(t: ZonedDateTime) {
            current(home)!!.view!!.findViewById<View>(R.id.extend).performClick()
            App.idleUntil("the extend dialog") { home.supportFragmentManager.fragments.any { it is ExtendTimeDialog && it.view != null } }
            val d = home.supportFragmentManager.fragments.first { it is ExtendTimeDialog }.view!!
            d.findViewById<View>(R.id.dateString).tag = t // what the date picker sets
            d.findViewById<View>(R.id.submit).performClick()
            App.idleFor(300)
        }
        // The seeded end is one day ahead. Two hours ahead is before it and must be refused with
        // the row left unchanged, while three days ahead is accepted.
        val end = OffsetDateTime.parse(extendable["end_date"].asString)
        extendTo(ZonedDateTime.now().plusHours(2))
        assertEquals("لا يمكن جعل تاريخ الانتهاء قبل تاريخ الانتهاء الحالي", ShadowToast.getTextOfLatestToast())
        // Compared in epoch seconds, so a different offset or fraction in the stored string does
        // not matter.
        assertEquals(end.toEpochSecond(), OffsetDateTime.parse(TeServer.get("quizzes", extendable["id"].asLong)!!["end_date"].asString).toEpochSecond())
        // withNano(0) drops the fraction so the stored end can match to the second.
        val later = ZonedDateTime.now().plusDays(3).withNano(0)
        extendTo(later)
        App.idleUntil("extended") { ShadowToast.showedToast("تم التمديد") }
        assertEquals(later.toEpochSecond(), OffsetDateTime.parse(TeServer.get("quizzes", extendable["id"].asLong)!!["end_date"].asString).toEpochSecond())
    }

    /** A quiz as [quiz] makes it, with student 11's answer "ضم عددين" (degree 4) to its question; returns the answer. */
    private fun answered(title: String, start: Long, end: Long): JsonObject {
        val q = quiz(title, 1, start, end)
        return TeServer.put("quiz_answers", JsonObject().apply {
            // question_id is read from the quiz as stored, so the answer points to the id quiz
            // gave its question.
            addProperty("spy_id", 11); addProperty("quiz_id", q["id"].asLong); addProperty("question_id", q["questions"].asJsonArray[0].asJsonObject["id"].asLong)
            addProperty("answer", "ضم عددين"); add("choice_ids", JsonArray()); addProperty("is_correct", false); addProperty("degree", 4); add("files", JsonArray())
        })
    }

    /** Opens quiz [title]'s results from the list of all quizzes, then student 11's answers; returns the answers sheet. */
    private fun studentAnswers(home: AppCompatActivity, title: String): View {
        App.click(home, "اخـتـبـارات عـامـة")
        TeServer.await(home, "all quizzes") { current(home) is TeQuizzesFragment && title in App.texts(home) }
        menuOf(home, title, home.getString(R.string.lbl_item_result))
        App.idleUntil("the results") { current(home) is TeQuizResultsFragment && current(home)!!.view!!.findViewById<View>(R.id.header) != null }
        // The name comes from the server, following spys row 11 to its persons row, so the row
        // search needs no hard-coded name.
        val name = TeServer.get("persons", TeServer.get("spys", 11)!!["person_id"].asLong)!!["name"].asString
        // the class's card opens on a tap on its header, then the student's row
        current(home)!!.view!!.findViewById<View>(R.id.header).performClick()
        // Depth-first search for a studentName TextView showing [name]. It returns the first match
        // in child order, or null.
        fun row(v: View): View? = if (v.id == R.id.studentName && (v as TextView).text == name) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        App.idleUntil("the student's row") { row(current(home)!!.view!!) != null }
        var r = row(current(home)!!.view!!)!!
        // Climbs from the name's TextView to the first clickable ancestor, the row that takes the
        // tap.
        while (!r.isClickable) r = r.parent as View
        r.performClick()
        // The answers open in a dialog; waiting for ضم عددين ensures it is filled, not just shown.
        App.idleUntil("the student's answers") { ShadowDialog.getLatestDialog()?.isShowing == true && "ضم عددين" in App.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /**
     * The degree dialog is found among the child fragments of each top-level fragment. It stays
     * null until its view exists.
     */
    private fun degreeDialog(home: AppCompatActivity) = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is ChangeDegreeDialog && it.view != null }

    @Test
    fun showsResultsAndChangesADegreeOnlyWithinTheQuestionsWeight() {
        // Started three days ago and ended yesterday, so this quiz is finished.
        val answer = answered("اختبار منتهي للنتائج", -3, -1)
        val home = openQuizzes()
        val sheet = studentAnswers(home, "اختبار منتهي للنتائج")
        // The degree line is found by its درجة الطالب prefix, since the rest of it holds the
        // degree.
        App.click(sheet, App.texts(sheet).first { it.startsWith("درجة الطالب") })
        App.idleUntil("the degree dialog") { degreeDialog(home) != null }
        val dlg = degreeDialog(home)!!.view!!
        val degree = dlg.findViewById<TextInputLayout>(R.id.degree).editText!!
        assertEquals("4", degree.text.toString())
        // above the question's weight (10): refused, nothing sent
        degree.setText("11")
        dlg.findViewById<View>(R.id.submit).performClick()
        assertEquals("الدرجة اكبر من درجة السؤال!", ShadowToast.getTextOfLatestToast())
        App.idleFor(300)
        // Delta 0.0: the stored degree must still be exactly 4 after the refusal.
        assertEquals(4.0, TeServer.get("quiz_answers", answer["id"].asLong)!!["degree"].asDouble, 0.0)
        degree.setText("7")
        dlg.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the degree saved") { TeServer.get("quiz_answers", answer["id"].asLong)!!["degree"].asDouble == 7.0 }
        // 7 is within the weight of 10, so it is saved and the reloaded results show it.
        App.idleUntil("the results reloaded") { current(home) is TeQuizResultsFragment && "7" in App.texts(home) }
    }

    @Test
    fun keepsTheDegreesOfAQuizStillRunning() {
        // Started yesterday and ending tomorrow: still running. So a tap on the degree only shows
        // a toast and opens no dialog.
        answered("اختبار جار للنتائج", -1, 1)
        val home = openQuizzes()
        val sheet = studentAnswers(home, "اختبار جار للنتائج")
        App.click(sheet, App.texts(sheet).first { it.startsWith("درجة الطالب") })
        App.idleFor(300)
        assertEquals("لم ينته الامتحان بعد، لايمكن تغيير الدرجة الان", ShadowToast.getTextOfLatestToast())
        assertNull(degreeDialog(home))
    }
}
