/*
 * Supplies the staff chat contact lists and keeps their search state. refreshContacts goes through
 * BaseViewModel2's dbThenRemoteThenDb: it fetches contacts for the session's year, saves them
 * under the current person, school and year, then loads the stored center contacts into
 * centerContacts and filteredCenterContacts. loadAllContacts fills allContacts for the drawer
 * list. Both filter methods read those LiveData values as they stand, so they return empty lists
 * until the matching load has delivered data.
 */
package iq.alkafeel.smartschools.ui.staff.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeContactsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class TeContactsViewModel @Inject constructor(
    val remote: AppRemote, val session: Session,
    val repository: TeContactsRepository
) : BaseViewModel2(repository) {

    val allContacts = MutableLiveData<List<Contact>>()
    private var searchingDrawerEnable = false
    private var searchingEnable = false

    private val centerContacts = MutableLiveData<List<Contact>>()
    private val filteredCenterContacts = MutableLiveData<List<Contact>>()
    private var searchingWord = ""
    private var searchingDrawerWord = ""

    /**
     * Every step reads session.tpy's yearId, so the session must have a year set before this is
     * called.
     */
    fun refreshContacts(): LiveData<StatefulResponse3<ListResponse<Contact>>> = dbThenRemoteThenDb(
        remote = { repository.getContacts(session.tpy!!.yearId) },
        saveToDb = { response, _ ->
            repository.saveContact(
                response.items,
                session.person.id, session.school.scId, session.tpy!!.yearId
            )
        },
        fetchFromDb = {
            repository.loadCenterContacts(
                session.person.id, session.school.scId, session.tpy!!.yearId,
                centerContacts, filteredCenterContacts, it
            )
        }
    )

    fun setSeen(contact: Contact): LiveData<StatefulResponse3<Response>> =
        remoteOnly({ remote.setSeen(contact.personId) })

    fun loadAllContacts(): MutableLiveData<List<Contact>> {
        return repository.loadAllContacts(
            session.person.id, session.school.scId, session.tpy!!.yearId, allContacts
        )
    }

    /**
     * Stores the word and flag, then keeps the centerContacts whose name contains the word
     * anywhere. An empty word gives the pattern ".*.*", so every contact passes.
     */
    fun searchFilter(
        word: String,
        filterEnable: Boolean
    ): List<Contact> {
        searchingWord = word
        searchingEnable = filterEnable

        val itemList = centerContacts.value ?: return emptyList()
        if (itemList.isEmpty()) return emptyList()

        // The search word is matched literally, ignoring case
        return itemList.filter {
            // Escaping means a word like "a.b" matches only names containing "a.b", not "axb". The
            // leading and trailing .* turn the whole-string matches into a contains test.
            it != null && it.name!!.matches(
                Regex(".*${Regex.escape(searchingWord)}.*", RegexOption.IGNORE_CASE)
            )
        }
    }

    /**
     * Runs the same search as searchFilter, but over allContacts and with its own stored word and
     * flag. This lets the drawer and the main list keep separate search state.
     */
    fun searchDrawerFilter(
        word: String,
        filterEnable: Boolean
    ): List<Contact> {
        searchingDrawerWord = word
        searchingDrawerEnable = filterEnable

        val itemList = allContacts.value ?: return emptyList()
        if (itemList.isEmpty()) return emptyList()

        return itemList.filter {
            it != null && it.name!!.matches(
                Regex(".*${Regex.escape(searchingDrawerWord)}.*", RegexOption.IGNORE_CASE)
            )
        }
    }

}
