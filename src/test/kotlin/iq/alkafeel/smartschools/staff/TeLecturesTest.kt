/*
 * Tests the teacher's lecture list for class 1: publishing, hiding and deleting a lecture,
 * starting a live lecture and opening a finished one, a lecture's reports, and creating and
 * editing a lecture. Each test stores rows through TeServer, opens the list with openLectures, and
 * works a lecture's options sheet through sheet(). It then checks both the screen (toasts, shown
 * texts, the fragment in front) and the rows read back from TeServer. current() tells each step
 * which fragment is on screen. Waits go through App.idleFor, App.idleUntil or TeServer.await so
 * loading finishes before anything is asserted.
 */
package iq.alkafeel.smartschools.staff

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.lectures.TeAddNewLectureFragment
import iq.alkafeel.smartschools.ui.staff.lectures.TeLecturesListFragment
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureQuestionResultsFragment
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureReportsFragment
import iq.alkafeel.smartschools.utils.webview.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.OffsetDateTime

/** A class's lectures, publish/hide/delete, the live lecture and its recording, reports. */
@RunWith(AppTestRunner::class)
class TeLecturesTest {
    /**
     * Takes the last visible fragment in the manager as the one in front, skipping fragments that
     * are added but not visible; null when none is visible.
     */
    private fun current(home: AppCompatActivity): Fragment? = home.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    private fun openLectures(vararg titles: String): AppCompatActivity {
        val home = TeServer.classLectures() as AppCompatActivity
        // A screen other than the list counts as zero rows, so the wait goes on. Every given title
        // must also be among the activity's texts. With no titles, only a non-empty adapter is
        // awaited.
        TeServer.await(home, "the lectures") { ((current(home) as? TeLecturesListFragment)?.adapter?.count ?: 0) > 0 && titles.all { it in App.texts(home) } }
        return home
    }

    /**
     * Stores a lecture of teacher 21 for course 1 and class 1, with no named students, created and
     * published a day ago. The returned row carries its new id, which callers read as x["id"].
     */
    private fun lecture(title: String, type: String, visible: Boolean, vararg more: Pair<String, Any>) = TeServer.put("lectures", JsonObject().apply {
        addProperty("tpy_id", 21); addProperty("course_id", 1); add("class_ids", JsonArray().apply { add(1) }); add("student_ids", JsonArray())
        addProperty("title", title); addProperty("type", type); addProperty("visible", visible); addProperty("content", "")
        addProperty("created_at", OffsetDateTime.now().minusDays(1).toString()); addProperty("published_at", OffsetDateTime.now().minusDays(1).toString())
        // Extra booleans stay JSON booleans and any other value is stored as its toString, so
        // "start_date" to now minus 2 hours is stored as ISO-8601 text.
        for ((k, v) in more) if (v is Boolean) addProperty(k, v) else addProperty(k, v.toString())
    })

    /** Opens the options sheet of the lecture titled [title], as its menu button does. */
    private fun sheet(home: AppCompatActivity, title: String): View {
        // The cast holds only while the list is the screen in front.
        val list = current(home) as TeLecturesListFragment
        // The index is into the adapter's data. The recycler puts header rows before the data, so
        // with one header the lecture at index 2 sits in holder 3.
        val pos = list.adapter.allData.indexOfFirst { it.title == title }
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the
        // lecture must be visible on screen.
        list.recyclerView.recyclerView.findViewHolderForAdapterPosition(pos + list.adapter.headerCount)!!.itemView.findViewById<View>(R.id.editMenu).performClick()
        App.idleFor(200)
        // The sheet opens as a dialog, so after the 200 ms wait the latest dialog's decor view is
        // where callers find its buttons by id.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun publishesHidesAndDeletesALecture() {
        // The lecture starts hidden, so publishing must turn visible from false to true.
        val x = lecture("محاضرة للنشر", "PAGES", false)
        val id = x["id"].asLong
        val home = openLectures("محاضرة للنشر")
        // publish with no end date
        sheet(home, "محاضرة للنشر").findViewById<View>(R.id.setVisible).performClick()
        App.idleFor(200)
        // setVisible opens a second dialog, and its submit is pressed with no date chosen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        // The toast shows that the change came back from the server before its row is read.
        App.idleUntil("published") { ShadowToast.showedToast("تم التغيير") }
        assertTrue(TeServer.get("lectures", id)!!["visible"].asBoolean)
        // Clearing the toast history keeps the hide step's wait from being met by the publish
        // toast.
        ShadowToast.reset()
        sheet(home, "محاضرة للنشر").findViewById<View>(R.id.hide).performClick()
        App.idleUntil("hidden") { ShadowToast.showedToast("تم التغيير") }
        assertFalse(TeServer.get("lectures", id)!!["visible"].asBoolean)
        sheet(home, "محاضرة للنشر").findViewById<View>(R.id.delete).performClick()
        // Deletion has no dialog step here. Success is the title leaving the list and the row
        // leaving TeServer.
        App.idleUntil("deleted") { "محاضرة للنشر" !in App.texts(home) }
        assertNull(TeServer.get("lectures", id))
    }

    @Test
    fun startsALiveLectureAndShowsAFinishedOnesRecording() {
        val live = lecture("درس مباشر", "LIVE", true)
        // The second lecture was started two hours ago and is finished, so the list shows it
        // differently from the unstarted one.
        lecture("درس مباشر منتهي", "LIVE", true, "is_started" to true, "is_finished" to true, "start_date" to OffsetDateTime.now().minusHours(2))
        val home = openLectures("درس مباشر", "درس مباشر منتهي")
        App.click(home, "درس مباشر")
        App.idleFor(200)
        val s = ShadowDialog.getLatestDialog().window!!.decorView
        // Tapping an unstarted live lecture opens a dialog holding the start button.
        App.click(s, "بدء الدرس الافتراضي المباشر")
        var meet: android.content.Intent? = null
        // Each call pops one started intent, so intents with other actions are passed over until
        // the meeting intent turns up.
        App.idleUntil("the meeting app started") { meet = shadowOf(home).nextStartedActivity; meet?.action == "com.example.app2.OPEN_ACTIVITY_B" }
        meet!!
        assertEquals("com.example.app2.OPEN_ACTIVITY_B", meet.action)
        // only the meeting app gets the meeting's password and host tokens
        assertEquals("com.example.app2", meet.`package`)
        assertTrue(meet.getBooleanExtra("is_host", false))
        // Starting the lecture also marks its row as started on the server.
        assertTrue(TeServer.get("lectures", live["id"].asLong)!!["is_started"].asBoolean)
        App.click(home, "درس مباشر منتهي")
        // A finished live lecture opens its recording in a new activity, which awaitNext waits
        // for.
        val rec = App.awaitNext(home)
        assertTrue(rec is WebActivity)
    }

    @Test
    fun showsALecturesReportsAndAQuestionsAnswers() {
        val x = lecture("محاضرة التقارير", "PAGES", true)
        val page = TeServer.put("pages", JsonObject().apply {
            addProperty("lecture_id", x["id"].asLong); addProperty("type", "SINGLE_CHOICE"); addProperty("index", 1); addProperty("cat", 1)
            // A single-choice question with two choices, where only "6" (id 9101) is correct.
            addProperty("title", "كم يساوي 3 + 3؟"); addProperty("sub_type", "SINGLE_CHOICE"); addProperty("show_results", true)
            add("choices", JsonArray().apply {
                add(JsonObject().apply { addProperty("id", 9101); addProperty("title", "6"); addProperty("is_correct", true) })
                add(JsonObject().apply { addProperty("id", 9102); addProperty("title", "7"); addProperty("is_correct", false) })
            })
        })
        // Student 11 opened the page and chose 9102, the wrong choice.
        TeServer.put("page_views", JsonObject().apply { addProperty("page_id", page["id"].asLong); addProperty("lecture_id", x["id"].asLong); addProperty("spy_id", 11) })
        TeServer.put("lecture_answers", JsonObject().apply { addProperty("page_id", page["id"].asLong); addProperty("spy_id", 11); add("choice_ids", JsonArray().apply { add(9102) }) })
        val home = openLectures("محاضرة التقارير")
        sheet(home, "محاضرة التقارير").findViewById<View>(R.id.reports).performClick()
        App.idleUntil("the reports") { current(home) is LectureReportsFragment && "عام" in App.texts(home) }
        // After the general tab appears, the extra 500 ms lets its counts fill in.
        App.idleFor(500)
        val general = current(home)!!.view!!
        // The all-students figure must match the count of spys rows whose class_id is 1.
        val all = TeServer.rows("spys").filter { it["class_id"].asLong == 1L }.size
        assertEquals(all.toString(), general.findViewById<android.widget.TextView>(R.id.allStudentsCount).text.toString())
        // Only one page_views row exists, from student 11, so one student has opened the lecture.
        assertEquals("1", general.findViewById<android.widget.TextView>(R.id.openedStudentsCount).text.toString())
        App.click(home, "الصفحات")
        App.idleFor(500)
        // From the pages tab, tapping the question's title opens its results.
        App.click(home, "كم يساوي 3 + 3؟")
        // the question's page: its choices and the student who answered
        val name = TeServer.get("persons", TeServer.get("spys", 11)!!["person_id"].asLong)!!["name"].asString
        TeServer.await(home, "the answers") { current(home) is LectureQuestionResultsFragment && name in App.texts(current(home)!!.view!!) }
        val texts = App.texts(current(home)!!.view!!)
        // The joined texts serve as the failure message, so a failing run shows what was on
        // screen.
        assertTrue(texts.toString(), "كم يساوي 3 + 3؟" in texts && "6" in texts && "7" in texts)
    }

    @Test
    fun createsAndEditsALectureForTheClass() {
        // No titles are passed, so only a non-empty list is awaited before the add button is
        // pressed.
        val home = openLectures()
        (current(home) as TeLecturesListFragment).view!!.findViewById<View>(R.id.fab).performClick()
        App.idleUntil("the lecture form") { current(home) is TeAddNewLectureFragment }
        val form = current(home)!!.view!!
        // a blank title is refused
        form.findViewById<View>(R.id.submit).performClick()
        // The empty form is refused at once with a toast, before any request.
        assertEquals(home.getString(R.string.error_must_fill_all_fields), ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.title).setText("محاضرة جديدة")
        form.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("saved") { current(home) is TeLecturesListFragment && "محاضرة جديدة" in App.texts(home) }
        // The new row is found by its title, since its id is not known until it is saved.
        val x = TeServer.rows("lectures").first { it["title"].asString == "محاضرة جديدة" }
        assertEquals(1L, x["course_id"].asLong)
        // The lecture takes the list's course and class; class_ids is compared as JSON text.
        assertEquals("[1]", x["class_ids"].toString())
        sheet(home, "محاضرة جديدة").findViewById<View>(R.id.edit).performClick()
        // The edit form opens filled with the lecture's current title.
        App.idleUntil("the edit form") { current(home) is TeAddNewLectureFragment && "محاضرة جديدة" in App.texts(home) }
        current(home)!!.view!!.findViewById<EditText>(R.id.title).setText("محاضرة معدلة")
        current(home)!!.view!!.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("edited") { current(home) is TeLecturesListFragment && "محاضرة معدلة" in App.texts(home) }
        // The same id now holds the new title, so editing updated the row instead of adding one.
        assertEquals("محاضرة معدلة", TeServer.get("lectures", x["id"].asLong)!!["title"].asString)
    }
}
