/*
 * Wraps the remote login and token calls, and writes a login response into the local DBFlow
 * database under a school id. saveReLogin uses a DatabaseWrapper supplied by the caller. It
 * upserts the school, replaces its ratings and mark strings, saves the person and menu items, then
 * prunes stale menu items. It also upserts each Spy, Tpy and Dpy record for the person while
 * keeping their stored mDate. saveAfterLogout flags matching account history rows, and
 * removeTokenSync is the blocking counterpart of the suspend token calls.
 */
package iq.alkafeel.smartschools.data.repositories

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.driver.Dpy
import iq.alkafeel.smartschools.data.local.entities.driver.Dpy_Table
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory_Table
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem_Table
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.utils.date.toZonedDateTime
import java.io.IOException
import javax.inject.Inject

class MainRepository @Inject constructor(private val appRemote: AppRemote) : BaseRepository() {


    suspend fun reLogin() = appRemote.reLogin()

    /**
     * Nothing is written unless school, menuItems and person are all present and the person id is
     * not 0; person.type must also be non-null, since the !! on it throws otherwise.
     */
    fun saveReLogin(
        databaseWrapper: DatabaseWrapper,
        data: LoginResponse,
        scId: String?,
        token: String,
        isParent: Long,
        tpyId: Long?
    ) {
        if (data.school == null || data.menuItems == null || data.person == null) return
        // a login response without a real person is ignored
        if (data.person?.id == 0L) return
        // The school row is inserted when missing and updated otherwise, with scId set in both
        // cases.
        if (data.school?.exists(databaseWrapper) != true) {
            data.school?.scId = scId
            data.school?.save(databaseWrapper)
        } else {
            data.school?.scId = scId
            data.school?.update()
        }
        // Ratings are replaced wholesale: every row for scId is deleted, then each rating from the
        // response is saved, so a null or empty list leaves none stored.
        SQLite.delete()
            .from(SchoolRating::class.java)
            .where(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
        data.school?.ratings?.forEach {
            it.scId = scId
            it.save(databaseWrapper)
        }
        // Mark strings follow the same delete-then-save replacement as ratings.
        SQLite.delete()
            .from(SchoolMarkString::class.java)
            .where(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
        data.school?.markStrings?.forEach {
            it.scId = scId
            it.save(databaseWrapper)
        }
        val person = data.person
        person?.token = token
        person?.scId = scId
        person?.imageUrl?.scId = scId
        person?.parent = isParent
        person?.save(databaseWrapper)
        // ids collects every saved menu item id so the prune below can keep exactly these; saving
        // must come before that delete.
        val ids = mutableListOf<Long>()
        data.menuItems!!.forEach {
            it.scId = scId
            it.save(databaseWrapper)
            ids.add(it.id)
        }
        // Example: the server sends ids 3 and 5 for this person type; a stored item 7 with the
        // same scId and forApp is deleted, while items of another forApp stay.
        val personType = person?.type!!
        // drop menu items of this app type that the server no longer sends
        SQLite.delete()
            .from(MenuItem::class.java)
            .where(MenuItem_Table.scId.eq(scId))
            .and(MenuItem_Table.forApp.eq(personType.value))
            .and(MenuItem_Table.id.notIn(ids)).execute(databaseWrapper)
        data.spys?.forEach {
            it.scId = scId
            // A Spy without stClass is skipped entirely; the stage only gets scId when it is
            // present.
            if (it.stClass?.stage != null)
                it.stClass.stage.scId = scId
            if (it.stClass != null) {
                it.stClass.scId = scId
                it.person = person
                // A new Spy is inserted with mDate cleared; an existing one takes the mDate read
                // back from its stored row, and keeps the response value if no row is returned.
                if (it.exists(databaseWrapper).not()) {
                    it.mDate = null
                    it.insert(databaseWrapper)
                } else {
                    // keep the locally stored modification date
                    val query =
                        SQLite
                            .select(Spy_Table.mDate)
                            .from(Spy::class.java)
                            .where(Spy_Table.id.eq(it.id))
                            .and(Spy_Table.scId.eq(scId))
                            .query(databaseWrapper)
                    if (query != null && query.moveToFirst()) {
                        // A null stored date gives a null mDate, because toZonedDateTime is only
                        // called on a non-null string.
                        val dateString = query.getStringOrDefault(0, null)
                        it.mDate = dateString?.toZonedDateTime()
                    }
                    it.update(databaseWrapper)
                }
            }
        }
        // Tpy records follow the Spy path without the stClass requirement.
        data.tpys?.forEach {
            it.scId = scId
            it.person = person
            if (it.exists(databaseWrapper).not()) {
                it.mDate = null
                it.insert(databaseWrapper)
            } else {
                val query =
                    SQLite
                        .select(Tpy_Table.mDate)
                        .from(Tpy::class.java)
                        .where(Tpy_Table.id.eq(it.id))
                        .and(Tpy_Table.scId.eq(scId))
                        .query(databaseWrapper)
                if (query != null && query.moveToFirst()) {
                    val dateString = query.getStringOrDefault(0, null)
                    it.mDate = dateString?.toZonedDateTime()
                }
                it.update(databaseWrapper)
            }
        }
        data.dpys?.forEach {
            it.scId = scId
            it.person = person
            if (it.exists(databaseWrapper).not()) {
                // Dpy mDate is a string: new rows start at "0", and a stored null reads back as
                // "0".
                it.mDate = "0"
                it.insert(databaseWrapper)
            } else {
                val query =
                    SQLite
                        .select(Dpy_Table.mDate)
                        .from(Dpy::class.java)
                        .where(Dpy_Table.id.eq(it.id))
                        .and(Dpy_Table.scId.eq(scId))
                        .query(databaseWrapper)
                if (query != null && query.moveToFirst()) {
                    it.mDate = query.getStringOrDefault(0, "0")
                }
                it.update(databaseWrapper)
            }
        }
    }

    suspend fun logoutRemote(token: String?) = appRemote.removeToken(token)

    /**
     * Sets logoutStatus on every AccountHistory row matching both scId and personId; no match
     * changes nothing.
     */
    fun saveAfterLogout(databaseWrapper: DatabaseWrapper, scId: String, personId: Long) {
        SQLite.update(AccountHistory::class.java)
            .set(AccountHistory_Table.logoutStatus.eq(true))
            .where(AccountHistory_Table.scId.eq(scId))
            .and(AccountHistory_Table.personId.eq(personId)).execute(databaseWrapper)
    }

    /**
     * Runs the call synchronously on the calling thread; an IOException from execute propagates to
     * the caller.
     */
    @Throws(IOException::class)
    fun removeTokenSync(token: String): StatefulResponse3<Response?> {
        val response = appRemote.removeTokenWithWorker(token).execute()
        // Any successful HTTP status maps to an empty Remote; every other status becomes the same
        // Error, whatever the server returned.
        if (response.isSuccessful) {
            return StatefulResponse3.Remote(null, null)
        }
        return StatefulResponse3.Error("Network Error", ErrorType.NotImplemented)
    }

    /**
     * scId is accepted but not forwarded; the FCM token goes in the first slot, with the HMS slot
     * null.
     */
    suspend fun addToken(scId: String?, fcmToken: String?, persons: List<Long>?) =
        appRemote.addToken(fcmToken, null, persons)

    /**
     * Mirrors addToken with the token in the second slot.
     */
    suspend fun addHmsToken(scId: String?, hsmToken: String?, persons: List<Long>?) =
        appRemote.addToken(null, hsmToken, persons)

}
