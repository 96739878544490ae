package iq.alkafeel.smartschools.staff

import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.lectures.TeLecturesListFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddLinkFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddSingleChoiceFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.TeAddLecturePageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.OffsetDateTime

/** Issue 9 jobs 16 and 17: a lecture's pages (add, reorder, delete) and the page editors. */
@RunWith(AppTestRunner::class)
class TeLecturePagesTest {
    private fun current(home: AppCompatActivity): Fragment? = home.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** A lecture of teacher 21 (class 1, math) with link pages at indexes 1..[pages] of section 1; returns its id and the pages' ids. */
    private fun lecture(title: String, pages: Int): Pair<Long, List<Long>> {
        val id = TeServer.put("lectures", JsonObject().apply {
            addProperty("tpy_id", 21); addProperty("course_id", 1); add("class_ids", JsonArray().apply { add(1) }); add("student_ids", JsonArray())
            addProperty("title", title); addProperty("type", "PAGES"); addProperty("visible", true); addProperty("content", "")
            addProperty("created_at", OffsetDateTime.now().toString()); addProperty("published_at", OffsetDateTime.now().toString())
        })["id"].asLong
        return id to (1..pages).map { i -> TeServer.put("pages", JsonObject().apply {
            addProperty("lecture_id", id); addProperty("type", "LINK"); addProperty("index", i); addProperty("cat", 1); addProperty("link", "https://a.example/$i")
        })["id"].asLong }
    }

    private fun openPages(title: String, count: Int): Pair<AppCompatActivity, TeAddLecturePageFragment> {
        val home = TeServer.classLectures() as AppCompatActivity
        App.idleUntil("the lectures") { current(home) is TeLecturesListFragment && title in App.texts(home) }
        App.click(home, title)
        App.idleUntil("the pages") { (current(home) as? TeAddLecturePageFragment)?.adapter1?.count == count }
        return home to current(home) as TeAddLecturePageFragment
    }

    /** Drags page [from] of section 1 as a finger would: onto page [to], or onto the delete footer when [to] is null. */
    private fun drag(pages: TeAddLecturePageFragment, from: Int, to: Int?) {
        val list = pages.view!!.findViewById<RecyclerView>(R.id.list1)
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        val cb = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val vh = list.findViewHolderForAdapterPosition(from)!!
        cb.onSelectedChanged(vh, ItemTouchHelper.ACTION_STATE_DRAG)
        App.idleFor(200)
        if (to != null) cb.onMove(list, vh, list.findViewHolderForAdapterPosition(to)!!)
        else {
            val footer = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
            cb.onChildDraw(Canvas(), list, vh, (footer.left - vh.itemView.left).toFloat(), (footer.top - vh.itemView.top).toFloat(), ItemTouchHelper.ACTION_STATE_DRAG, true)
        }
        cb.clearView(list, vh)
    }

    @Test
    fun addsReordersAndDeletesPages() {
        val (id, ids) = lecture("محاضرة الصفحات", 3)
        val (home, pages) = openPages("محاضرة الصفحات", 3)
        // add a web-link page at the end of section 1
        val list = pages.view!!.findViewById<RecyclerView>(R.id.list1)
        list.findViewHolderForAdapterPosition(pages.adapter1.count)!!.itemView.performClick()
        App.idleFor(300)
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "رابط ويب")
        App.idleUntil("the link editor") { current(home) is AddLinkFragment }
        val editor = current(home)!!.view!!
        editor.findViewById<View>(R.id.submit).performClick()
        assertEquals(home.getString(R.string.tos_must_add_link), ShadowToast.getTextOfLatestToast())
        editor.findViewById<View>(R.id.link).performClick()
        App.idleFor(200)
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.text).setText("b.example/new")
        input.findViewById<View>(R.id.done).performClick()
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val added = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["link"]?.asString == "http://b.example/new" }
        assertEquals(1L, added["cat"].asLong)
        assertEquals(4L, added["index"].asLong)
        home.onBackPressedDispatcher.onBackPressed()
        App.idleUntil("the new page listed") { pages.adapter1.count == 4 }
        // move the first page to the second place
        drag(pages, 0, 1)
        App.idleUntil("reordered") { TeServer.get("pages", ids[1])!!["index"].asLong == 0L }
        assertEquals(1L, TeServer.get("pages", ids[0])!!["index"].asLong)
        // drop the last page on the delete footer
        drag(pages, 3, null)
        App.idleUntil("deleted") { TeServer.get("pages", added["id"].asLong) == null }
        App.idleUntil("the page gone from the list") { pages.adapter1.count == 3 }
        assertNull(TeServer.get("pages", added["id"].asLong))
    }

    @Test
    fun addsASingleChoiceQuestionPageWithOneCorrectChoice() {
        val (id, _) = lecture("محاضرة الأسئلة", 1)
        val (home, pages) = openPages("محاضرة الأسئلة", 1)
        pages.view!!.findViewById<RecyclerView>(R.id.list1).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        App.idleFor(300)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        App.click(sheet, "تفاعلي")
        App.idleFor(200)
        App.click(sheet, "سؤال خيار واحد")
        App.idleUntil("the question editor") { current(home) is AddSingleChoiceFragment }
        val editor = current(home)!!.view!!
        editor.findViewById<EditText>(R.id.questionTitle).setText("كم يساوي 5 + 5؟")
        val rows = editor.findViewById<RecyclerView>(R.id.list)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        // a new question starts with two blank choices; none marked correct: refused
        assertEquals(2, rows.adapter!!.itemCount)
        row(0).findViewById<EditText>(R.id.text).setText("10")
        row(1).findViewById<EditText>(R.id.text).setText("11")
        editor.findViewById<View>(R.id.submit).performClick()
        assertEquals("يجب تحديد اجابة صحيحة", ShadowToast.getTextOfLatestToast())
        // marking the second choice unmarks the first: a single-choice question has one correct choice
        row(0).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        row(1).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        row(0).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["type"].asString == "SINGLE_CHOICE" }
        assertEquals("كم يساوي 5 + 5؟", page["title"].asString)
        assertEquals(2L, page["index"].asLong)
        val choices = page["choices"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("10" to true, "11" to false), choices.map { it["title"].asString to it["is_correct"].asBoolean })
    }
}
