/*
 * Holds the state behind a staff screen that lists students' exam marks, edits those marks, and
 * creates or updates exams. The exam, class and course arguments are read once from the saved
 * state when the view model is built. Network calls are wrapped in remoteOnly and local reads in
 * dbOnly, both taken from the base class. getStudents stores the sorted list in teExamMarks and
 * wholeTeExamMarks, and reapplies the word and flag that searchFilter last stored. Edited marks
 * collect in marks, with at most one entry per spyId.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.google.gson.Gson
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.remote.request.staff.EditMarkRequest
import iq.alkafeel.smartschools.data.remote.request.staff.MarkData
import iq.alkafeel.smartschools.data.remote.request.staff.UpdatedMarkRequest
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.data.remote.response.staff.TeExamMark
import iq.alkafeel.smartschools.data.repositories.staff.TeExamMarksRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class TeExamsMarksViewModel @Inject constructor(
    private val repo: TeExamMarksRepository,
    val session: Session,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repo)  {

    /* ---> Local Storage in important lists */
    var teExamMarks : List<TeExamMark> = arrayListOf()
    /**
     * Keeps the full sorted list so that returnWholeData can put it back into teExamMarks.
     */
    var wholeTeExamMarks : List<TeExamMark> = arrayListOf()
    private var searchingWord = ""
    private var filterEnable = false

    val marks : MutableList<TeExamMark> = mutableListOf()

    /* Arguments */
    val exam: TeExam? = savedStateHandle.get<TeExam>("exam")
    val teClass: TeClass? = savedStateHandle.get<TeClass>("class")
    val teCourse: TeCourse? = savedStateHandle.get<TeCourse>("course")

    /* Permission to add or update marks */
    fun schoolTePermission(): Long{
        // Takes the first TeSetting row matching the session's school and tpy id, using the column
        // definitions in TeAttendanceItem_Table.
        val setting = SQLite.select().from(TeSetting::class.java)
            .where(TeAttendanceItem_Table.scId.eq(session.school.scId)).and(TeAttendanceItem_Table.tpyId.eq(session.tpy?.id))
            .queryList().firstOrNull()
        // Returns 0 when no row matches or when the flag is null.
        setting?.canTeachersAddMarks?.let{
            return it.toLong()
        }
        return 0
    }

    /**
     * Both teClass and teCourse must be present in the arguments, or the !! operator throws.
     */
    fun getExams() = remoteOnly({repo.getExams(teClass!!.id, teCourse!!.id)})

    /* Get Students with marks */
    fun getStudents() = remoteOnly({
        // A missing exam or class id is sent as -1.
        repo.getExamStudents(
            examId = exam?.id ?: -1,
            classId = teClass?.id ?: -1
        )
    }).map {
        // A null result is replaced by an empty list inside the same wrapper.
        val response = it.get() ?: return@map it.wrap(ListResponse(emptyList()))
        // Sorts by fullName with null names first; for example, "Zaid", null and "Ali" become
        // null, "Ali", "Zaid".
        response.items = (response.items?.sortedBy { item -> item.fullName }) ?: null
        teExamMarks = response.items ?: arrayListOf()
        wholeTeExamMarks = response.items ?: arrayListOf()
        // Both caches keep the unfiltered list, and only the emitted response is narrowed by the
        // stored search word.
        if(filterEnable){
            response.items =  response.items!!.filter { item -> item.fullName?.contains(searchingWord) == true }
        }
        return@map it.wrap(response)
    }

    fun updateMarks(editMarkRequestModel: EditMarkRequest) = remoteOnly({
        val jsonObject = UpdatedMarkRequest(
            editMarkRequestModel.examId,
            editMarkRequestModel.marks.map {
                // Each entry becomes a MarkData carrying the request's examId; a missing spyId is
                // sent as 0.
                MarkData(editMarkRequestModel.examId, it.spyId ?: 0, it.examMark?.mark, it.examMark?.markValue, it.examMark?.note)
            }
        )

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The body is the Gson JSON of the UpdatedMarkRequest, sent as UTF-8 application/json.
        val requestBody = RequestBody.create(mediaType, Gson().toJson(jsonObject))

        repo.updateMarks(requestBody)
    })


    fun getMarksTypes() = remoteOnly({repo.getMarksTypes()})

    /* Add exam data */

    fun createExam(
        classIds: Set<TeClass>,
        courseId: Long,
        type: Long?,
        childType: Long?,
        markType: Long?,
        month: Long?,
        maxMark: String?,
        passMark: String?,
        date: String?,
        name: String?,
        description: String?,
    ) = remoteOnly({repo.createExam(classIds, courseId, type, childType, markType, month, maxMark, passMark, date, name, description)})

    fun updateExam(
        examId: Long,
        classIds: Set<TeClass>,
        courseId: Long,
        type: Long?,
        childType: Long?,
        markType: Long?,
        month: Long?,
        maxMark: String?,
        passMark: String?,
        date: String?,
        name: String?,
        description: String?,
    ) = remoteOnly({repo.updateExam(examId, classIds, courseId, type, childType, markType, month, maxMark, passMark, date, name, description)})


    /* Search Engine*/
    fun searchFilter(word: String, filterEnable: Boolean) : List<TeExamMark> {
        searchingWord = word
        this.filterEnable = filterEnable
        // Matching is a case-sensitive substring test on fullName, so null names never match and
        // an empty word matches every non-null name.
        return this.teExamMarks.filter { item -> item.fullName?.contains(searchingWord) == true }
    }

    fun returnWholeData() : List<TeExamMark> {
        this.teExamMarks = this.wholeTeExamMarks
        return this.teExamMarks
    }


    /* Add a mark or replace the one with the same spyId */
    fun addOrUpdateMarks(teExamMark: TeExamMark?){
        teExamMark ?: return
        // For example, if marks holds spyIds 5 and 7, adding another mark with spyId 7 replaces
        // the entry at index 1 and the size stays 2.
        val sameExamMark= marks.firstOrNull { it.spyId ==  teExamMark.spyId}
        if(sameExamMark == null){
            marks.add(teExamMark)
        }else{
            val index = marks.indexOf(sameExamMark)
            marks[index] = teExamMark
        }
    }

    fun getMarkStrings() = dbOnly {
        // Reads the mark strings for the session's school from local storage.
        repo.getSchoolMarksString(session.school.scId)
    }

}
