/*
 * Logs a user into a school's server and then stores what the server returns in the local DBFlow
 * database. login first asks for the school's domain by its code and then posts the credentials to
 * that domain. saveAfterLogin takes the resulting LoginResponse and writes the school, its ratings
 * and mark strings, the person, the menu items and the yearly records. It finishes with an account
 * history entry. Every record it writes is stamped with the same scId, which is what later
 * per-school queries filter on.
 */
package iq.alkafeel.smartschools.data.repositories

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.general.School_Table
import iq.alkafeel.smartschools.data.remote.dao.LoginAppRemote
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.ResponseStatus
import iq.alkafeel.smartschools.utils.Constant.StatusCode

import javax.inject.Inject

class LoginRepository @Inject constructor(
        private val appRemote: LoginAppRemote,
        val app: SchoolsApp
) :
        BaseRepository() {

    /**
     * Outside the fixed-address branch, a null from getLoginUrl ends the call at once with an
     * UNAUTHORIZED status and the invalid-code message. That response still carries a version
     * status of OK.
     */
    suspend fun login(scId : String, code : String) : LoginResponse {
             // build environment; only a "dev" build logs in at the fixed address
             return if ("prod".contains("dev")) {
                appRemote.login(
                "https://dev-login.example/site/api/mobile/login"
                , scId, code)}
            else {
                (appRemote.getLoginUrl(scId)?:return LoginResponse(
                         ResponseStatus(


                                StatusCode.UNAUTHORIZED,
                                StatusCode.UNAUTHORIZED,"",
                                 app.getString(R.string.error_invalid_enter_code)
                         ),
                         versionStatus = LoginResponse.VersionStatus(
                             StatusCode.OK,"OK")
                 )).let {
                     // The domain lookup itself can fail. A non-OK status is passed back inside a
                     // new LoginResponse, with no login request sent.
                     if (it.status.statusCode == StatusCode.OK) {
                         // The login endpoint is built by appending "/api/mobile/login" to the
                         // returned domain: a domain D becomes D/api/mobile/login.
                         appRemote.login(it.domain+"/api/mobile/login", scId, code)
                     }
                     else LoginResponse(it.status, versionStatus = LoginResponse.VersionStatus(
                             StatusCode.OK,"OK"))
                 }
             }
    }

    /**
     * Nothing is written unless every check below passes; if one fails, the method returns without
     * writing anything or telling the caller. The steps run in order because later records take
     * values from earlier ones: the years link to the saved person, and the history copies the
     * school and person fields.
     */
    fun saveAfterLogin(databaseWrapper: DatabaseWrapper, scId: String,
                       data: LoginResponse, isParent: Long) {
        ///// continue only when all required values are provided ( person, items, and schools )
        if (data.school != null && data.menuItems != null && data.person != null
                && data.person!!.id != 0L && data.person!!.code != null && data.token != null) {
            ///// Save or Update Current School Information
            val school = data.school!!
            // For a school already stored, only these five columns are changed, on the row whose
            // scId equals the parameter. Any other stored columns keep their values.
            if (school.exists(databaseWrapper)) {
                SQLite.update(School::class.java)
                        .set(School_Table.appState.eq(school.appState),
                                School_Table.domain.eq(school.domain),
                                School_Table.feesCurrency.eq(school.feesCurrency),
                                School_Table.schoolName.eq(school.schoolName),
                                School_Table.logo.eq(school.logo))
                        .where(School_Table.scId.eq(scId))
                        .execute(databaseWrapper)
            } else {
                // A new school is saved as a whole row.
                school.save(databaseWrapper)
            }
            ///// Save SchoolRating's Ratings
            SQLite.delete().from(SchoolRating::class.java)
                    .where(BaseModel.scIdOp.eq(scId))
                    .execute(databaseWrapper)
            // The old ratings for this scId were deleted just before, so the stored set is
            // replaced rather than merged. A null list leaves the school with no ratings.
            if (school.ratings != null) {
                for (r in school.ratings) {
                    r.scId = scId
                    r.save(databaseWrapper)
                }
            }
            ///// Save SchoolMarkStrings
            SQLite.delete().from(SchoolMarkString::class.java)
                    .where(BaseModel.scIdOp.eq(scId))
                    .execute(databaseWrapper)
            // Mark strings follow the same pattern: delete by scId, then insert what the server
            // sent.
            if (school.markStrings != null) {
                for (m in school.markStrings) {
                    m.scId = scId
                    m.save(databaseWrapper)
                }
            }
            ///// Save Person and App Menu Items
            val person = data.person!!
            person.scId = scId
            person.token = data.token
            // The image record, when present, is stamped with the same scId, so it is filed under
            // this school too.
            person.imageUrl.let { if (it != null) { it.scId = scId }}
            // isParent is stored as given, as a Long.
            person.parent = isParent
            person.save(databaseWrapper)
            // Menu items are saved without any prior delete by scId, unlike the ratings and mark
            // strings.
            for (i in data.menuItems) {
                i.scId = scId
                i.save(databaseWrapper)
            }
            ///// Save Student Personal Year if available
            if (data.spys != null) {
                for (s in data.spys!!) {
                    s.scId = scId
                    // The stage and the supervisor may each be null and are only stamped when
                    // present. The class itself is stamped every time.
                    if (s.stClass.stage != null)
                        s.stClass.stage.scId = scId
                    s.stClass.scId = scId
                    if (s.stClass.supervisor != null)
                        s.stClass.supervisor.scId = scId
                    /// Add current person to personal year
                    s.person = person
                    // Each student year is saved after its person link is set, so it points at the
                    // person saved above.
                    s.save(databaseWrapper)

                }
            }
            ///// Save Teacher Personal Year if available
            if (data.tpys != null) {
                for (t in data.tpys!!) {
                    t.scId = scId
                    /// Add current person to personal year
                    t.person = person
                    t.save(databaseWrapper)
                }
            }
            ///// Save Driver Personal Year if available
            if (data.dpys != null) {
                for (d in data.dpys!!) {
                    d.scId = scId
                    d.person = person
                    d.save(databaseWrapper)
                }
            }
            // The history entry sums up this login: the school, the person and the first year of
            // each role.
            val history = AccountHistory()
            history.scId = person.scId
            history.domain = school.domain
            history.schoolName = school.schoolName
            // Only the first year of each role goes into the history. A null or empty list records 0.
            history.tpyId = if (data.tpys != null && data.tpys!!.isNotEmpty()) data.tpys!![0].id else 0L
            history.dpyId = if (data.dpys != null && data.dpys!!.isNotEmpty()) data.dpys!![0].id else 0L
            history.spyId = if (data.spys != null && data.spys!!.isNotEmpty()) data.spys!![0].id else 0L
            // yearId comes only from the first student year. A teacher-only or driver-only login
            // records 0 here.
            history.yearId = if (data.spys != null && data.spys!!.isNotEmpty()) data.spys!![0].yearId else 0
            history.personId = person.id
            history.code = person.code
            history.imageUrl = person.imageUrl
            if (history.imageUrl != null) {
                // The shared image record gets the person's scId, the same value already set
                // above.
                history.imageUrl.let { it!!.scId = person.scId }
            }
            history.name = person.name
            // This save takes no argument, unlike every other write here, which goes through
            // databaseWrapper.
            history.save()

        }
    }


}
