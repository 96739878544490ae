/*
 * These tests cover attachments on articles, notifications and homeworks: full-screen images, the
 * gallery, video, download, share, the PDF viewer and a failing download. file() stores a file row
 * on the test server and returns its id; each test builds its records around those ids and removes
 * them in finally. tapLater waits before each image tap, because a tap made right away would be
 * dropped. Activities started by a tap are read in order from the shadow's queue or through
 * awaitNext, so each test first drains earlier ones it does not check.
 */
package iq.alkafeel.smartschools.general

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.jude.easyrecyclerview.EasyRecyclerView
import iq.alkafeel.filesloader.DownloadItem
import iq.alkafeel.filesloader.p.PdfViewerDialog
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.staff.TeServer
import iq.alkafeel.smartschools.student.St
import iq.alkafeel.smartschools.student.St.open
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.home_work.AddHomeworkFragment
import iq.alkafeel.smartschools.ui.staff.home_work.HomeworksFragment
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationsFragment
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.utils.globals.Constants
import iq.alkafeel.utils.image_handler.ImageViewActivity
import iq.alkafeel.utils.image_handler.SlidingImagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.OffsetDateTime

/** Attachments open full screen (one image, a gallery), as PDF in the app's viewer, download and share. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class GeFilesTest {
    /** A file on the server (served back under /files/<id>/<name>), of the record [modelId] of type [model]; returns its id. */
    private fun file(name: String, mime: String, model: String = "co", modelId: Long = 0) = TeServer.put("files", JsonParser.parseString(
        """{"name":"$name","file_name":"$name","mime_type":"$mime","size":22,"extension":"${name.substringAfter('.')}","model_type":"$model","model_id":$modelId}""").asJsonObject)["id"].asLong

    /** The open-on-tap throttle of the image's transformation starts when the view is made: a user's tap comes later. */
    private fun tapLater(v: View) { App.idleFor(600); v.performClick() }

    @Test
    fun articleImageGalleryAndVideoOpen() {
        // Two image files with the default model "co" and model id 0; the article refers to them
        // by id.
        val a = file("a.png", "image/png"); val b = file("b.png", "image/png")
        val title = "معرض الرسم ${System.nanoTime() % 10000}"
        // The seeded article's created_at is reused, so the new rows carry a date in the server's
        // own format.
        val now = TeServer.get("articles", 2)!!["created_at"].asString
        // Image a is the article's cover, and both a and b fill its strip of images.
        val article = TeServer.put("articles", JsonParser.parseString("""{"title":"$title","content":"لوحات الطلاب","created_at":"$now","updated_at":"$now",
            "views":0,"image":$a,"category_ids":[1],"files":[$a,$b]}""").asJsonObject)["id"].asLong
        val video = "https://app.campus.example/files/$a/trip.mp4"
        val withVideo = TeServer.put("articles", JsonParser.parseString("""{"title":"فيديو $title","content":"مشاهد من الرحلة","created_at":"$now","updated_at":"$now",
            "views":0,"video_url":"$video","category_ids":[1]}""").asJsonObject)["id"].asLong
        try {
            val home = App.login("s1-te1") as FragmentActivity
            TeServer.menu(home, "الأخبار")
            TeServer.await(home, "the news") { App.find(home.window.decorView, title) != null }
            App.click(home, title)
            TeServer.await(home, "the article") { App.find(home.window.decorView, "لوحات الطلاب") != null }
            while (shadowOf(home).nextStartedActivity != null) Unit // the notification permission's request, left unanswered

            tapLater(home.findViewById(R.id.st_article_read_image))
            val viewer = App.awaitNext(home) as ImageViewActivity
            // The viewer gets the file's server path; for a = 7 the url ends with /files/7/a.png.
            assertTrue(viewer.intent.getStringExtra("url")!!.endsWith("/files/$a/a.png"))
            App.idleUntil("the image") { viewer.findViewById<ImageView>(R.id.imageView).drawable != null && !viewer.findViewById<View>(R.id.progressBar).isShown }
            viewer.findViewById<View>(R.id.download).performClick()
            // The shadow only counts the request, so exactly one request proves the button queued
            // a download once.
            assertEquals(1, shadowOf(viewer.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
            viewer.findViewById<View>(R.id.share).performClick()
            var share: Intent? = null
            // Each poll takes one started activity. The share is a chooser, and its inner intent
            // must be ACTION_SEND.
            App.idleUntil("the share sheet") { share = shadowOf(viewer).nextStartedActivity; share != null }
            assertEquals(Intent.ACTION_SEND, share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

            // the strip's second image opens the gallery of all the article's images at its place
            val strip = home.findViewById<EasyRecyclerView>(R.id.st_article_read_images_list).recyclerView
            // The strip must hold both images before it is scrolled.
            App.idleUntil("the strip") { strip.adapter?.itemCount == 2 }
            // Scrolling by the strip's width brings the second image into view, so position 1 gets
            // a view holder.
            strip.scrollBy(strip.width, 0) // the user swipes along the strip
            App.idleUntil("its second image") { strip.findViewHolderForAdapterPosition(1) != null }
            tapLater(strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.imageView))
            val gallery = App.awaitNext(home) as SlidingImagesActivity
            assertEquals(2, gallery.intent.getStringArrayListExtra("urls")!!.size)
            // The gallery gets every url (two) and starts at index 1, the image that was tapped.
            assertEquals(1, gallery.intent.getIntExtra("index", -1))

            // an article's video plays in the app's player
            home.onBackPressedDispatcher.onBackPressed()
            TeServer.await(home, "the news again") { App.find(home.window.decorView, "فيديو $title") != null }
            App.click(home, "فيديو $title")
            TeServer.await(home, "the video's article") { App.find(home.window.decorView, "مشاهد من الرحلة") != null }
            home.findViewById<View>(R.id.st_article_read_image).performClick()
            val player = shadowOf(home).nextStartedActivity
            // For a video article, the same view starts the player with the video's url; class
            // name and url are checked together as one pair.
            assertEquals(StVideoPlayerActivity::class.java.name to video, player.component!!.className to player.getStringExtra("url"))
        } finally { TeServer.remove("articles", article); TeServer.remove("articles", withVideo) }
    }

    @Test
    fun notificationFilesDownloadAndOpenAPdfInTheViewerAndAFailedDownloadSaysSo() {
        // the device's id, sent with each download (Robolectric's device has none)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // Three files: a PDF with a unique name, an image, and a PDF whose row is removed later so
        // that its download fails.
        val pdf = file("sheet${System.nanoTime() % 100000}.pdf", "application/pdf"); val png = file("c.png", "image/png"); val gone = file("gone.pdf", "application/pdf")
        val title = "مرفقات ${System.nanoTime() % 10000}"
        // The notification carries the three files in this order. The test later expects its
        // DownloadItems in the same order: PDF, image, missing file.
        val id = TeServer.put("notifications", JsonParser.parseString("""{"tpy_id":21,"type":2,"title":"$title","message":"ملفات الدرس","class_ids":[1],"student_ids":[],
            "created_at":"${TeServer.get("notifications", 2)!!["created_at"].asString}","files":[$pdf,$png,$gone]}""").asJsonObject)["id"].asLong
        try {
            val home = St.home()
            val list = home.open<StNotificationsFragment>("التبليغات العلمية")
            App.idleUntil("the notifications") { App.find(list.requireView(), title) != null }
            App.click(list.requireView(), title)
            val show = App.awaitNext(home)
            val items = ArrayList<DownloadItem>()
            // Collects every DownloadItem in the window's view tree, depth first. The list is
            // cleared on each poll, so the count reflects one pass only.
            fun walk(v: View) { if (v is DownloadItem) items += v else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            App.idleUntil("the attachments") { items.clear(); walk(show.window.decorView); items.size == 3 }
            // The row is removed only after the screen lists it, so the item is still shown but
            // its download can no longer succeed.
            TeServer.remove("files", gone)

            // the PDF downloads on a tap, then opens in the app's viewer
            items[0].findViewById<View>(R.id.parentCard).performClick()
            val name = TeServer.get("files", pdf)!!["name"].asString
            // The download is expected under the app's documents folder, with the server's file
            // name.
            val local = File(Constants.getKfhpDocsFiles(show), name)
            App.idleUntil("the download") { local.exists() }
            assertEquals("stand-in file $name", local.readText())
            while (shadowOf(show).nextStartedActivity != null) Unit
            // A second tap on the file, now downloaded, opens it instead of downloading again.
            items[0].findViewById<View>(R.id.parentCard).performClick()
            val pdfView = App.awaitNext(show)
            assertTrue(pdfView is PdfViewerDialog)
            // The viewer gets the name without its extension and the extension apart;
            // "sheet123.pdf" gives ("sheet123", "pdf").
            assertEquals(name.substringBefore('.') to "pdf", pdfView.intent.getStringExtra("fileName") to pdfView.intent.getStringExtra("extension"))

            // an image opens the gallery of the notification's images
            tapLater(items[1].findViewById(R.id.attachment_image))
            val gallery = App.awaitNext(show) as SlidingImagesActivity
            // The gallery holds the notification's single image only; the PDFs are not in it.
            assertTrue(gallery.intent.getStringArrayListExtra("urls")!!.single().endsWith("/files/$png/c.png"))

            // a file gone from the server: the download fails and says so
            items[2].findViewById<View>(R.id.parentCard).performClick()
            App.idleUntil("the error") { ShadowToast.getTextOfLatestToast() == "حدث خطأ ما" }
            // A failed download must leave no local file behind.
            assertTrue(!File(Constants.getKfhpDocsFiles(show), "gone.pdf").exists())
        } finally { TeServer.remove("notifications", id) }
    }

    @Test
    fun aHomeworkFileTheTeacherKeepsAtTheDeleteQuestionStaysWithTheHomework() {
        // The homework is open: dated yesterday, locking in three days, active, with no files yet.
        val hw = TeServer.put("homeworks", JsonParser.parseString("""{"tpy_id":21,"course_id":1,"class_ids":[1],"student_ids":[],"title":"واجب بملف","content":"نص",
            "date":"${OffsetDateTime.now().minusDays(1)}","lock_date":"${OffsetDateTime.now().plusDays(3)}","is_active":true,"auto_lock":false,"files":[]}""").asJsonObject)
        // The file row belongs to the homework through model type "h" and the homework's id.
        val pdf = file("sheet${System.nanoTime() % 100000}.pdf", "application/pdf", "h", hw["id"].asLong)
        // hw is the row as stored, id included, so this second put writes the same homework back
        // with files set to [pdf].
        TeServer.put("homeworks", hw.apply { add("files", JsonParser.parseString("[$pdf]")) })
        try {
            val home = TeServer.openClass("الواجبات") as FragmentActivity
            // downloads go to the app's folder, set once per process (here one process runs many apps)
            Constant.DOWNLOAD_LOCATION = home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
            TeServer.await(home, "the homework") { App.find(home.window.decorView, "واجب بملف") != null }
            val list = home.supportFragmentManager.fragments.last { it.isVisible } as HomeworksFragment
            // The adapter puts its headers before the data, so the holder's position is the data
            // index plus headerCount.
            val pos = list.adapter.allData.indexOfFirst { it.id == hw["id"].asLong } + list.adapter.headerCount
            list.recyclerView.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.menuMore).performClick()
            TeServer.popupItem(home.getString(R.string.lbl_item_edit))
            TeServer.await(home, "the edit form") { home.supportFragmentManager.fragments.lastOrNull { it.isVisible } is AddHomeworkFragment }
            val form = home.supportFragmentManager.fragments.last { it.isVisible } as AddHomeworkFragment
            // the file's menu offers delete once the file is here; the teacher asks to delete it, then says no
            TeServer.await(home, "the homework's file") { App.find(form.requireView(), "تنزيل") != null }
            // The file is downloaded first, because its menu offers delete only once the file is
            // on the device.
            App.click(form.requireView(), "تنزيل")
            TeServer.await(home, "the download") { App.find(form.requireView(), "فتـح") != null }
            form.binding.list.findViewById<View>(R.id.menu).performClick()
            TeServer.popupItem(home.getString(R.string.lbl_delete))
            App.idleFor(300)
            // "لا" answers the delete question, so the file should stay with the homework.
            App.click(ShadowDialog.getLatestDialog().window!!.decorView, "لا")
            form.binding.title.editText!!.setText("واجب بملف باق")
            form.binding.submit.performClick()
            // Submitting asks for a confirmation; acceptLayout accepts it and the save goes ahead.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptLayout).performClick()
            // The new title on the server shows that the save has finished before the files are
            // checked.
            TeServer.await(home, "the edit saved") { TeServer.get("homeworks", hw["id"].asLong)!!["title"].asString == "واجب بملف باق" }
            // The saved homework still lists exactly the one file.
            assertEquals(listOf(pdf), TeServer.get("homeworks", hw["id"].asLong)!!["files"].asJsonArray.map { it.asLong })
        } finally { TeServer.remove("homeworks", hw["id"].asLong) }
    }
}
