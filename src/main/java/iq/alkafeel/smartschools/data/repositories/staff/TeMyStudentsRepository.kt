/*
 * Passes a teacher's student and rating calls straight through to StaffRemote and reads one
 * messaging contact from the local DBFlow database. The network methods are suspend functions that
 * return the remote result unchanged. The contact lookup returns a MutableLiveData at once and
 * fills it from the block passed to dbAsync.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import androidx.lifecycle.MutableLiveData

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.request.staff.TeRatingsBulk
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.staff.TeRatingsResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.log.CrashUtils

import javax.inject.Inject

import okhttp3.MultipartBody

class TeMyStudentsRepository @Inject constructor(
    private val remote: StaffRemote
) : BaseRepository() {

    suspend fun getStudents(
        scId: String,
        classId: Long,
        courseId: Long,
    ): ListResponse<TeStudent> {

        // The class, course and school ids go through unchanged, followed by the fixed arguments
        // true and the literal string.
        return remote.getMyStudents(scId, classId, courseId, true, "")
    }

    suspend fun getStudentRatings(
        studentId: Long,
        courseId: Long? = null,
    ): TeRatingsResponse {
        // A null courseId is sent as 0L. For example, getStudentRatings(12) calls
        // getStudentRatings(12, 0L) on the remote.
        return remote.getStudentRatings(studentId, courseId ?: 0L)
    }

    /**
     * Callers must observe the returned LiveData, because its value is set later by postValue. If
     * no contact matches all three filters, querySingle yields null and null is posted.
     */
    fun getMessagingContact(scId: String, myPersonId: Long, id: Long): MutableLiveData<Contact?> {
        val data = MutableLiveData<Contact?>()
        dbAsync {
            val where = SQLite.select().from(Contact::class.java)
                .where(BaseModel.scIdOp.eq(scId))
                .and(Contact_Table.personId.eq(id))
                .and(Contact_Table.ownerPersonId.eq(myPersonId))
            // The row must belong to this school, have the requested person id, and be owned by
            // myPersonId.
            data.postValue(where.querySingle(it!!))
        }.error { _, error ->
            error.printStackTrace()
            // On a query error the LiveData is never posted, so observers see no value.
            CrashUtils.logCrash(error)
        }
        return data
    }

    suspend fun sendRating(
        spyId: Long,
        ratingValue: Int,
        courseId: Long,
        id: Long?,
        note: String
    ): Response {
        // The id parameter is not part of this call, so this always goes through the add endpoint.
        return remote.addStudentRating(spyId, courseId, ratingValue, note)
    }

    suspend fun updateStudentRating(
        spyId: Long,
        ratingValue: Int,
        courseId: Long,
        id: Long?,
        note: String
    ): Response {
        return remote.updateStudentRating(spyId, courseId, ratingValue, id, note)
    }

    suspend fun sendRatingList(
        classId: Long,
        courseId: Long,
        ratings: TeRatingsBulk
    ): Response {
        return remote.sendRating(classId, courseId, ratings)
    }

    /**
     * Wraps a plain text value as a form-data part with no filename.
     */
    override fun toPart(name: String, body: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(name, body)
    }
}
