/*
 * A view model that holds the active school account through an injected Session and builds its
 * navigation menus from local DBFlow tables. Construction marks the session person active and
 * loads the menus. The me property re-logs in remotely, passes a save callback to the repository,
 * then reloads the session fields and menus from the local database. Its other members query local
 * Spy, Tpy and Person rows, log accounts out locally or remotely, send push tokens, fetch the
 * wisdom list and record account history. Menu loading reads school and person from the session,
 * so the session must be filled before it runs.
 */
package iq.alkafeel.smartschools.ui.general.base

import android.util.Log

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem_Table
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.MainRepository
import iq.alkafeel.smartschools.data.repositories.SupportRepository
import iq.alkafeel.smartschools.data.repositories.WisdomRepository
import iq.alkafeel.smartschools.domain.OpenedAccount
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.exception.NotFoundInBaseDatabaseException
import iq.alkafeel.smartschools.utils.log.CrashUtils

import javax.inject.Inject

class BaseViewModel @Inject constructor(private val schoolApp: SchoolsApp, private val mainRepository: MainRepository,
                            private val wisdomRepository: WisdomRepository,
                            private val supportRepository: SupportRepository,
                            val session:Session) : BaseViewModel2(mainRepository) {


    /**
     * These getters read the session on every access, so they reflect the new values once
     * loadSessionData replaces the session fields.
     */
    val school get() = session.school
    val person get() = session.person

    val spy get() = session.spy

    val tpy get() = session.tpy

    val dpy get() = session.dpy

    /**
     * Keyed by menu id and filled from both lists; a secondary item sharing an id with a primary
     * one replaces it. The array is never cleared, so entries from an earlier load stay unless the
     * same id is loaded again.
     */
    val sparseMenuItems = LongSparseArray<MenuItem>()
    var menuItems: List<MenuItem>? = null
    /**
     * Built only while null, so a later reload keeps the first center list.
     */
    var centerMenuItems: MutableList<MenuItem>? = null
    var secMenuItems: List<MenuItem>? = null

    /**
     * The person is marked active before the menus load.
     */
    init {
        session.person.setActivePerson()
        loadMenuItems()
    }


    /**
     * Returns false and leaves every menu list untouched when no student, staff or dpy record has
     * a nonzero id. For example, spy null, tpy id 0 and dpy null gives false.
     */
    private fun loadMenuItems(): Boolean {
        if ((spy?.id ?: 0L != 0L) || (tpy?.id ?: 0L != 0L) || (dpy?.id ?: 0L != 0L)) {
            // Primary items match the person's type and the current school, in ascending order.
            menuItems = SQLite.select().from(MenuItem::class.java)
                    .where(MenuItem_Table.forApp.eq(person.type.value))
                    .and(MenuItem_Table.scId.eq(school.scId))
                    .orderBy(MenuItem_Table.order, true).queryList()

            // Secondary items are those with forApp -1 for this school, ordered by id; for drivers
            // the item with id 17 is left out.
            secMenuItems = if (person.type == Constant.PersonType.DRIVER)
                SQLite.select().from(MenuItem::class.java)
                        .where(MenuItem_Table.forApp.eq(-1))
                        .and(MenuItem_Table.id.notEq(17))
                        .and(MenuItem_Table.scId.eq(school.scId))
                        .orderBy(MenuItem_Table.id, true).queryList()
            else
                SQLite.select().from(MenuItem::class.java)
                        .where(MenuItem_Table.forApp.eq(-1))
                        .and(MenuItem_Table.scId.eq(school.scId))
                        .orderBy(MenuItem_Table.id, true).queryList()


            for (m in menuItems!!) {
                sparseMenuItems.put(m.id, m)
            }
            for (m in secMenuItems!!) {
                sparseMenuItems.put(m.id, m)
            }

            menuItems?.let {
                for (m in it) {
                    // Items with no entry in navIcons get icon 0.
                    val icon = MenuItem.navIcons[m.id]
                    m.setIcon(icon ?: 0)
                }
            }
            secMenuItems?.let {
                for (m in it) {
                    val icon = MenuItem.navIcons[m.id]
                    m.setIcon(icon ?: 0)
                }
            }


            // Only primary items go to the center list, and those with place 1 are left out.
            if (centerMenuItems == null) {
                centerMenuItems = ArrayList()
                for (m in menuItems!!) {
                    if (MenuItem.navIcons.containsKey(m.id)) {
                        m.setIcon(MenuItem.navIcons[m.id]!!)
                    }
                    if (m.place != 1) {
                        centerMenuItems!!.add(m)
                    }
                }
            }
        } else
            return false

        return true
    }

    /**
     * Each access builds a new LiveData chain. The save callback receives the school, token,
     * parent id (0 when null) and staff id.
     */
    val me: LiveData<StatefulResponse3<LoginResponse>>
        get() {
            return remoteOnly({ mainRepository.reLogin() }, null, { response, it ->
                mainRepository.saveReLogin(it, response, school.scId, session.person.token,
                        (person.parent ?: 0), tpy?.id)
            }).map {
                // The session is reloaded only for a Remote result whose person has a code and a
                // positive id and whose school is present. The ppy id falls back from spy to tpy
                // to dpy and then to 0.
                if ((it is StatefulResponse3.Remote)
                        && (it.get()?.person != null)
                        && (it.get()?.school != null)
                        && (it.get()?.person!!.code != null)
                        && (it.get()?.person!!.id > 0)) {
                    loadSessionData(it.get()!!.school!!.scId, it.get()!!.person!!.id,
                            session.spy?.id ?: session.tpy?.id ?: session.dpy?.id ?: 0)
                } else {
                    arrayOf(-1, -2).contains(it.get()?.status?.statusCode?.value)
                }
				// Copies the parent of the session person onto the returned person before it is
				// passed on.
				it.get()?.person?.setParent(session.person.parent)
                it
            }
        }

    /**
     * ppyId 0 loads a person session. personId 0 loads a ppy-only session using accountType.
     * Otherwise it loads that ppy within the person. From me, personId is always above 0, so the
     * first or third branch runs.
     */
    private fun loadSessionData(scId: String, personId: Long, ppyId: Long = 0,accountType:Int = 0): Boolean {
        val sessionData = if (ppyId == 0L) {
            // session of person account
            Session.loadSessionOfIds(scId, personId)
        } else if (personId == 0L) {
            // session of ppy account
            Session.loadPpySessionOfIds(scId, ppyId,accountType)
        } else {
            // session of specific ppy in person account
            Session.loadSessionOfIds(scId, personId, ppyId)
        }
        // On success all five session fields are replaced before the new person is marked active
        // and the menus reload. A null result is logged and the session stays unchanged.
        if (sessionData != null) {
            session.school = sessionData.school
            session.person = sessionData.person
            session.spy = sessionData.spy
            session.dpy = sessionData.dpy
            session.tpy = sessionData.tpy

            person.setActivePerson()

            Log.d("loadSessionData: ", "loaded")

        } else {
            CrashUtils.logCrash(NotFoundInBaseDatabaseException("Session is null scId=$scId person=$personId ppyId=$ppyId"))
            return false
        }
        return loadMenuItems()
    }

    /**
     * Queried again on each access for the current session person and school.
     */
    val spys: List<Spy>
        get() {
            return SQLite.select().from(Spy::class.java)
                    .where(Spy_Table.person_id.eq(session.person.id))
                    .and(Spy_Table.scId.eq(school.scId)).queryList()
        }

    val tpys: List<Tpy>
        get() {
            return SQLite.select().from(Tpy::class.java)
                    .where(Tpy_Table.person_id.eq(session.person.id))
                    .and(Tpy_Table.scId.eq(school.scId)).queryList()
        }

    /**
     * Logs out using the person's token; the callback saves with the school and person id.
     */
    fun logoutRemote() = remoteOnly({ mainRepository.logoutRemote(person.token) }, null, { response, it ->
        mainRepository.saveAfterLogout(it, school.scId, person.id)
    })

    fun logoutCurrentLocally() {
        Session.logoutPerson(schoolApp, person, spy, tpy)
    }

    /**
     * The school row is deleted first. Every person of that school is then logged out with the
     * current session's spy and tpy, not their own.
     */
    fun logoutWholeSchoolLocally() {
        school.delete()

        val persons = SQLite.select().from(Person::class.java)
                .where(Person_Table.scId.eq(school.scId)).queryList()
        for (p in persons) {
            Session.logoutPerson(schoolApp, p, spy, tpy)
        }
    }

    /**
     * Does nothing when no person matches both the id and the school.
     */
    fun logoutPerson(personId: Long, scId: String) {
        val p = SQLite.select().from(Person::class.java).where(Person_Table.scId.eq(scId))
                .and(Person_Table.id.eq(personId))
                .querySingle()
        if (p != null) {
            Session.logoutPerson(schoolApp, p, spy, tpy)
        }
    }


    /**
     * The token is sent for the given person ids under the current school.
     */
    fun sendFcmToken(fcmToken: String, persons: List<Long>) =
            remoteOnly({ mainRepository.addToken(school.scId, fcmToken, persons) })

    fun sendHmsToken(hsmToken: String, persons: List<Long>) =
            remoteOnly({ mainRepository.addHmsToken(school.scId, hsmToken, persons) })


    /**
     * Requests wisdom entries using the school's stored wisdomMDate, or "0" when it is null.
     */
    fun getWisdomList() = remoteOnly({ wisdomRepository.wisdomList(school.wisdomMDate?:"0") },
            null, { response, it ->
        wisdomRepository.save(it, response, school.scId)
    })



    val anyAccount: OpenedAccount?
        get() {
            // Ascending order puts rows with active false first; returns null when no person row
            // exists.
            val p = SQLite.select().from(Person::class.java).orderBy(Person_Table.active, true).querySingle()
            return p?.toAccount()
        }
    /**
     * Only persons that are not active.
     */
    val accounts: List<Person>
        get() = SQLite.select().from(Person::class.java).where(Person_Table.active.eq(false)).queryList()


    /**
     * Stores a snapshot of the current session with showInLogin set to true.
     */
    fun saveAccountHistory() {
        val accountHistory = AccountHistory()
        accountHistory.scId = school.scId
        accountHistory.domain = school.domain
        accountHistory.schoolName = school.schoolName
        accountHistory.tpyId = tpy?.id
        accountHistory.dpyId = dpy?.id
        accountHistory.spyId = spy?.id
        // Year is taken from the student, then staff, then dpy converted to Int, and is null when
        // none exists.
        accountHistory.yearId = if(spy!=null) spy!!.yearId else (if(tpy!=null) tpy!!.yearId else dpy?.yearId?.toInt())
        accountHistory.personId = person.id
        accountHistory.code = person.code
        accountHistory.imageUrl = person.imageUrl
        // Runs only when the image url object is not null.
        accountHistory.imageUrl?.scId = person.scId
        accountHistory.name = person.name
        accountHistory.showInLogin = true
        accountHistory.save()

    }

}
