/*
 * Robolectric tests of the teacher's ratings screen for class الأول - أ in mathematics. open()
 * reaches it through TeServer.openClass, then searches every fragment, nested ones included, for a
 * resumed AssessmentFragment. The tests drive the screen's floating-button menu into rating
 * several students at once, the document view with its charts, and the PDF export. What the UI
 * shows or sends is compared with rows from TeServer.rows. Expected chart values are computed from
 * those same rows, so they follow whatever ratings the server holds rather than fixed counts.
 */
package iq.alkafeel.smartschools.staff

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.github.mikephil.charting.data.PieEntry
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import iq.alkafeel.filesloader.DownloadItem
import iq.alkafeel.smartschools.R
import iq.alkafeel.utils.globals.Constants
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.assessment.AssessmentFragment
import iq.alkafeel.smartschools.ui.staff.assessment.TeAssessmentViewAsDocFragment
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole drawer menu
class TeAssessmentTest {
    /**
     * Depth-first: each fragment comes before everything under its child manager, so fragments
     * hosted inside other fragments are found too. The recursion ends at managers with no
     * fragments.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Climbs from the matched name to the first ancestor that contains R.id.checkBox, which is the
     * student's row. It throws if the name is not shown at all.
     */
    private fun row(root: View, name: String): View {
        var v: View = App.find(root, name)!!
        while (v.findViewById<View>(R.id.checkBox) == null) v = v.parent as View
        return v
    }

    /** Logs in as s1-te1 and opens the ratings of class الأول - أ (الرياضيات) through the menu and the class picker. */
    private fun open(): Pair<TeMainActivity, AssessmentFragment> {
        val home = TeServer.openClass("التقييمات") as TeMainActivity
        var list: AssessmentFragment? = null
        TeServer.await(home, "the class's ratings") {
            // Only a resumed instance counts, so an AssessmentFragment that is not in the
            // foreground is skipped.
            list = all(home.supportFragmentManager).filterIsInstance<AssessmentFragment>().firstOrNull { it.isResumed }
            // The wait ends only once the list shows a known student, which shows the ratings list
            // has loaded.
            list?.view?.let { App.find(it, "زينب حسن") } != null
        }
        return home to list!!
    }

    @Test
    fun ratesSeveralStudentsAtOnce() {
        val (home, list) = open()
        // the screen shows its menu item's name as the app bar's title
        assertEquals("التقييمات", home.findViewById<TextView>(R.id.st_toolbar_title).text.toString())
        list.binding.fab.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_add_multi_rating).performClick()
        App.idleFor(300)
        // Counts one student's rows with course 1, type 3 and value 3. Comparing counts before and
        // after, not absolute numbers, keeps the test valid when such rows already exist; e.g. [2,
        // 0] must become [3, 1].
        fun rated(spy: Long) = TeServer.rows("ratings").filter { it["spy_id"].asLong == spy && it["course_id"].asLong == 1L && it["type"].asLong == 3L && it["value"].asLong == 3L }.size
        val before = listOf(rated(11), rated(12))
        // Ticking rows brings up the sticky section, whose button opens the rating form for the
        // selection.
        for (name in listOf("أحمد علي", "زينب حسن")) row(list.requireView(), name).findViewById<View>(R.id.checkBox).performClick()
        App.idleFor(300)
        assertTrue(list.binding.stickySection.isShown)
        list.binding.stickyBtn.performClick()
        var sheet: Fragment? = null
        // The form sheet is looked up by tag on each check because it attaches only after the
        // click.
        App.idleUntil("the rating form") { sheet = list.childFragmentManager.findFragmentByTag("fragment_add_students_rating"); sheet?.view != null }
        val form = sheet!!.requireView()
        assertEquals("الرياضيات", form.findViewById<AutoCompleteTextView>(R.id.courseAutoComplete).text.toString())
        val box = form.findViewById<AutoCompleteTextView>(R.id.ratingAutoComplete)
        // The grade is picked only once the rating box lists all five choices.
        App.idleUntil("the ratings") { box.adapter != null && box.adapter.count == 5 }
        // This grade is stored as value 3, the value rated() counts; it is also index 3 in the
        // grades list used by the charts test.
        pick(box, "متوسط")
        form.findViewById<View>(R.id.send_rating_button).performClick()
        App.idleUntil("the ratings on the server") { listOf(rated(11), rated(12)) == before.map { it + 1 } }
    }

    @Test
    fun theScreenIsRebuiltWhileTheRatingSheetShows() {
        val (home, list) = open()
        list.binding.fab.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_add_multi_rating).performClick()
        App.idleFor(300)
        row(list.requireView(), "أحمد علي").findViewById<View>(R.id.checkBox).performClick()
        App.idleFor(300)
        list.binding.stickyBtn.performClick()
        App.idleUntil("the rating form") { list.childFragmentManager.findFragmentByTag("fragment_add_students_rating")?.view != null }
        // the phone turns: the activity is rebuilt from its saved state, the sheet with it
        home.recreate()
        App.idleFor(300)
        assertTrue(home.isDestroyed)
    }

    @Test
    fun chartsShowTheClassRatings() {
        // an older, lower rating of a student listed after the one rated later
        TeServer.put("ratings", JsonObject().apply {
            addProperty("spy_id", 19); addProperty("tpy_id", 21); addProperty("course_id", 1); addProperty("type", 3); addProperty("value", 1)
            addProperty("note", ""); addProperty("created_at", java.time.OffsetDateTime.now().minusDays(5).toString())
        })
        // The extra rating is put before open(), so the screen loads it with the rest.
        val (home, list) = open()
        list.binding.fab.performClick()
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "عرض كمستند")
        var doc: TeAssessmentViewAsDocFragment? = null
        TeServer.await(home, "the charts") {
            doc = home.supportFragmentManager.findFragmentById(R.id.base_main_frame) as? TeAssessmentViewAsDocFragment
            // The pie chart having data is taken as the sign the charts have been filled.
            doc?.view != null && doc!!.binding.chartHeader.pieChart.data != null
        }
        // what the server holds for the class's students: their ratings of this course and their general ones
        val grades = listOf("", "ضعيف", "مقبول", "متوسط", "جيد", "ممتاز")
        val spys = TeServer.rows("spys").filter { it["class_id"].asLong == 1L }.map { it["id"].asLong }
        // Keeps the class's ratings that are for course 1 or are not of type 3. Type-3 ratings of
        // other courses are left out.
        val ratings = TeServer.rows("ratings").filter { it["spy_id"].asLong in spys && (it["course_id"].asLong == 1L || it["type"].asLong != 3L) }
        val counts = ratings.groupingBy { grades[it["value"].asInt] }.eachCount()
        val header = doc!!.binding.chartHeader
        // The total field shows the number of the class's students, not the number of ratings.
        assertEquals(spys.size.toString(), header.totalRatings.text.toString())
        // the ratings rose over time
        assertEquals("increasing", header.trendText.text.toString())
        // The pie's centre text holds the number of matching ratings on its second line.
        assertEquals("إجمالي التقييمات\n${ratings.size}", header.pieChart.centerText.toString())
        assertEquals(counts.map { "${it.key} (${it.value})" }.toSet(), header.pieChart.data.dataSet.entries.map { (it as PieEntry).label }.toSet())
        // the bars: one set per grade, each grade's count over the periods
        fun bars() = header.barChart.data.sets().associate { it.label to it.entries.sumOf { e -> e.y.toDouble() }.toInt() }.filterValues { it > 0 }
        assertEquals(counts, bars())
        assertEquals("أسبوع 1", header.barChart.xAxis.valueFormatter.getFormattedValue(0f))
        // Tab 2 groups the bars by month. The x labels change, but each grade's total must stay
        // the same.
        header.timeRangeTabLayout.getTabAt(2)!!.select()
        assertEquals("شهر 1", header.barChart.xAxis.valueFormatter.getFormattedValue(0f))
        assertEquals(counts, bars())
    }

    @Test
    fun exportsTheRatingsAndOpensTheFile() {
        val (home, list) = open()
        // The device id is set in Robolectric's settings before the export starts downloading.
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718") // a phone's id, sent with each download
        list.binding.fab.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_export_pdf).performClick()
        var item: DownloadItem? = null
        // Searches the dialog's view tree depth-first; if there are several DownloadItems, the
        // last one visited is kept.
        fun walk(v: View) { if (v is DownloadItem) item = v else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        App.idleUntil("the export's download panel") { walk(ShadowDialog.getLatestDialog().window!!.decorView); item != null }
        // a tap downloads the export from the portal: a PDF with a line for each rating the school holds
        item!!.findViewById<View>(R.id.parentCard).performClick()
        // The download is expected as this file, in the directory returned by
        // Constants.getKfhpDocsFiles.
        val file = File(Constants.getKfhpDocsFiles(home), "export.")
        App.idleUntil("the export on the phone") { file.exists() }
        // ISO_8859_1 maps every byte to one char, so the binary PDF reads without decoding errors
        // and the searches work on raw bytes.
        val text = file.readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF"))
        // Each ratings row must yield exactly one PDF text line beginning "(student ", so the
        // match count equals the number of rows.
        assertEquals(TeServer.rows("ratings").size, Regex("T\\* \\(student ").findAll(text).count())
        // the next tap opens the file in a viewer the user picks
        while (shadowOf(home).nextStartedActivity != null) Unit // the notification permission's request, left unanswered
        item!!.findViewById<View>(R.id.parentCard).performClick()
        var chooser: Intent? = null
        // nextStartedActivity removes the entry it returns, so it is kept in chooser for the
        // assertions that follow.
        App.idleUntil("the viewer chooser") { chooser = shadowOf(home).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        assertTrue(chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString().endsWith("/export."))
    }
}
