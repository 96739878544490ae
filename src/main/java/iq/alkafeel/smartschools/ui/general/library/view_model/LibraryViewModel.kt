/*
 * Loads one library document through dbOnly, using the document id from the saved-state arguments
 * and the current session's school id.
 */
package iq.alkafeel.smartschools.ui.general.library.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.LibraryRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class LibraryViewModel @Inject constructor(
    val repository: LibraryRepository,
    val session: Session,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * A missing "id" argument gives 0L, which is then passed to loadBook like any other id.
     */
    private var documentId : Long = savedStateHandle["id"] ?: 0L

    /**
     * dbOnly supplies the lambda's argument it, which becomes the first parameter of loadBook.
     */
    fun load(): LiveData<StatefulResponse3<SingleResponse<LibraryDocument>>> =
        dbOnly{repository.loadBook(it, documentId, session.school.scId)}
}
