/*
 * Drives the student's electronic lecture screens end to end through the UI and checks both what
 * they show and the rows the reader writes back. Each test logs in as s1-st1, opens the lectures
 * menu, picks the mathematics course and then a lecture by its title, waiting at each step for the
 * named fragment to show the awaited text. Two tests call St.put with JSON rows before logging in,
 * and their later checks look for exactly those titles, ids and files on screen. Results are
 * confirmed by polling stored rows or the latest toast with App.idleUntil, never by a fixed count
 * of frames.
 */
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
import android.content.ClipData
import android.content.Intent
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.DragEvent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StLecturesTest {
    /**
     * True once any row of the given table pairs the given page_id with spy_id 11, so one helper
     * covers both page_views and lecture_answers.
     */
    private fun answered(table: String, page: Long) = St.rows(table).any { it["page_id"].asLong == page && it["spy_id"].asLong == 11L }

    @Test
    fun readsALectureAndAnswersItsQuestion() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "المحاضرات")
        App.click(StudentB.await<LectureCoursesFragment>(home, "الرياضيات"), "الرياضيات")
        App.click(StudentB.await<LecturesFragment>(home, "الجمع والطرح"), "الجمع والطرح")
        val reader = StudentB.await<LectureReadFragment>(home, "الجمع هو ضم عددين معاً")
        // Page 1's view must be recorded before tapping next, so the two page views are checked
        // one after the other.
        App.idleUntil("the first page seen") { answered("page_views", 1) }
        App.click(reader, "التالي")
        StudentB.await<LectureReadFragment>(home, "كم يساوي 2 + 2؟")
        App.idleUntil("the second page seen") { answered("page_views", 2) }
        // the pager keeps the pages beside the shown one: answer on the question's own page
        var page: View = App.find(reader, "كم يساوي 2 + 2؟")!!
        // Walks up the parents from the question text until a PageBaseView is reached, so the
        // clicks on "4" and the save button hit only that page and not a neighbour kept by the
        // pager.
        while (page !is PageBaseView) page = page.parent as View
        App.click(page, "4")
        App.click(page, "حفظ")
        // The saved answer must belong to page 2, the question page; the toast is checked
        // afterwards.
        App.idleUntil("the answer saved") { answered("lecture_answers", 2) }
        App.idleUntil("the saved toast") { ShadowToast.getTextOfLatestToast() == "تم الحفظ" }
    }

    @Test
    fun showsAnAnsweredQuestionWithItsChoices() {
        // A timestamp one day in the past, in ISO offset format, used for both created_at and
        // published_at so the dates lie before the test runs.
        val d = java.time.OffsetDateTime.now().minusDays(1).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // The lecture id is read from the object the put returns and then wired into the page and
        // answer rows below.
        val lecture = St.put("lectures", JsonParser.parseString("""{"tpy_id": 21, "course_id": 1, "class_ids": [1], "student_ids": [], "title": "مراجعة الضرب", "content": "", "type": "PAGES",
            "visible": true, "created_at": "$d", "published_at": "$d", "end_date": null}""").asJsonObject)["id"].asLong
        val page = St.put("pages", JsonParser.parseString("""{"lecture_id": $lecture, "index": 0, "cat": 0, "type": "SINGLE_CHOICE", "title": "كم يساوي 3 × 2؟", "show_results": true,
            "choices": [{"id": 1, "title": "5", "is_correct": false}, {"id": 2, "title": "6", "is_correct": true}]}""").asJsonObject)["id"].asLong
        // The answer ties spy_id 11 to this page with choice id 2, the one flagged is_correct.
        St.put("lecture_answers", JsonParser.parseString("""{"page_id": $page, "lecture_id": $lecture, "spy_id": 11, "choice_ids": [2], "is_correct": true}""").asJsonObject)
        val home = App.login("s1-st1")
        StudentB.menu(home, "المحاضرات")
        App.click(StudentB.await<LectureCoursesFragment>(home, "الرياضيات"), "الرياضيات")
        App.click(StudentB.await<LecturesFragment>(home, "مراجعة الضرب"), "مراجعة الضرب")
        val reader = StudentB.await<LectureReadFragment>(home, "كم يساوي 3 × 2؟")
        // answered, with results shown: read-only, yet its choices show
        App.idleUntil("the choices") { App.find(reader, "5") != null && App.find(reader, "6") != null }
    }

    @Test
    fun pagesThroughEachPageTypeAndFillsTheBlank() {
        val url = "https://app.campus.example/files/"
        val d = java.time.OffsetDateTime.now().minusDays(1).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // Four file rows with ids 91 to 94; the extension is the text after the first dot, so
        // "pano.jpg" gives "jpg".
        for ((id, name) in listOf(91 to "pano.jpg", 92 to "lesson.pdf", 93 to "voice.mp3", 94 to "clip.mp4"))
            St.put("files", JsonParser.parseString("""{"id": $id, "name": "$name", "file_name": "$name", "extension": "${name.substringAfter('.')}", "mime_type": "application/octet-stream", "size": 20}""").asJsonObject)
        St.put("lectures", JsonParser.parseString("""{"id": 91, "tpy_id": 21, "course_id": 1, "class_ids": [1], "student_ids": [], "title": "أنواع الصفحات", "content": "", "type": "PAGES",
            "visible": true, "created_at": "$d", "published_at": "$d", "end_date": null}""").asJsonObject)
        val pages = listOf("""{"type": "LINK", "link": "https://example.org/lesson"}""", """{"type": "YOUTUBE", "link": "https://www.youtube.com/watch?v=abcdefghijk"}""",
            """{"type": "IMAGE360", "image": 91}""", """{"type": "PDF", "file": 92}""", """{"type": "AUDIO", "file": 93}""", """{"type": "VIDEO", "file": 94}""",
            """{"type": "BLANKS", "content": "<xml>ثلاثة زائد واحد يساوي <blank uuid=\"6f1c1f1e-0000-4000-8000-000000000091\"></blank></xml>",
               "values": [{"id": 91, "content": "أربعة", "uuid": "6f1c1f1e-0000-4000-8000-000000000091"}]}""")
        // Each page gets id 91 + i, lecture 91 and index i: LINK is page 91 and the seventh page,
        // BLANKS, is 97, which is why the final check looks for page_id 97.
        pages.forEachIndexed { i, p -> St.put("pages", JsonParser.parseString(p).asJsonObject.apply { addProperty("id", 91 + i); addProperty("lecture_id", 91); addProperty("index", i); addProperty("cat", 0) }) }
        val home = App.login("s1-st1")
        StudentB.menu(home, "المحاضرات")
        App.click(StudentB.await<LectureCoursesFragment>(home, "الرياضيات"), "الرياضيات")
        App.click(StudentB.await<LecturesFragment>(home, "أنواع الصفحات"), "أنواع الصفحات")
        // The reader is awaited by the link's URL because the first page shows it.
        val reader = StudentB.await<LectureReadFragment>(home, "https://example.org/lesson")
        val pager = reader.findViewById<ViewPager2>(R.id.viewPager)
        // Polls until the pager's inner RecyclerView has a holder bound at the current item, then
        // returns it; its type shows which kind of page is displayed.
        fun shown(): Any { var h: Any? = null; App.idleUntil("page ${pager.currentItem}") { h = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem); h != null }; return h!! }
        // Taps next and waits until currentItem is one lower than before and scrolling has
        // settled, then returns the holder now shown.
        fun next(): Any { val at = pager.currentItem; App.click(reader, "التالي"); App.idleUntil("page ${at - 1}") { pager.currentItem == at - 1 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }; return shown() }
        val link = shown() as LinkViewHolder
        // The link page must have loaded its URL into its WebView, read back through the
        // Robolectric shadow.
        assertEquals("https://example.org/lesson", shadowOf(link.webView).lastLoadedUrl)
        assertTrue(next() is YoutubeViewHolder)
        val pano = next() as PanoramaViewHolder
        pano.imageView16R9.performClick()
        // the viewer gets the image's URL and stays open
        val viewer = App.awaitNext(home) as iq.alkafeel.smartschools.ui.general.activities.PanoramaViewActivity
        // The expected URL is the base followed by file id and name, here url + "91/pano.jpg".
        assertEquals(url + "91/pano.jpg", viewer.intent.getStringExtra("url"))
        assertTrue(!viewer.isFinishing)
        assertTrue(next() is PDFViewHolder)
        // Audio and video pages both use VideoAudioViewHolder; each player's current item must
        // point at the base plus id and name, file 93 and then 94.
        for (f in listOf("93/voice.mp3", "94/clip.mp4"))
            assertEquals(url + f, (next() as VideoAudioViewHolder).playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        val blanks = next() as BlanksViewHolder
        // The holder's textView is read by reflection.
        val text = ReflectionHelpers.getField<android.widget.TextView>(blanks, "textView")
        // Waits for the text, its Spanned type and a laid-out Layout, because the drag point below
        // is computed from that layout.
        App.idleUntil("the blank shown") { text.text.contains("ثلاثة زائد واحد") && text.text is Spanned && text.layout != null }
        val spanned = text.text as Spanned
        // Picks the blank among the UnderlineSpans by its simple class name; first() throws if
        // none is found.
        val blank = spanned.getSpans(0, spanned.length, UnderlineSpan::class.java).first { it.javaClass.simpleName == "BlankSpan" }
        // x is the horizontal position of the blank's first character and y the top of its line
        // plus one pixel, so the point falls inside the blank's line.
        val x = text.layout.getPrimaryHorizontal(spanned.getSpanStart(blank)); val y = text.layout.getLineTop(text.layout.getLineForOffset(spanned.getSpanStart(blank))) + 1f
        // The clip carries an Intent with value id 91, its content and position 0, matching the
        // page's only value.
        val drop = ClipData("v", arrayOf("text/intent"), ClipData.Item(Intent().putExtra("id", 91L).putExtra("content", "أربعة").putExtra("position", 0)))
        for (a in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP)) {
            // DragEvent offers no public constructor, so each event is obtained and its action,
            // coordinates and clip set by reflection; the four actions go out in drag order,
            // ending with the drop.
            val e = ReflectionHelpers.callStaticMethod<DragEvent>(DragEvent::class.java, "obtain")
            ReflectionHelpers.setField(e, "mAction", a); ReflectionHelpers.setField(e, "mX", x); ReflectionHelpers.setField(e, "mY", y); ReflectionHelpers.setField(e, "mClipData", drop)
            text.dispatchDragEvent(e)
        }
        // A short pause before saving.
        App.idleFor(300)
        App.click(blanks.itemView, "حفظ")
        // The saved answer must contain the blank's uuid ending.
        App.idleUntil("the blanks saved") { St.rows("lecture_answers").any { it["page_id"].asLong == 97L && it["spy_id"].asLong == 11L && it["answer"]?.asString?.contains("000000000091") == true } }
    }
}
