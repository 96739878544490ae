/*
 * Loads the student's contacts first from the database and then from the remote service, keeping
 * the latest list in contacts for the local search. Both sources set contacts, so search works on
 * the stored list until the remote answer replaces it. Every call reads spy!!.yearId, so each
 * throws NullPointerException when the session has no spy.
 */
package iq.alkafeel.smartschools.ui.student.chat

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StContactsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

@HiltViewModel
class StContactsViewModel @Inject constructor(
    private val session: Session,
    private val repository: StContactsRepository
) : BaseViewModel2(repository) {

    /** The full list of the last load; searchFilter narrows it by name. */
    var contacts: List<Contact> = emptyList()

    /**
     * Remote items are saved under the person, school and year, and the stored query reads them
     * back with the same three keys.
     */
    fun load(): LiveData<StatefulResponse3<ListResponse<Contact>>> = dbThenRemote(
        remote = { repository.getContacts(session.spy!!.yearId) },
        saveToDb = { response, db ->
            repository.saveContacts(response.items, session.person.id, session.school.scId, session.spy!!.yearId, db)
        },
        fetchFromDb = {
            repository.getStoredContacts(session.person.id, session.school.scId, session.spy!!.yearId, it)
                .also { response -> contacts = response.items ?: emptyList() }
        },
        processRemoteData = { contacts = it.items ?: emptyList() }
    )

    /**
     * Case-insensitive substring match on the name; for example, "ali" matches "Ali Hasan".
     * Contacts with a null name are always left out.
     */
    fun searchFilter(word: String, filterEnable: Boolean): List<Contact> =
        contacts.filter { it.name?.contains(word, ignoreCase = true) == true }
}
