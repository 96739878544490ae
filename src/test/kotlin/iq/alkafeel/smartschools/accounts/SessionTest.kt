/*
 * Each test logs in, then restarts the app from the launcher and checks where the stored account
 * leads. withServer changes one server value only while its block runs. meCalls counts the
 * server's recorded requests with path me, so a refresh shows up as the count rising past its
 * value from before the restart.
 */
package iq.alkafeel.smartschools.accounts

import android.app.Activity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.LoginActivity
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** A stored account is resumed at the next start: its home opens and "me" refreshes it, behind the update and status gates. */
@RunWith(AppTestRunner::class)
class SessionTest {
    private val db get() = StandInServer.db()

    private fun meCalls() = synchronized(db) { db.t("_requests").count { it.get("path").asString == "me" } }

    /** The next start of the app, from the launcher, with the account stored. */
    private fun restart(): Activity = App.awaitNext(App.relaunch())

    /**
     * A null id targets the school object instead of a row of table. value is parsed as JSON, so
     * "4" becomes a number and {...} becomes an object. The old value is put back in finally, or
     * the key is removed if it was absent, even when block throws, so the change never reaches
     * another test.
     */
    private fun <T> withServer(table: String, id: Long?, key: String, value: String, block: () -> T): T {
        val row: JsonObject = if (id == null) db.school else db.get(table, id)
        val old = row.get(key)
        row.add(key, JsonParser.parseString(value))
        try { return block() } finally { if (old == null) row.remove(key) else row.add(key, old) }
    }

    @Test
    fun storedAccountOpensItsHomeAndIsRefreshed() {
        App.login("s1-te2")
        val before = meCalls()
        val home = restart()
        assertTrue(home is TeMainActivity)
        // The home receives the active person's id in its personId extra.
        assertEquals(Person.getActivePerson()!!.id, home.intent.getLongExtra("personId", 0))
        App.idleUntil("GET me") { meCalls() > before }
        // After me is seen, the extra idle lets any reaction to its answer run before checking
        // that the home stayed open.
        App.idleFor(500)
        assertFalse(home.isFinishing)
    }

    @Test
    fun updateGateIsOptionalOrForced() {
        App.login("s1-te2")
        // status_code 2 gives an update dialog the user can pass with R.string.next. Below,
        // status_code 3 gives one whose R.string.close finishes the activity.
        val optional = withServer("", null, "version_status", """{"status_code": 2, "message": "يتوفر تحديث"}""") {
            restart().also { App.idleUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true } }
        }
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, optional.getString(R.string.next))
        assertFalse(optional.isFinishing)

        val forced = withServer("", null, "version_status", """{"status_code": 3, "message": "يجب التحديث"}""") {
            // The optional dialog is still the latest one, so the test waits for a different
            // instance before inspecting it.
            val before = ShadowDialog.getLatestDialog()
            restart().also { App.idleUntil("the forced update dialog") { ShadowDialog.getLatestDialog() !== before } }
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(App.texts(dialog.window!!.decorView).contains("يجب التحديث"))
        App.click(dialog.window!!.decorView, forced.getString(R.string.close))
        assertTrue(forced.isFinishing)
    }

    @Test
    fun disabledAccountIsLoggedOutAtStart() {
        App.login("s1-st3")
        val id = Person.getActivePerson()!!.id
        // State 4 on the person's server row is what makes the restart end in logout. The home
        // opens, then finishes, shows the disabled toast and leads to LoginActivity with no active
        // person left.
        val next = withServer("persons", id, "state", "4") {
            val home = restart()
            App.idleUntil("the logout") { home.isFinishing }
            App.awaitNext(home)
        }
        assertEquals("الحساب معطل", ShadowToast.getTextOfLatestToast())
        assertTrue(next is LoginActivity)
        assertNull(Person.getActivePerson())
    }
}
