package iq.alkafeel.smartschools.student

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import org.junit.Assert.assertTrue
import standin.server.Db

/** The student shell as the tests reach it: logged in, its dashboard shown, its sections opened from its menus. */
object St {
    fun home(code: String = "s1-st1"): StMainActivity {
        val home = App.login(code) as StMainActivity
        App.idleUntil("the dashboard") { App.find(home.window.decorView, "معلوماتي") != null }
        return home
    }

    fun StMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    /** Lets the drawer slide as drawn frames do (each frame calls computeScroll; Robolectric draws none) until [done]. */
    fun StMainActivity.slide(what: String, done: () -> Boolean) = App.idleUntil(what) { drawer.computeScroll(); done() }

    /**
     * Taps [menu] in the dashboard's section list, or else in the drawer that the app bar's menu button
     * opens; waits until a screen of type [T] shows.
     */
    inline fun <reified T : Fragment> StMainActivity.open(menu: String): T {
        var list = findViewById<RecyclerView>(R.id.st_main_list_menu)
        if (App.find(list, menu) == null) {
            findViewById<View>(R.id.st_toolbar_menu_toggle).performClick()
            slide("the drawer") { drawer.isDrawerOpen(Gravity.RIGHT) }
            list = findViewById(R.id.nav_main_menu)
        }
        App.click(list, menu)
        slide("the drawer closed") { !drawer.isDrawerVisible(Gravity.RIGHT) }
        App.idleUntil("$menu opened") { screen() is T && screen()!!.view?.isShown == true }
        App.idleFor(500)
        return screen() as T
    }

    fun has(root: View, vararg texts: String) {
        val shown = App.texts(root)
        for (t in texts) assertTrue("\"$t\" not in $shown", shown.any { it.contains(t) })
    }

    /** A copy of the server's table (its rows live in the server's class loader), taken under the server's lock. */
    fun rows(table: String): List<JsonObject> = App.server().let { db -> JsonParser.parseString(synchronized(db) { db.t(table).toString() }).asJsonArray.map { it.asJsonObject } }

    /** Inserts or replaces (same id) a row of the server; returns the row as stored. */
    fun put(table: String, row: JsonObject): JsonObject {
        val cl = Db::class.java.classLoader
        val o = cl.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, row.toString())
        val put = Db::class.java.getMethod("put", String::class.java, cl.loadClass("com.google.gson.JsonObject"))
        return JsonParser.parseString(put.invoke(App.server(), table, o).toString()).asJsonObject
    }

    fun row(table: String, id: Long): JsonObject = rows(table).first { it["id"].asLong == id }

    /** How many requests [path] the person [personId] made so far. */
    fun requests(method: String, path: String, personId: Long): Int = rows("_requests").count {
        it["method"].asString == method && it["path"].asString == path && it["person_id"].asLong == personId
    }
}
