/*
 * Wraps the staff exam and mark endpoints of StaffRemote and reads school mark strings from the
 * local database. createExam and updateExam build the same multipart form: one class_ids[n] part
 * per selected class plus one text part per exam field, with updateExam also passing the exam id.
 * The other suspend functions hand their arguments straight to the remote.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.data.remote.response.staff.TeExamMark
import iq.alkafeel.smartschools.data.remote.response.student.TeMarkTypesResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TeExamMarksRepository @Inject constructor(
    private val remote: StaffRemote,
): BaseRepository() {

    suspend fun getExams(classId: Long, courseId: Long): ListResponse<TeExam> =
        remote.getExams(classId, courseId)

    suspend fun getExamStudents(examId: Long, classId: Long): ListResponse<TeExamMark> =
        remote.getExamStudents(examId, classId)

    /**
     * Sends a prebuilt request body as is; its content is entirely up to the caller.
     */
    suspend fun updateMarks(body: RequestBody): ListResponse<Response> =
        remote.updateMarks(body)

    suspend fun getMarksTypes(): SingleResponse<TeMarkTypesResponse> =
        remote.marksTypes()

    suspend fun createExam(
        selectedClasses: Set<TeClass>,
        courseId: Long,
        type: Long?,
        childType: Long?,
        markType: Long?,
        month: Long?,
        maxMark: String?,
        passMark: String?,
        date: String?,
        name: String?,
        description: String?
    ): Response {
        // Each selected class becomes a form field named by its position in the set's iteration
        // order, so classes 7 and 9 are sent as class_ids[0]=7 and class_ids[1]=9; an empty set
        // sends no class parts.
        val classesIds = ArrayList(selectedClasses.map { it.id })
        val addedClasses = mutableListOf<Long>()

        val classesCodes = mutableListOf<MultipartBody.Part>()
        classesIds.forEachIndexed { index, id ->
            if (classesCodes.add(MultipartBody.Part.createFormData("class_ids[$index]", "$id")))
                addedClasses.add(id)
        }

        return remote.createExam(
            classesCodes,
            toPart("course_id", courseId.toString()),
            toPart("type", type.toString()),
            toPart("sub_type", childType.toString()),
            toPart("mark_type", markType.toString()),
            toPart("month", month.toString()),
            toPart("max_mark", maxMark.toString()),
            toPart("pass_mark", passMark.toString()),
            toPart("date", date.toString()),
            toPart("name", name.toString()),
            toPart("description", description.toString())
        )
    }

    suspend fun updateExam(
        examId: Long,
        selectedClasses: Set<TeClass>,
        courseId: Long,
        type: Long?,
        childType: Long?,
        markType: Long?,
        month: Long?,
        maxMark: String?,
        passMark: String?,
        date: String?,
        name: String?,
        description: String?
    ): Response {
        // Builds the class parts with the same naming scheme as createExam.
        val classesIds = ArrayList(selectedClasses.map { it.id })
        val addedClasses = mutableListOf<Long>()

        val classesCodes = mutableListOf<MultipartBody.Part>()
        classesIds.forEachIndexed { index, id ->
            if (classesCodes.add(MultipartBody.Part.createFormData("class_ids[$index]", "$id")))
                addedClasses.add(id)
        }

        return remote.updateExam(
            examId,
            classesCodes,
            toPart("course_id", courseId.toString()),
            toPart("type", type.toString()),
            toPart("sub_type", childType.toString()),
            toPart("mark_type", markType.toString()),
            toPart("month", month.toString()),
            toPart("max_mark", maxMark.toString()),
            toPart("pass_mark", passMark.toString()),
            toPart("date", date.toString()),
            toPart("name", name.toString()),
            toPart("description", description.toString())
        )
    }


    /**
     * Blocking local read of every stored SchoolMarkString for the school; it does not call the
     * remote and yields an empty list when none are stored.
     */
    fun getSchoolMarksString(scId: String): List<SchoolMarkString> =
        SQLite.select()
            .from(SchoolMarkString::class.java)
            .where(SchoolMarkString_Table.scId.eq(scId))
            .queryList()

}
