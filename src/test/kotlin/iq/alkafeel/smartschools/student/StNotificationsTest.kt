/*
 * Checks the student's scientific and administrative notification lists and the screen that shows
 * one notification. Two tests first strip seen_at from that student's notification_views rows,
 * open a notification from the scientific list, wait for StNotificationShowActivity, and then wait
 * for seen_at to come back, which shows the view was marked again. The third test checks that the
 * administrative list shows its own notice and leaves out the others. StudentB.calls counts taken
 * before and after an action prove that requests were or were not sent.
 */
package iq.alkafeel.smartschools.student

import com.google.gson.JsonParser
import com.jude.easyrecyclerview.EasyRecyclerView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.student.St.open
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationShowActivity
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StNotificationsTest {
    /**
     * View rows for the given notification and spy_id 11.
     */
    private fun views(id: Long) = St.rows("notification_views").filter { it["notification_id"].asLong == id && it["spy_id"].asLong == 11L }

    /** A scientific notification to class 1 with a file attached, once per server. */
    private fun worksheet(): Long = (St.rows("notifications").firstOrNull { it["title"].asString == "ورقة عمل" }
        ?: St.put("notifications", JsonParser.parseString("""{"tpy_id":21,"type":2,"title":"ورقة عمل","message":"حلوا تمارين الفصل","class_ids":[1],
            "student_ids":[],"created_at":"${St.row("notifications", 2)["created_at"].asString}","files":[1]}""").asJsonObject))["id"].asLong

    @Test
    fun readsANotificationWithItsAttachmentAndMarksItSeen() {
        val id = worksheet()
        // Each matching view row is written back without seen_at, so the final wait can only pass
        // after a new seen mark.
        views(id).forEach { St.put("notification_views", it.apply { remove("seen_at") }) }
        val home = St.home()
        val list = home.open<StNotificationsFragment>("التبليغات العلمية")
        App.idleUntil("the notifications") { App.find(list.requireView(), "ورقة عمل") != null }
        St.has(list.requireView(), "مراجعة الرياضيات")
        // The administrative notice must not appear in the scientific list.
        assertFalse(App.texts(list.requireView()).contains("اجتماع أولياء الأمور"))

        App.click(list.requireView(), "ورقة عمل")
        val show = App.awaitNext(home) as StNotificationShowActivity
        App.idleUntil("the notification") { App.find(show.window.decorView, "حلوا تمارين الفصل") != null }
        St.has(show.window.decorView, "ورقة عمل")
        val files = show.findViewById<EasyRecyclerView>(R.id.st_notification_images_list)
        // The attachment list must be shown and hold exactly one item, the single attached file.
        App.idleUntil("the attachment") { files.isShown && files.adapter.itemCount == 1 }
        App.idleUntil("the seen mark") { views(id).any { it.has("seen_at") } }
    }

    @Test
    fun readsANotificationWithoutFilesAndMarksItSeen() {
        views(2).forEach { St.put("notification_views", it.apply { remove("seen_at") }) }
        val home = St.home()
        val list = home.open<StNotificationsFragment>("التبليغات العلمية")
        App.idleUntil("the notifications") { App.find(list.requireView(), "مراجعة الرياضيات") != null }
        // The count is taken before the tap, so the wait below needs at least one new view POST.
        val marks = StudentB.calls("POST", "student/notifications/view")
        App.click(list.requireView(), "مراجعة الرياضيات")
        val show = App.awaitNext(home) as StNotificationShowActivity
        App.idleUntil("the notification") { App.find(show.window.decorView, "يرجى مراجعة الفصل الأول") != null }
        App.idleUntil("the seen mark") { StudentB.calls("POST", "student/notifications/view") > marks && views(2).any { it.has("seen_at") } }
        // fetched again once, not over and over
        App.idleFor(1000)
        // The fetch count is compared across one more second; equal counts mean no further fetch
        // happened in that time.
        val fetched = StudentB.calls("GET", "student/notifications/get")
        App.idleFor(1000)
        assertEquals(fetched, StudentB.calls("GET", "student/notifications/get"))
    }

    @Test
    fun administrativeNotificationsShowTheirOwn() {
        val home = St.home()
        val list = home.open<StNotificationsFragment>("التبليغات الإدارية")
        App.idleUntil("the notifications") { App.find(list.requireView(), "اجتماع أولياء الأمور") != null }
        val shown = App.texts(list.requireView())
        assertFalse(shown.contains("مراجعة الرياضيات"))
        // a notice for the teachers alone does not reach the student
        assertFalse(shown.contains("اجتماع الهيئة التدريسية"))
    }
}
