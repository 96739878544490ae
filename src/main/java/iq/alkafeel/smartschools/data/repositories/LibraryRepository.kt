/*
 * Loads one library document from the local DBFlow database, using the caller's database wrapper
 * so the read can join an open transaction.
 */
package iq.alkafeel.smartschools.data.repositories

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument_Table
import iq.alkafeel.smartschools.data.remote.response.SingleResponse

import javax.inject.Inject

class LibraryRepository @Inject constructor() :
        BaseRepository() {

    /**
     * Both conditions must match, the document id and the school code. A document with the right
     * id stored under another school is not returned. When no row matches, querySingle yields
     * null, so the SingleResponse may wrap null.
     */
    fun loadBook(databaseWrapper: DatabaseWrapper, documentId: Long, scId: String)
                : SingleResponse<LibraryDocument> =
        SingleResponse(SQLite.select()
                .from(LibraryDocument::class.java)
                .where(LibraryDocument_Table.id.eq(documentId))
                .and(BaseModel.scIdOp.eq(scId))
                .querySingle(databaseWrapper))

}
