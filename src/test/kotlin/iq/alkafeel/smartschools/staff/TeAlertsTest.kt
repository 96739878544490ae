/*
 * Robolectric tests of a teacher's notification screens, driven through the UI of a session logged
 * in as s1-te1 and checked against rows read with TeServer.rows. Each test starts from home(),
 * which logs in and waits for the sync toast, and uses screen() to read the fragment in the main
 * frame. A test opens a screen from the drawer menu, waits for a known title to appear and taps
 * it. It then asserts on the next activity, the visible texts or the rows the app wrote. The image
 * test seeds its own file and notification rows and deletes the notification in a finally block.
 */
package iq.alkafeel.smartschools.staff

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.google.android.material.textfield.TextInputLayout
import androidx.fragment.app.Fragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientBottomSheet
import iq.alkafeel.smartschools.ui.staff.alerts.NewNotificationFragment
import iq.alkafeel.smartschools.ui.staff.alerts.NotificationReadFragment
import iq.alkafeel.smartschools.ui.staff.alerts.NotificationShowActivity
import iq.alkafeel.smartschools.ui.staff.alerts.dialog.NotificationReadDialogFragment
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import iq.alkafeel.utils.image_handler.SlidingImagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole drawer menu
class TeAlertsTest {
    /**
     * The session is returned only after the data-refresh toast has shown, so later menu taps
     * start from synced data.
     */
    private fun home(): TeMainActivity {
        val home = App.login("s1-te1") as TeMainActivity
        TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        return home
    }

    /**
     * Returns the fragment in the main content frame, or null if the frame is empty; tests cast it
     * to the screen they expect.
     */
    private fun TeMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    @Test
    fun readsAReceivedNotificationAndMarksItSeen() {
        val home = home()
        TeServer.menu(home, "التبليغات الواردة")
        TeServer.await(home, "the received notifications") { App.find(home.window.decorView, "اجتماع الهيئة التدريسية") != null }
        App.click(home, "اجتماع الهيئة التدريسية")
        val show = App.awaitNext(home)
        assertTrue(show is NotificationShowActivity)
        App.idleUntil("the notification's text") { App.texts(show).contains("اجتماع في قاعة المدرسة") }
        // The seen mark is a notification_views row linking notification 3 to tpy_id 21. has() is
        // checked first because Gson's get returns null for a missing member, and asLong on that
        // null would throw.
        App.idleUntil("the seen mark on the server") { TeServer.rows("notification_views").any { it["notification_id"].asLong == 3L && it.has("tpy_id") && it["tpy_id"].asLong == 21L } }
    }

    @Test
    fun sendsAScientificNotificationToAClass() {
        val home = home()
        TeServer.menu(home, "إرسال تبليغ علمي")
        App.idleUntil("the form") { home.screen() is NewNotificationFragment }
        val form = home.screen() as NewNotificationFragment
        val view = form.requireView()
        // nanoTime makes the title differ on each run, so the later lookup by title matches only
        // this test's row.
        val title = "واجب ${System.nanoTime()}"
        view.findViewById<EditText>(R.id.titleEditText).setText(title)
        view.findViewById<EditText>(R.id.messageEdiText).setText("حل تمارين الصفحة 30")
        view.findViewById<View>(R.id.send).performClick()
        // The first send, before any class is chosen, must be refused with the choose-recipients
        // toast.
        assertEquals("يرجى أختيار مجموعة المستلمين", ShadowToast.getTextOfLatestToast())
        val spinner = view.findViewById<TextInputLayout>(R.id.classSpinner).editText!!
        // The test treats the class field having a click listener as the sign that a tap will open
        // the recipient picker.
        TeServer.await(home, "the classes") { spinner.hasOnClickListeners() }
        spinner.performClick()
        var sheet: ChooseRecipientBottomSheet? = null
        // The sheet is looked up again on each check because it joins the form's child fragments
        // only after the tap. Its rows are searched in the dialog's own window, not in the
        // activity's views.
        TeServer.await(home, "the recipients") {
            sheet = form.childFragmentManager.fragments.filterIsInstance<ChooseRecipientBottomSheet>().firstOrNull()
            sheet?.view != null && App.find(sheet!!.requireDialog().window!!.decorView, "الأول - أ") != null
        }
        val root = sheet!!.requireDialog().window!!.decorView
        var row: View = App.find(root, "الأول - أ")!!
        // Climbs from the matched text to the first ancestor holding a checkbox, which is the
        // class's row.
        while (row.findViewById<View>(R.id.checkbox) == null) row = row.parent as View
        row.findViewById<View>(R.id.checkbox).performClick()
        root.findViewById<View>(R.id.submit).performClick()
        App.idleFor(300)
        view.findViewById<View>(R.id.send).performClick()
        App.idleUntil("the notification on the server") { TeServer.rows("notifications").any { it.get("title")?.asString == title } }
        val n = TeServer.rows("notifications").first { it.get("title")?.asString == title }
        // Only class الأول - أ was ticked, so class_ids must be exactly [1]; the row's type must
        // be 2 for a notification sent from this menu.
        assertEquals(listOf(1L), n["class_ids"].asJsonArray.map { it.asLong })
        assertEquals(2L, n["type"].asLong)
        App.idleUntil("the sent toast") { ShadowToast.getTextOfLatestToast() == "تم ارسال الاشعار" }
    }

    @Test
    fun showsASentNotificationAndWhoReadIt() {
        val home = home()
        TeServer.menu(home, "التبليغات العلمية المرسلة")
        TeServer.await(home, "the sent notifications") { App.find(home.window.decorView, "مراجعة الرياضيات") != null }
        App.click(home, "مراجعة الرياضيات")
        // The main frame may still hold another fragment or a viewless one, so the wait uses a
        // safe cast and a null-checked view.
        App.idleUntil("the notification") { (home.screen() as? NotificationReadFragment)?.view?.let { App.texts(it).contains("يرجى مراجعة الفصل الأول") } == true }
        val read = home.screen() as NotificationReadFragment
        read.requireView().findViewById<View>(R.id.showSeenBottomSheet).performClick()
        App.idleUntil("the readers") {
            // The readers list is a dialog fragment looked up by tag in the read screen's child
            // manager.
            val sheet = read.childFragmentManager.findFragmentByTag("NotificationReadDialogFragment") as? NotificationReadDialogFragment
            sheet?.view?.let { App.texts(it).contains("أحمد علي") } == true
        }
    }

    @Test
    fun aSentNotificationsImageOpensInTheGallery() {
        // Seeds a file row; the id that put returns is referenced in the notification's files list
        // and forms the expected gallery URL.
        val png = TeServer.put("files", JsonParser.parseString("""{"name":"board.png","file_name":"board.png","mime_type":"image/png","size":22,"extension":"png","model_type":"co","model_id":0}""").asJsonObject)["id"].asLong
        // The modulo keeps the title short while it still varies between runs.
        val title = "صورة السبورة ${System.nanoTime() % 10000}"
        // created_at is copied from notification 2, so the seeded row carries a date in the same
        // form as an existing row.
        val id = TeServer.put("notifications", JsonParser.parseString("""{"tpy_id":21,"type":2,"title":"$title","message":"حل مسألة السبورة","class_ids":[1],"student_ids":[],
            "created_at":"${TeServer.get("notifications", 2)!!["created_at"].asString}","files":[$png]}""").asJsonObject)["id"].asLong
        // finally removes the seeded notification even if an assertion fails, so later tests
        // listing sent notifications don't see it.
        try {
            val home = home()
            TeServer.menu(home, "التبليغات العلمية المرسلة")
            TeServer.await(home, "the sent notifications") { App.find(home.window.decorView, title) != null }
            App.click(home, title)
            App.idleUntil("the notification") { (home.screen() as? NotificationReadFragment)?.view?.let { App.texts(it).contains("حل مسألة السبورة") } == true }
            val images = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.noti_images_list)
            App.idleUntil("its image") { images.findViewHolderForAdapterPosition(0) != null }
            // a tap on the image's row opens the gallery of the notification's images
            images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val gallery = App.awaitNext(home) as SlidingImagesActivity
            // With one image, the gallery's urls extra has a single entry, ending in the file's id
            // and name.
            assertTrue(gallery.intent.getStringArrayListExtra("urls")!!.single().endsWith("/files/$png/board.png"))
        } finally { TeServer.remove("notifications", id) }
    }
}
