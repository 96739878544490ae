/*
 * Tests of a lecture's pages screen and of each page editor, run against the test server.
 * lecture() seeds a lecture of LINK pages at indexes 1..n. openPages opens the class's lectures,
 * taps one, and waits until section 1's adapter holds the expected count. addPage taps the add row
 * that follows the pages and picks a type in the sheet. newPage chains these steps and waits for
 * the editor fragment of type T. drag calls the ItemTouchHelper callback directly, while picked
 * answers the pending activity-for-result with a file written to the cache dir. Each test submits
 * and then checks the saved page row, and file rows where there are any, on the server.
 */
package iq.alkafeel.smartschools.staff

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage_Table
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.lectures.TeLecturesListFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddBlanksFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddLinkFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddMultiChoiceFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddPDFFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddSingleChoiceFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddSlideFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddVideoFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddYoutubeFragment
import iq.alkafeel.smartschools.ui.staff.lectures.add.TeAddLecturePageFragment
import iq.alkafeel.smartschools.ui.staff.lectures.dialog.TextEditorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.OffsetDateTime

/** A lecture's pages (add, reorder, delete) and the page editors (link, YouTube, slide, file (PDF, video), single and multiple choice, blanks). */
@RunWith(AppTestRunner::class)
class TeLecturePagesTest {
    private fun current(home: AppCompatActivity): Fragment? = home.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** A lecture of teacher 21 (class 1, math) with link pages at indexes 1..[pages] of section 1; returns its id and the pages' ids. */
    private fun lecture(title: String, pages: Int): Pair<Long, List<Long>> {
        // The lecture is inserted first, because each page row needs its id.
        val id = TeServer.put("lectures", JsonObject().apply {
            addProperty("tpy_id", 21); addProperty("course_id", 1); add("class_ids", JsonArray().apply { add(1) }); add("student_ids", JsonArray())
            // The PAGES type makes the lecture open on the pages screen.
            addProperty("title", title); addProperty("type", "PAGES"); addProperty("visible", true); addProperty("content", "")
            addProperty("created_at", OffsetDateTime.now().toString()); addProperty("published_at", OffsetDateTime.now().toString())
        })["id"].asLong
        // pages = 0 gives an empty list, which the blanks test uses to seed its own page. With 3
        // the links get indexes 1, 2 and 3.
        return id to (1..pages).map { i -> TeServer.put("pages", JsonObject().apply {
            addProperty("lecture_id", id); addProperty("type", "LINK"); addProperty("index", i); addProperty("cat", 1); addProperty("link", "https://a.example/$i")
        })["id"].asLong }
    }

    private fun openPages(title: String, count: Int): Pair<AppCompatActivity, TeAddLecturePageFragment> {
        val home = TeServer.classLectures() as AppCompatActivity
        // The wait needs both the lectures list on top and the title rendered, since the list
        // fills asynchronously.
        App.idleUntil("the lectures") { current(home) is TeLecturesListFragment && title in App.texts(home) }
        App.click(home, title)
        // The wait is for the exact page count, so a screen that has loaded only part of the pages
        // does not pass.
        App.idleUntil("the pages") { (current(home) as? TeAddLecturePageFragment)?.adapter1?.count == count }
        return home to current(home) as TeAddLecturePageFragment
    }

    /** Drags page [from] of section 1 as a finger would: onto page [to], or onto the delete footer when [to] is null. */
    private fun drag(pages: TeAddLecturePageFragment, from: Int, to: Int?) {
        val list = pages.view!!.findViewById<RecyclerView>(R.id.list1)
        // ItemTouchHelper registers itself as an item decoration, so it is found among the list's
        // decorations. first() throws if none is attached.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // The private mCallback field is read by reflection, and the app's touch callback is then
        // driven without touch events.
        val cb = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val vh = list.findViewHolderForAdapterPosition(from)!!
        // Selecting with the drag state starts the drag, as a long press would.
        cb.onSelectedChanged(vh, ItemTouchHelper.ACTION_STATE_DRAG)
        App.idleFor(200)
        // For a reorder, onMove is called once with the target row's holder.
        if (to != null) cb.onMove(list, vh, list.findViewHolderForAdapterPosition(to)!!)
        else {
            // The delete footer is the last item of the adapter.
            val footer = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
            // dX and dY are the offsets from the dragged row to the footer. For example, a row at
            // top 100 and a footer at top 600 give dY 500, so the drawn row sits over the footer.
            // isCurrentlyActive is true, as during a live drag.
            cb.onChildDraw(Canvas(), list, vh, (footer.left - vh.itemView.left).toFloat(), (footer.top - vh.itemView.top).toFloat(), ItemTouchHelper.ACTION_STATE_DRAG, true)
        }
        // clearView ends the drag, and the test then waits for the server to reflect the drop.
        cb.clearView(list, vh)
    }

    /**
     * Its components are destructured in order in the tests, as in val (id, home, _, editor).
     */
    private data class NewPage(val id: Long, val home: AppCompatActivity, val pages: TeAddLecturePageFragment, val editor: View)

    /** A new lecture of one page, its pages screen, and the editor that adding a page of this type opens. */
    private inline fun <reified T : Fragment> newPage(title: String, type: String, tab: String? = null): NewPage {
        /**
         * The lecture has one seeded page at index 1, so each new page is expected at index 2.
         */
        val (id, _) = lecture(title, 1)
        val (home, pages) = openPages(title, 1)
        addPage(pages, type, tab)
        App.idleUntil("the ${T::class.java.simpleName} editor") { current(home) is T }
        /**
         * The editor's root view is returned because the tests only look up views by id inside it.
         */
        return NewPage(id, home, pages, current(home)!!.view!!)
    }

    /** Opens the page-type sheet on section 1 of the lecture's pages and taps [type] (in its tab [tab] when given). */
    private fun addPage(pages: TeAddLecturePageFragment, type: String, tab: String? = null) {
        // The add row sits at position adapter1.count, right after the last page of section 1.
        pages.view!!.findViewById<RecyclerView>(R.id.list1).findViewHolderForAdapterPosition(pages.adapter1.count)!!.itemView.performClick()
        App.idleFor(300)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Question types sit under a tab of the sheet, which has to be selected before the type is
        // visible.
        if (tab != null) { App.click(sheet, tab); App.idleFor(200) }
        App.click(sheet, type)
        App.idleFor(300)
    }

    /** The device's document picker returning the file [name] the teacher chose (the picker copies it to shared storage, which the user has allowed). */
    private fun picked(home: AppCompatActivity, name: String, bytes: ByteArray) {
        App.idleFor(200)
        // Storage write access is granted before the result arrives, as the picked file is copied
        // to shared storage.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // This takes the picker intent the app started for a result, so the reply matches that
        // request.
        val started = shadowOf(home).nextStartedActivityForResult
        val f = File(home.cacheDir, name).apply { writeBytes(bytes) }
        // The cache file's URI is sent back as the result data with RESULT_OK, as a picker would
        // return it.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
    }

    @Test
    fun addsReordersAndDeletesPages() {
        val (id, ids) = lecture("محاضرة الصفحات", 3)
        val (home, pages) = openPages("محاضرة الصفحات", 3)
        // add a web-link page at the end of section 1
        val list = pages.view!!.findViewById<RecyclerView>(R.id.list1)
        // Tapping the row after the last page opens the page-type sheet.
        list.findViewHolderForAdapterPosition(pages.adapter1.count)!!.itemView.performClick()
        App.idleFor(300)
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "رابط ويب")
        App.idleUntil("the link editor") { current(home) is AddLinkFragment }
        val editor = current(home)!!.view!!
        // Submitting without a link must be refused with the app's toast.
        editor.findViewById<View>(R.id.submit).performClick()
        assertEquals(home.getString(R.string.tos_must_add_link), ShadowToast.getTextOfLatestToast())
        // The link field opens an input dialog instead of taking typed text.
        editor.findViewById<View>(R.id.link).performClick()
        App.idleFor(200)
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.text).setText("b.example/new")
        input.findViewById<View>(R.id.done).performClick()
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val added = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["link"]?.asString == "http://b.example/new" }
        // cat 1 is section 1, the section whose add row was tapped.
        assertEquals(1L, added["cat"].asLong)
        // The seeded pages hold indexes 1 to 3, so the new page takes 4.
        assertEquals(4L, added["index"].asLong)
        home.onBackPressedDispatcher.onBackPressed()
        // Going back to the pages screen reloads it with four rows.
        App.idleUntil("the new page listed") { pages.adapter1.count == 4 }
        // move the first page to the second place
        drag(pages, 0, 1)
        // After the move the pages are renumbered from 0: the former second page gets index 0 and
        // the former first gets 1, although they were seeded as 2 and 1.
        App.idleUntil("reordered") { TeServer.get("pages", ids[1])!!["index"].asLong == 0L }
        assertEquals(1L, TeServer.get("pages", ids[0])!!["index"].asLong)
        // drop the last page on the delete footer
        drag(pages, 3, null)
        App.idleUntil("deleted") { TeServer.get("pages", added["id"].asLong) == null }
        App.idleUntil("the page gone from the list") { pages.adapter1.count == 3 }
        assertNull(TeServer.get("pages", added["id"].asLong))
        // and from the lecture kept on the device
        assertNull(SQLite.select().from(TeLecturePage::class.java).where(TeLecturePage_Table.id.eq(added["id"].asLong)).querySingle())
    }

    @Test
    fun addsASingleChoiceQuestionPageWithOneCorrectChoice() {
        // The single-choice type is reached through the tab for interactive question types.
        val (id, home, _, editor) = newPage<AddSingleChoiceFragment>("محاضرة الأسئلة", "سؤال خيار واحد", "تفاعلي")
        editor.findViewById<EditText>(R.id.questionTitle).setText("كم يساوي 5 + 5؟")
        val rows = editor.findViewById<RecyclerView>(R.id.list)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        // a new question starts with two blank choices; none marked correct: refused
        assertEquals(2, rows.adapter!!.itemCount)
        row(0).findViewById<EditText>(R.id.text).setText("10")
        row(1).findViewById<EditText>(R.id.text).setText("11")
        editor.findViewById<View>(R.id.submit).performClick()
        // A submit with no choice marked correct is refused.
        assertEquals("يجب تحديد اجابة صحيحة", ShadowToast.getTextOfLatestToast())
        // marking the second choice unmarks the first: a single-choice question has one correct choice
        row(0).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        row(1).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        row(0).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        // unmarking the correct choice and marking it again leaves it correct
        row(0).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        row(0).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["type"].asString == "SINGLE_CHOICE" }
        assertEquals("كم يساوي 5 + 5؟", page["title"].asString)
        // This is index 2, after the one seeded page.
        assertEquals(2L, page["index"].asLong)
        val choices = page["choices"].asJsonArray.map { it.asJsonObject }
        // Choices are saved in row order, each with its correctness flag.
        assertEquals(listOf("10" to true, "11" to false), choices.map { it["title"].asString to it["is_correct"].asBoolean })
    }

    @Test
    fun addsAPdfPageWithThePickedFileOnly() {
        val (id, home, pages, editor) = newPage<AddPDFFragment>("محاضرة الملفات", "PDF")
        editor.findViewById<View>(R.id.submit).performClick()
        // Submitting with no file is refused with the PDF toast.
        assertEquals(home.getString(R.string.tos_must_add_pdf), ShadowToast.getTextOfLatestToast())
        // Every pick taps the choose button first, so that the app starts the picker intent which
        // picked() then answers.
        fun pick(name: String, bytes: ByteArray) {
            editor.findViewById<View>(R.id.chooseFile).performClick()
            picked(home, name, bytes)
        }
        pick("notes.txt", "نص".toByteArray())
        // A file with a .txt name is refused with a toast.
        App.idleUntil("a text file refused") { ShadowToast.showedToast("صيغة الملف غير مدعوم!") }
        // These 15 bytes begin with the PDF header, so a PDF-only check on the picked file can
        // accept them.
        val pdf = "%PDF-1.4\n%%EOF\n".toByteArray()
        pick("lesson.pdf", pdf)
        // The idle gives the app time to copy and attach the picked file before submit.
        App.idleFor(500)
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["type"].asString == "PDF" }
        assertEquals(2L, page["index"].asLong)
        // The page's file field holds the id of a file row that points back to the page through
        // model_id and records the uploaded size.
        val file = TeServer.get("files", page["file"].asLong)!!
        assertEquals(page["id"].asLong, file["model_id"].asLong)
        assertEquals(pdf.size.toLong(), file["size"].asLong)
        home.onBackPressedDispatcher.onBackPressed()
        // The pages screen then lists two pages, the seeded one and the new one.
        App.idleUntil("the new page listed") { pages.adapter1.count == 2 }
    }

    @Test
    fun addsAVideoPageWithAFileFromTheAttachSheet() {
        val (id, home, _, editor) = newPage<AddVideoFragment>("محاضرة الفديو", "مقطع فديو")
        editor.findViewById<View>(R.id.submit).performClick()
        assertEquals(home.getString(R.string.tos_must_add_video), ShadowToast.getTextOfLatestToast())
        // For video, the choose button opens an attach sheet first, and its choose_files entry
        // starts the picker.
        editor.findViewById<View>(R.id.chooseFile).performClick()
        App.idleFor(200)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choose_files).performClick()
        // 64 bytes with values 0 to 63 stand in as the video content, and their count is the size
        // checked at the end.
        val video = ByteArray(64) { it.toByte() }
        picked(home, "lesson.mp4", video)
        App.idleFor(500)
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["type"].asString == "VIDEO" }
        assertEquals(video.size.toLong(), TeServer.get("files", page["file"].asLong)!!["size"].asLong)
    }

    @Test
    fun addsAMultipleChoicePageWithSeveralCorrectChoicesAndNoEmptyOne() {
        // The multiple-choice type is also under the interactive tab.
        val (id, home, _, editor) = newPage<AddMultiChoiceFragment>("محاضرة المتعدد", "سؤال خيارات متعددة", "تفاعلي")
        editor.findViewById<EditText>(R.id.questionTitle).setText("أي الأعداد زوجية؟")
        val rows = editor.findViewById<RecyclerView>(R.id.list)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        // typed as a user does: a choice's text is kept when its field loses the focus
        fun type(i: Int, text: String) = row(i).findViewById<EditText>(R.id.text).run { setText(text); onFocusChangeListener.onFocusChange(this, false) }
        type(0, "2"); type(1, "4")
        // This adds a third, empty choice row.
        editor.findViewById<View>(R.id.addAnswer).performClick()
        App.idleFor(200)
        // Unlike the single-choice editor, both rows stay marked.
        row(0).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        row(1).findViewById<View>(R.id.checkboxContainer).performClick()
        App.idleFor(100)
        // the third choice is still empty: refused by its number
        editor.findViewById<View>(R.id.submit).performClick()
        // The toast numbers choices from 1, so row index 2 is reported as choice 3.
        assertEquals("يرجى ادخال نص الخيار رقم 3", ShadowToast.getTextOfLatestToast())
        type(2, "5")
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["type"].asString == "MULTI_CHOICE" }
        assertEquals("أي الأعداد زوجية؟", page["title"].asString)
        val choices = page["choices"].asJsonArray.map { it.asJsonObject }
        // Choices are saved in row order with their flags; the empty-text check ran before any
        // save.
        assertEquals(listOf("2" to true, "4" to true, "5" to false), choices.map { it["title"].asString to it["is_correct"].asBoolean })
    }

    @Test
    fun addsAYoutubePageOnlyWithAVideoLink() {
        val (id, home, _, editor) = newPage<AddYoutubeFragment>("محاضرة يوتيوب", "يوتويب")
        editor.findViewById<View>(R.id.submit).performClick()
        assertEquals(home.getString(R.string.tos_must_add_youtube), ShadowToast.getTextOfLatestToast())
        fun enter(link: String) {
            editor.findViewById<View>(R.id.link).performClick()
            App.idleFor(200)
            val input = ShadowDialog.getLatestDialog()
            input.findViewById<EditText>(R.id.text).setText(link)
            input.findViewById<View>(R.id.done).performClick()
        }
        // a link without a video id is refused
        enter("a.example/watch")
        assertEquals("يرجى ادخال رابط يوتيوب صحيح", ShadowToast.getTextOfLatestToast())
        enter("youtu.be/dQw4w9WgXcQ")
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["type"].asString == "YOUTUBE" }
        assertEquals("https://youtu.be/dQw4w9WgXcQ", page["link"].asString)
        assertEquals(2L, page["index"].asLong)
    }

    @Test
    fun addsASlidePageOfATextAndAYoutubeVideo() {
        val (id, _) = lecture("محاضرة الشرائح", 1)
        val (home, pages) = openPages("محاضرة الشرائح", 1)
        // The slide type is taken from the first tab, so no tab argument is needed.
        addPage(pages, "صفحة مرنة")
        App.idleUntil("the slide editor") { current(home) is AddSlideFragment }
        val slide = current(home) as AddSlideFragment
        val editor = slide.view!!
        editor.findViewById<View>(R.id.submit).performClick()
        // An empty slide is refused.
        assertEquals(home.getString(R.string.tos_must_add_items_to_slide), ShadowToast.getTextOfLatestToast())
        // the list's footer offers the kinds of item
        fun addItem(kind: String) {
            val list = editor.findViewById<RecyclerView>(R.id.list)
            list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
            App.idleFor(200)
            App.click(ShadowDialog.getLatestDialog().window!!.decorView, kind)
            App.idleFor(300)
        }
        addItem("نص")
        // The text editor opens as a child dialog fragment of the slide editor.
        val textDialog = slide.childFragmentManager.fragments.first { it is TextEditorDialog } as TextEditorDialog
        // the editor's window keeps its size when the keyboard opens
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, textDialog.dialog!!.window!!.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
        val texts = textDialog.view!!
        // field returns the first EditText found depth first inside the dialog's view.
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(texts)!!.setText("مقدمة الدرس")
        // The done button is clicked by its text.
        App.click(texts, "تم")
        App.idleFor(200)
        // A YouTube item opens the same link input dialog as the link editors.
        addItem("يوتيوب")
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.text).setText("youtu.be/dQw4w9WgXcQ")
        input.findViewById<View>(R.id.done).performClick()
        App.idleFor(200)
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.rows("pages").first { it["lecture_id"].asLong == id && it["type"].asString == "SLIDE" }
        val items = page["slide_items"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("TEXT", "YOUTUBE"), items.map { it["type"].asString })
        // The text item is stored as HTML, so it is parsed and trimmed before it is compared with
        // the typed plain text.
        assertEquals("مقدمة الدرس", Html.fromHtml(items[0]["text"].asString, Html.FROM_HTML_MODE_LEGACY).toString().trim())
        // The item's link is kept exactly as typed, with no scheme added, unlike the YouTube
        // page's link.
        assertEquals("youtu.be/dQw4w9WgXcQ", items[1]["youtube_link"].asString)
    }

    @Test
    fun editsABlanksPageKeepingItsBlanksAndAddingOne() {
        // With no seeded link pages, the blanks page is the lecture's only page.
        val (id, _) = lecture("محاضرة الفراغات", 0)
        // The random uuid ties the blank tag in the content to its value entry.
        val uuid = java.util.UUID.randomUUID().toString()
        val blanks = TeServer.put("pages", JsonObject().apply {
            addProperty("lecture_id", id); addProperty("type", "BLANKS"); addProperty("index", 1); addProperty("cat", 1)
            // The content holds only an empty blank tag carrying the uuid, while the answer sits
            // in values under the same uuid.
            addProperty("content", "<xml>تشرق <blank uuid=\"$uuid\"></blank> من الشرق</xml>")
            add("values", JsonArray().apply { add(JsonObject().apply { addProperty("id", 1); addProperty("content", "الشمس"); addProperty("uuid", uuid) }) })
        })
        // new blanks pages can't be added (the type is off in the sheet); a stored one opens in its editor
        val (home, pages) = openPages("محاضرة الفراغات", 1)
        // Tapping the stored page at position 0 opens its editor.
        pages.view!!.findViewById<RecyclerView>(R.id.list1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        App.idleUntil("the blanks editor") { current(home) is AddBlanksFragment }
        val editor = current(home)!!.view!!
        val text = editor.findViewById<EditText>(R.id.text)
        // The editor shows the text with each blank replaced by its answer.
        App.idleUntil("the stored text") { text.text.toString() == "تشرق الشمس من الشرق" }
        // with nothing selected the answer is asked for and put at the cursor
        text.setSelection(text.length())
        editor.findViewById<View>(R.id.addBlank).performClick()
        App.idleFor(200)
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.text).setText("صباحا")
        input.findViewById<View>(R.id.done).performClick()
        // The new answer is inserted at the cursor after a space.
        assertEquals("تشرق الشمس من الشرق صباحا", text.text.toString())
        editor.findViewById<View>(R.id.submit).performClick()
        App.idleUntil("the page saved") { ShadowToast.showedToast(home.getString(R.string.tos_save_done)) }
        val page = TeServer.get("pages", blanks["id"].asLong)!!
        // correct_answer writes each blank with its answer inline and without the uuid attribute.
        assertEquals("<xml>تشرق <blank>الشمس</blank> من الشرق <blank>صباحا</blank></xml>", page["correct_answer"].asString)
        // values lists the answers in the order of their blanks, with the kept one before the
        // added one.
        assertEquals(listOf("الشمس", "صباحا"), page["values"].asJsonArray.map { it.asJsonObject["content"].asString })
    }
}
