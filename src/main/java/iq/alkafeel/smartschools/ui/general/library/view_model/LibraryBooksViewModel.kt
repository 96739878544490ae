/*
 * Loads pages of books for one library category. The category is built from the saved-state
 * arguments "id" and "title" when both are present; otherwise it stays a placeholder with id 0.
 * The load method passes dbThenRemote three lambdas: a remote fetch, a save of the response, and a
 * database read. The save and the read are both keyed by the session's school id and the category
 * id.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StLibraryRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class LibraryBooksViewModel @Inject constructor(
    private val repository: StLibraryRepository,
    savedStateHandle: SavedStateHandle,
    private val session: Session,
) : BaseViewModel2(repository) {

    /**
     * The default LibraryCat(0L) stays in place when the arguments are missing, and requests then
     * use category id 0.
     */
    var cat: LibraryCat = LibraryCat(0L)

    init {
        // This runs during construction, so cat is set before any call to load.
        init(savedStateHandle)
    }
    /**
     * Both keys must be present. If either one is absent, cat is left unchanged, so a saved id
     * with no title is ignored.
     */
    fun init(savedStateHandle: SavedStateHandle){
        savedStateHandle.get<Long>("id")?.let { id ->
            savedStateHandle.get<String>("title")?.let { title ->
                cat = LibraryCat(id, title)
            }
        }
    }

    /**
     * lastId goes only to repository.books. The save and the database read ignore it and use only
     * the school and category ids, both of which are read when each lambda runs.
     */
    fun load(lastId : Long): LiveData<StatefulResponse3<ListResponse<LibraryDocument>>> = dbThenRemote(
        remote = { repository.books(lastId, cat.id) },
        saveToDb = { response, dw ->
            repository.saveBooks(dw, response, session.school.scId, cat.id)
        },
        fetchFromDb = { repository.getBooksFromDB(session.school.scId, cat.id) }
    )
}
