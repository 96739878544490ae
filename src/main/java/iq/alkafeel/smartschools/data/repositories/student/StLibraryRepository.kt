/*
 * Moves library categories and their documents between the remote app source and the local DBFlow
 * database, scoped by school id. A page is fetched with cats or books, stored with the matching
 * save method inside the caller's DatabaseWrapper, and read back later with the matching FromDB
 * query. Documents are tied to categories only through LibraryCat_LibraryDocument link rows, which
 * getBooksFromDB joins on, so saveBooks must have run for a category before its books can be read
 * offline.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat_LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat_LibraryDocument_Table
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument_Table
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.PagedListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.ModelFileType
import javax.inject.Inject

class StLibraryRepository @Inject constructor(private val remote: AppRemote) : BaseRepository() {

    suspend fun cats(lastId: Long) = remote.libraryCats(lastId)
    /**
     * Each category is stamped with scId before saving because getCatsFromDB filters on it. A null
     * items list saves nothing.
     */
    fun saveCats(databaseWrapper: DatabaseWrapper, infoResponse: ListResponse<LibraryCat>, scId: String?) {
        infoResponse.items?.forEach { cat ->
            cat.scId = scId
            cat.save(databaseWrapper)
        }
    }

    fun getCatsFromDB(scId: String?): ListResponse<LibraryCat> {
        return PagedListResponse(
            SQLite.select()
                .from(LibraryCat::class.java)
                .where(BaseModel.scIdOp.eq(scId))
                .queryList()
        )
    }

    suspend fun books(lastId: Long, cat: Long) = remote.libraryBooks(cat, lastId)
    fun saveBooks(databaseWrapper: DatabaseWrapper, infoResponse: ListResponse<LibraryDocument>, scId: String?, cat: Long) {
        infoResponse.items?.forEach { document ->
            document.scId = scId
            document.save(databaseWrapper)

            // This link row is what getBooksFromDB joins on; without it the document is stored but
            // never listed under cat.
            val link = LibraryCat_LibraryDocument().apply {
                libraryCat = LibraryCat(cat)
                libraryDocument = document
            }
            link.save(databaseWrapper)

            // Each attached file is tagged with the owning document's id and the Book model type
            // before it is stored.
            document.files?.forEach { file ->
                file.modelId = document.id
                file.modelType = ModelFileType.Book
                file.scId = scId
                file.save(databaseWrapper)
                file.scId = scId
                file.save(databaseWrapper)
            }
        }
    }

    /**
     * The inner join keeps only documents that have a link row for cat, and the result is further
     * filtered by school id. A document linked to several categories is returned under each of
     * them.
     */
    fun getBooksFromDB(scId: String?, cat: Long): ListResponse<LibraryDocument> {
        return ListResponse(
            SQLite.select()
                .from(LibraryDocument::class.java)
                .innerJoin(LibraryCat_LibraryDocument::class.java)
                .on(LibraryCat_LibraryDocument_Table.libraryDocument_id.eq(LibraryDocument_Table.id))
                .where(LibraryCat_LibraryDocument_Table.libraryCat_id.eq(cat))
                .and(BaseModel.scIdOp.eq(scId))
                .queryList()
        )
    }

}
