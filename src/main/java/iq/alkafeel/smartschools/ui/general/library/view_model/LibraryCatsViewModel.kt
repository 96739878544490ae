/*
 * Loads library categories for the session's school through dbThenRemote. It passes a remote fetch
 * of one page, a save of that response keyed by the school id, and a read of the categories stored
 * for that school.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model

import androidx.lifecycle.LiveData

import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StLibraryRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class LibraryCatsViewModel @Inject constructor(
    private val repository: StLibraryRepository,
    private val session: Session,
) : BaseViewModel2(repository) {

    /**
     * page reaches only the remote call. The database read returns the school's stored categories
     * whatever the page number, and session.school is read each time a lambda runs.
     */
    fun load(page : Long): LiveData<StatefulResponse3<ListResponse<LibraryCat>>> =
        dbThenRemote(
        remote = { repository.cats(page) },
        saveToDb = { response, dw ->
            repository.saveCats(dw, response, session.school.scId)
        },
        fetchFromDb = { repository.getCatsFromDB(session.school.scId) }
    )
}
