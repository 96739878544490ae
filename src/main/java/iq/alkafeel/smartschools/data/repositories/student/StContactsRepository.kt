/*
 * Gets the contacts a student may write to from AppRemote, stores them in DBFlow under owner,
 * school and year, and reads them back with the same three keys. The save and read methods both
 * take a DatabaseWrapper, so the caller chooses the database and any transaction to use.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

/** The teachers and staff a student may write to, stored under the owner, school and year. */
class StContactsRepository @Inject constructor(private val remote: AppRemote) : BaseRepository() {

    /**
     * Network call only. This method stores nothing; storing the result is left to saveContacts.
     */
    suspend fun getContacts(yearId: Int): ListResponse<Contact> = remote.getContacts(yearId)

    /** Stamps each contact (and its last message) with owner, school and year, as student/info does. */
    fun saveContacts(contacts: List<Contact>?, personId: Long, scId: String, yearId: Int, databaseWrapper: DatabaseWrapper) {
        // A null list saves nothing and throws nothing.
        contacts?.forEach {
            it.scId = scId
            it.ownerPersonId = personId
            // yearId is set on the contact only. The last message below gets scId and
            // ownerPersonId but no year.
            it.yearId = yearId
            it.lastMessage?.scId = scId
            it.lastMessage?.ownerPersonId = personId
            // Saves through the caller's DatabaseWrapper, so all the saves can share one
            // transaction the caller opens.
            it.save(databaseWrapper)
        }
    }

    /**
     * Reads back what saveContacts wrote, matching owner, year and school (through
     * BaseModel.scIdOp), sorted by name A to Z. For example, contacts saved with yearId 3 are not
     * returned for yearId 4.
     */
    fun getStoredContacts(personId: Long, scId: String, yearId: Int, databaseWrapper: DatabaseWrapper): ListResponse<Contact> =
        ListResponse(
            SQLite.select().from(Contact::class.java)
                .where(Contact_Table.ownerPersonId.eq(personId))
                .and(Contact_Table.yearId.eq(yearId))
                .and(BaseModel.scIdOp.eq(scId))
                .orderBy(Contact_Table.name, true)
                .queryList(databaseWrapper)
        )
}
