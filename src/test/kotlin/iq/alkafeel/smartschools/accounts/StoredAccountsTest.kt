/*
 * Logs in a student, then logs further codes in through LoginViewModel directly, and reads back
 * what was stored. It checks Session.loadLastSession, the school row after a repeated login, and
 * the menus and accounts that StMainActivity's view model loads. Each login's LiveData is observed
 * until it reports Remote or Error, the two results taken as the end of a login.
 */
package iq.alkafeel.smartschools.accounts

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.general.School_Table
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.LoginActivity
import iq.alkafeel.smartschools.ui.general.activities.LoginViewModel
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import standin.server.StandInServer

/** What the login stores (through DBFlow) and how the start and home screens read it back. */
@RunWith(AppTestRunner::class)
class StoredAccountsTest {
    @Test
    fun loginsAreStoredAndReadBackByTheStartAndHomeQueries() {
        App.login("s1-st1")
        // LoginActivity only supplies the ViewModelProvider scope here; the logins bypass the
        // form.
        val vm = ViewModelProvider(App.start(LoginActivity::class.java))[LoginViewModel::class.java]
        fun login(code: String) {
            var done = false
            vm.login(code).observeForever { done = it is StatefulResponse3.Remote || it is StatefulResponse3.Error }
            App.idleUntil("the login of $code") { done }
        }
        // a second account is stored beside the first; the active one stays the student
        login("s1-te1")
        // The teacher login stores a second person, yet the last session is still the student's,
        // with spy 11 and a null tpy.
        val last = Session.loadLastSession()!!
        assertEquals("st1", last.person.code)
        assertEquals(11L, last.spy!!.id)
        assertEquals(null, last.tpy)

        // logging in again updates the school's listed columns only
        SQLite.update(School::class.java).set(School_Table.schoolName.eq("قديم"), School_Table.wisdomMDate.eq("2026-01-01"))
            .where(School_Table.scId.eq("s1")).execute()
        login("s1-st1")
        val school = SQLite.select().from(School::class.java).where(School_Table.scId.eq("s1")).querySingle()!!
        assertEquals(StandInServer.db().school.get("school_name").asString, school.schoolName)
        assertEquals("2026-01-01", school.wisdomMDate)

        // the home screen's menus: this role's items in the server's order, the shared ones by id
        val home = App.start(StMainActivity::class.java, Intent().putExtra("fLk", "0").putExtra("personId", 101L).putExtra("scId", "s1"))
        // The expected main menu is the server's menus whose for value is 1, sorted by ascending
        // order. The secondary menu ids are fixed. accounts lists only te1, the stored account
        // other than the opened student, out of two persons in total.
        val menus = StandInServer.db().where("menus") { it.get("for").asLong == 1L }.sortedBy { it.get("order").asLong }.map { it.get("id").asLong }
        assertEquals(menus, home.baseViewModel.menuItems!!.map { it.id })
        assertEquals(listOf(13L, 14L, 15L, 16L, 37L), home.baseViewModel.secMenuItems!!.map { it.id })
        assertEquals(listOf("te1"), home.baseViewModel.accounts.map { it.code })
        assertEquals(2, SQLite.select().from(Person::class.java).queryList().size)
    }
}
