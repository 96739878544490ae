/*
 * These Robolectric tests drive the teacher's chat screen against the test server, TeServer. Each
 * test logs in as "s1-te1" and reaches the conversation through openChat. It then seeds rows on
 * the server or reads them back to check what the screen sent or showed. pickToAttach builds on
 * openChat: it answers the attach menu's picker with a prepared Intent, so the app receives files
 * as if a user had chosen them. The hours test changes the school's shared settings object and
 * puts the old value back in finally, so the change ends with that test.
 */
package iq.alkafeel.smartschools.general

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.staff.TeServer
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.chat.MessagingFragment
import iq.alkafeel.smartschools.ui.general.chat.SendImagesBottomSheet
import iq.alkafeel.utils.image_handler.SlidingImagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Instant
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** The teacher's chat with a student, opened from the contacts. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class GeChatTest {
    /**
     * Goes through the menu, then the contact, and waits at each step because both load
     * asynchronously. It is done once a known message of the conversation is on screen. The cast
     * at the end throws if the main frame holds any other fragment, so a change in navigation
     * fails here rather than at a later step.
     */
    private fun openChat(home: FragmentActivity): MessagingFragment {
        TeServer.menu(home, "المراسلات")
        TeServer.await(home, "the contacts") { App.find(home.window.decorView, "أحمد علي") != null }
        App.click(home, "أحمد علي")
        TeServer.await(home, "the conversation") { App.find(home.window.decorView, "أحسنت في الاختبار") != null }
        return home.supportFragmentManager.findFragmentById(R.id.base_main_frame) as MessagingFragment
    }

    /** Opens the chat's attach menu, takes [choice] and answers the picker it starts with [result]. */
    private fun pickToAttach(home: FragmentActivity, chat: MessagingFragment, choice: Int, result: Intent) {
        // Both storage permissions are granted before the click, so no permission request comes
        // between the attach button and the picker.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        chat.requireView().findViewById<View>(R.id.st_messaging_attach_btn).performClick()
        // The wait lets the attach menu's dialog appear, so getLatestDialog on the next line
        // returns that menu; choice is the id of one of its options.
        App.idleFor(300)
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
        App.idleFor(300)
        // The shadow records the picker's start instead of running it. receiveResult then hands
        // RESULT_OK and result back to the app, as a picker would. If no activity was started,
        // asked is null and the test fails with a null dereference.
        val asked = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun conversationShowsMarksSeenAndSendsText() {
        // nanoTime % 10000 gives a suffix from 0 to 9999, so the question differs between runs on
        // the shared server and the search finds this message only.
        val question = "سؤال عن الواجب ${System.nanoTime() % 10000}"
        val got = TeServer.put("messages", JsonParser.parseString("""{"source_id":101,"dest_id":201,"year_id":1,"text":"$question",
            "created_at":"${Instant.now()}","seen":false,"parent_id":0}""").asJsonObject)["id"].asLong
        val chat = openChat(App.login("s1-te1") as FragmentActivity)
        App.idleUntil("the student's message") { App.find(chat.requireView(), question) != null }
        // opening the conversation marks the student's messages seen on the server
        App.idleUntil("the seen mark") { TeServer.get("messages", got)!!["seen"].asBoolean }
        // the conversation's fetch is read back from the database into the list: send after that
        App.idleUntil("the conversation's fetch") { TeServer.rows("_requests").any { it["path"].asString == "messages/get" } }
        App.idleFor(1_000)
        val text = "رسالة ${System.nanoTime()}"
        chat.requireView().findViewById<EditText>(R.id.st_messaging_send_text).setText(text)
        chat.requireView().findViewById<View>(R.id.st_messaging_send_btn).performClick()
        // Only rows with a non-null, non-JsonNull text are compared, because a row may hold an
        // attachment and no text. Both ids are checked, so the test also proves the reply was
        // addressed to the student.
        App.idleUntil("the message on the server") { TeServer.rows("messages").any { it["text"]?.takeIf { t -> !t.isJsonNull }?.asString == text && it["source_id"].asLong == 201L && it["dest_id"].asLong == 101L } }
        // The message must also reach the adapter's data, not just the server.
        App.idleUntil("the message in the chat's list") { chat.adapter.allData.any { it.text == text } }
    }

    @Test
    fun attachedFileIsSentAndShown() {
        val home = App.login("s1-te1") as FragmentActivity
        val chat = openChat(home)
        val file = File(home.cacheDir, "homework-${System.nanoTime()}.pdf").apply { writeText("%PDF-1.4 homework") }
        pickToAttach(home, chat, R.id.choose_files, Intent().setData(Uri.fromFile(file)))
        App.idleUntil("the file on the server") { TeServer.rows("files").any { it["name"].asString == file.name && it["model_type"].asString == "m" } }
        val stored = TeServer.rows("files").first { it["name"].asString == file.name }
        // The file row's model_id is the message it belongs to, so the message is read through it.
        val sent = TeServer.get("messages", stored["model_id"].asLong)!!
        // The link is checked both ways: the message's attachment is the file's id, and the file's
        // model_id is the message.
        assertTrue(sent["attachment"].asLong == stored["id"].asLong && sent["dest_id"].asLong == 101L && stored["size"].asLong == file.length())
        App.idleUntil("the file in the chat") { App.find(chat.requireView(), file.name) != null }
    }

    @Test
    fun picturesPickedToSendOpenFullScreen() {
        val home = App.login("s1-te1") as FragmentActivity
        val chat = openChat(home)
        // Two 64x64 JPEGs are written to the cache, each with a unique name.
        val pictures = (1..2).map { n -> Uri.fromFile(File(home.cacheDir, "picture-$n-${System.nanoTime()}.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }) }
        // Several selected items come back as ClipData rather than as the Intent's data: the first
        // uri is wrapped with an empty label, and the second is added to it.
        pickToAttach(home, chat, R.id.choose_gallery, Intent().apply { clipData = ClipData.newRawUri("", pictures[0]).apply { addItem(ClipData.Item(pictures[1])) } })
        // the sheet shows the two pictures before sending; the second one opens full screen, both in its pager
        var sheet: SendImagesBottomSheet? = null
        // The sheet is looked up again on each poll because it is added asynchronously. The wait
        // ends only when position 1 has a view holder, that is, when both pictures are bound.
        App.idleUntil("the pictures to send") { sheet = chat.childFragmentManager.findFragmentByTag("send_image_dialog") as? SendImagesBottomSheet; sheet?.view != null && sheet!!.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        sheet!!.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val gallery = App.awaitNext(home) as SlidingImagesActivity
        App.idleFor(300)
        // Comparing one pair checks both values at once: two pages in the pager, showing index 1,
        // the picture that was tapped.
        assertEquals(2 to 1, gallery.binding.viewPager.adapter?.itemCount to gallery.binding.viewPager.currentItem)
        // the sheet can't be rebuilt from saved state: close it, as a later test's night mode switch recreates this screen
        sheet!!.dismissNow()
    }

    @Test
    fun outsideTheSchoolsMessagingHoursNothingCanBeSent() {
        // The school's teacher_settings object is edited in place, and the current pub_messages
        // value is kept so finally can put it back.
        val pub = App.server().school.getAsJsonObject("teacher_settings")
        val hours = pub.get("pub_messages")
        val hm = DateTimeFormatter.ofPattern("HH:mm")
        // The window is set from two to three hours from now, so the current time lies outside it.
        // For example, at 10:15 the window is 12:15 to 13:15.
        pub.add("pub_messages", JsonParser.parseString("""{"from":"${LocalTime.now().plusHours(2).format(hm)}","to":"${LocalTime.now().plusHours(3).format(hm)}"}"""))
        try {
            val chat = openChat(App.login("s1-te1") as FragmentActivity)
            assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("لا يمكن إرسال الرسائل الآن"))
            // Besides the toast, the text field must be hidden, so nothing can be typed.
            assertFalse(chat.requireView().findViewById<View>(R.id.st_messaging_send_text).isShown)
        } finally {
            pub.add("pub_messages", hours)
        }
    }
}
