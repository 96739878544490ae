package iq.alkafeel.smartschools.staff

import android.app.Activity
import android.view.View
import android.widget.AbsListView
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App

/** The stand-in server's rows, read and written from the tests (its Gson is the tests' own: see AppTestRunner). */
object TeServer {
    fun rows(table: String): List<JsonObject> = synchronized(App.server()) { App.server().t(table).toList() }

    fun get(table: String, id: Long): JsonObject? = App.server().get(table, id)

    /** Inserts (a new id when it has none) or replaces a row; returns it as stored. */
    fun put(table: String, row: JsonObject): JsonObject = App.server().put(table, row)

    fun remove(table: String, id: Long) {
        synchronized(App.server()) { App.server().t(table).removeIf { it["id"].asLong == id } }
    }

    /** Taps the home screen's menu item [name], scrolling the menu to it as a user does. */
    fun menu(home: Activity, name: String) {
        val menu = home.findViewById<RecyclerView>(R.id.te_main_menu)
        App.idleUntil("the menu") { (menu.adapter?.itemCount ?: 0) > 0 }
        var i = 0
        while (App.find(home.window.decorView, name) == null && i < menu.adapter!!.itemCount) {
            menu.scrollToPosition(i++)
            App.idleFor(50)
        }
        App.click(home, name)
    }

    /** Logs in as s1-te1, waits for the info sync and opens the lectures of class الأول - أ (الرياضيات) through the menu and the class picker. */
    fun classLectures(): Activity = openClass("المحاضرات")

    /** Logs in as [code], waits for the info sync and opens the menu item [item] for class [cls] of [course] through the class picker. */
    fun openClass(item: String, code: String = "s1-te1", course: String = "الرياضيات", cls: String = "الأول - أ"): Activity {
        val home = App.login(code)
        await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
        menu(home, item)
        await(home, "the course picker") { course in App.texts(home) }
        if (cls !in App.texts(home)) App.click(home, course)
        await(home, "the classes") { cls in App.texts(home) }
        App.click(home, cls)
        return home
    }

    /** Taps the item [title] of the popup menu shown last (androidx popups are windows of their own). */
    fun popupItem(title: String) {
        App.idleFor(100)
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        for (root in roots.reversed()) {
            var v: View = App.find(root, title) ?: continue
            while (v.parent !is AbsListView) v = v.parent as View
            val list = v.parent as AbsListView
            val pos = list.getPositionForView(v)
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos))
            return
        }
        fail("no popup item $title")
    }

    /** App.idleUntil, telling on failure what [home] shows. */
    fun await(home: Activity, what: String, done: () -> Boolean) =
        try { App.idleUntil(what, done = done) } catch (e: AssertionError) { throw AssertionError("${e.message}; shown: ${App.texts(home)}") }
}
