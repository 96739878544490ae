package iq.alkafeel.smartschools.student

import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import org.junit.Assert.assertTrue

/** The student shell as the tests reach it: logged in, its dashboard shown. */
object St {
    fun home(code: String = "s1-st1"): StMainActivity {
        val home = App.login(code) as StMainActivity
        App.idleUntil("the dashboard") { App.find(home.window.decorView, "معلوماتي") != null }
        return home
    }

    fun StMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    fun has(root: View, vararg texts: String) {
        val shown = App.texts(root)
        for (t in texts) assertTrue("\"$t\" not in $shown", shown.any { it.contains(t) })
    }

    /** A copy of the server's table (its rows live in the server's class loader). */
    fun rows(table: String): List<JsonObject> = JsonParser.parseString(App.server().t(table).toString()).asJsonArray.map { it.asJsonObject }

    /** How many requests [path] the person [personId] made so far. */
    fun requests(method: String, path: String, personId: Long): Int = rows("_requests").count {
        it["method"].asString == method && it["path"].asString == path && it["person_id"].asLong == personId
    }
}
