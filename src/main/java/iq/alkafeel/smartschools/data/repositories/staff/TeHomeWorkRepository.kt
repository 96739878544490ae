/*
 * Wraps the staff homework endpoints of StaffRemote and mirrors their results into the local
 * DBFlow database, so screens can read from the server or from the offline copy. The suspend
 * methods go to the network; the methods taking a DatabaseWrapper write what a network call
 * returned, stamping each homework, answer, class and student with the school id (scId) and tpyId
 * before saving. The getLocal methods read those rows back and wrap them in the same ListResponse
 * or SingleResponse types the server returns, so callers handle both sources alike. A homework's
 * links to classes and students live in the TeHomework_TeClass and TeHomework_TeStudent join
 * tables, which every local delete clears before the homework row itself.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent_Table
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeAddHwResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkView
import iq.alkafeel.smartschools.data.remote.response.staff.TeHwCommentResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentHomeworkAnswer
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.HwFileUploadEvent
import iq.alkafeel.smartschools.utils.TeClassType
import iq.alkafeel.smartschools.utils.TeStudentType
import iq.alkafeel.smartschools.utils.extension.formatIsoDateTime
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import javax.inject.Inject

/**
 * Holds no state beyond the injected StaffRemote, so every method works only on its arguments, the
 * network and the database.
 */
class TeHomeWorkRepository @Inject constructor(
    private val remote: StaffRemote
) : BaseRepository() {
    suspend fun getHomeworkViews(
        tpyId: Long,
        id: Long
    ): ListResponse<TeHomeworkView> = remote.getHomeworkViews(tpyId, id)

    /**
     * Builds a multipart upload for creating or editing a homework. Scalar fields become single
     * parts, and selected classes, selected students and deleted file ids each become repeated
     * parts with an array-style name. The nullable lockDate and autoLock parts are passed straight
     * to addHw alongside the rest.
     */
    suspend fun addHomework(
        scId: String,
        token: String,
        tpyId: Long,
        homework: TeHomework,
        files: List<ModelFile?>,
        deletedFiles: List<Long>
    ): TeAddHwResponse {

        val schoolId: MultipartBody.Part = toPart("sc_id", scId)
        val typeId: MultipartBody.Part = toPart("tpy_id", tpyId.toString())
        // The homework's own id is always sent, so the same call serves both new and existing
        // homeworks.
        val hwId: MultipartBody.Part = toPart("id", homework.id.toString())
        // Despite the variable name, this part carries the homework's courseId under "course_id".
        val classId: MultipartBody.Part = toPart("course_id", homework.courseId.toString())
        val title: MultipartBody.Part = toPart("title", homework.title)
        val content: MultipartBody.Part = toPart("content", homework.content ?: "")
        // Both lock fields are left out entirely when there is no expiry date; autoLock is never
        // sent without lockDate.
        val lockDate: MultipartBody.Part? =
            homework.expireDate?.let { toPart("lock_date", it.formatIsoDateTime()) }
        val autoLock: MultipartBody.Part? =
            if (homework.expireDate != null) {
                toPart("auto_lock", if (homework.isAutoLock) "1" else "0")
            } else null
        val isActive: MultipartBody.Part = toPart("is_active", if (!homework.isActive) "0" else "1")

        val filesList: MutableList<MultipartBody.Part> = ArrayList()
        val filesHash: HashMap<String, ModelFile> = HashMap()

        for (file in files) {
            // Only entries with an id below 1 are uploaded, so a file with id 5 is skipped and a
            // file with id 0 is sent; null entries are skipped too.
            if (file != null && file.id < 1) {
                val filePath: String = file.filePath
                // The body streams the file from its local path and reports upload progress as it
                // goes. A file with no MIME type is sent as generic binary data.
                val requestFile = ProgressRequestBody(
                    File(filePath),
                    file.mimeType ?: "application/octet-stream",
                    1,
                    object : ProgressRequestBody.OnProgressChanged {
                        override fun onProgressChanged(progress: Float) {
                            // Each progress change is posted on the default EventBus together with
                            // the file, so the UI can show a progress bar for each file.
                            EventBus.getDefault().post(HwFileUploadEvent(file, progress))
                        }
                    }
                )
                // The form field is the file's name with "[]" appended, so a file named a.pdf is
                // sent under the field "a.pdf[]" with file name "a.pdf".
                val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
                    file.name + "[]",
                    file.name,
                    requestFile
                )
                filesList.add(filePart)
                filesHash[file.name] = file
            }
        }


        val classIds: MutableList<MultipartBody.Part> = ArrayList()
        for (clazz in homework.selectedClasses) {
            val requestFile = MultipartBody.Part.createFormData(
                "class_ids[]",
                clazz.id.toString()
            )
            classIds.add(requestFile)
        }

        val studentIds: MutableList<MultipartBody.Part> = ArrayList()
        for (clazz in homework.selectedStudents) {
            val requestFile = MultipartBody.Part.createFormData(
                "student_ids[]",
                clazz.id.toString()
            )
            studentIds.add(requestFile)
        }

        val deletedFileParts: MutableList<MultipartBody.Part> = ArrayList()
        for (fileId in deletedFiles) {
            val requestFile = MultipartBody.Part.createFormData(
                "deleted_files[]",
                fileId.toString()
            )
            deletedFileParts.add(requestFile)
        }
        return remote.addHw(
            schoolId,
            token,
            typeId,
            hwId,
            classIds,
            classId,
            title,
            content,
            lockDate,
            isActive,
            autoLock,
            filesList,
            deletedFileParts,
            studentIds
        )
    }

    /**
     * Fetches the homeworks for one class and course straight from the server without touching the
     * database.
     */
    suspend fun getHomeworks(
        scId: String,
        tpyId: Long,
        classId: Long,
        courseId: Long
    ): ListResponse<TeHomework> {
        return remote.getHomeworksForClassCourse(
            scId, tpyId, classId, courseId
        )
    }

    suspend fun getHomework(
        scId: String,
        tpyId: Long,
        hwId: Long
    ): SingleResponse<TeHomework> {
        // The remote method takes hwId first, so the argument order here differs from this
        // method's own parameters.
        return remote.getHomework(
            hwId, scId, tpyId
        )
    }

    /**
     * classId is nullable and passed through unchanged to the remote call.
     */
    suspend fun getHomeworkAnswers(
        scId: String,
        tpyId: Long,
        hwId: Long,
        classId: Long?
    ): ListResponse<TeHomeworkAnswer> {
        return remote.getHwAnswers(scId, tpyId, hwId, classId)
    }

    suspend fun getAnswer(
        spyId: Long,
        hwId: Long
    ): SingleResponse<TeStudentHomeworkAnswer> {
        return remote.getHomeworkAnswer(spyId, hwId);
    }

    /**
     * isDone is sent as 1 or 0.
     */
    suspend fun commentHomeworkAnswers(
        scId: String,
        token: String,
        tpyId: Long,
        answerId: Long,
        comment: String,
        rating: Int,
        isDone: Boolean
    ): TeHwCommentResponse {
        return remote.commentToHwAnswer(
            scId,
            token,
            tpyId,
            answerId,
            comment,
            rating,
            if (isDone) 1 else 0
        )
    }

    /**
     * Deletes on the server only; the local rows are removed separately through deleteLocally.
     */
    suspend fun delete(
        scId: String,
        tpyId: Long,
        hwId: Long
    ): Response = remote.deleteHomework(scId, tpyId, hwId)

    /**
     * Ordering by date descending means that if several rows match, the newest one is returned.
     * With no match an empty TeHomeworkAnswer is wrapped instead, so the result's answer is never
     * null here. The second constructor argument is always null.
     */
    fun getLocalAnswer(scId: String?, spyId: Long, answerId: Long, hwId: Long): SingleResponse<TeStudentHomeworkAnswer> {
        val answer: TeHomeworkAnswer? =  SQLite.select()
            .from(TeHomeworkAnswer::class.java)
            .where(TeHomeworkAnswer_Table.id.eq(answerId))
            .and(TeHomeworkAnswer_Table.scId.eq(scId))
            .orderBy(TeHomeworkAnswer_Table.date, false)
            .querySingle();

        return SingleResponse(
            TeStudentHomeworkAnswer(
                answer ?: TeHomeworkAnswer(),
                null
            )
        );
    }

    fun getLocalHomeworks(scId: String?, tpyId: Long, classId: Long, courseId: Long): ListResponse<TeHomework> {
        // Filters by school, tpyId and course and lists the newest homework first.
        val items: List<TeHomework> = SQLite.select().distinct()
            .from(TeHomework::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(TeHomework_Table.tpyId.eq(tpyId))
            .and(TeHomework_Table.courseId.eq(courseId))
            .orderBy(TeHomework_Table.date, false)
            .queryList()
        return ListResponse(items);
    }

    fun getLocalHomeworkAnswers(scId: String, tpyId: Long, hwId: Long): ListResponse<TeHomeworkAnswer> {
        val items: List<TeHomeworkAnswer> = SQLite
            .select()
            .from(TeHomeworkAnswer::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(TeHomeworkAnswer_Table.tpyId.eq(tpyId))
            .and(TeHomeworkAnswer_Table.hwId.eq(hwId))
            .queryList()
        return ListResponse(items);
    }

    fun getLocalHomework(scId: String?, hwId: Long): SingleResponse<TeHomework> {
        // Newest-first ordering makes querySingle pick the latest row if the id and scId match
        // more than one. When nothing is found, the result wraps null and the class and student
        // sets stay untouched.
        val item: TeHomework? = SQLite
            .select()
            .from(TeHomework::class.java)
            .where(TeHomework_Table.id.eq(hwId))
            .and(TeHomework_Table.scId.eq(scId))
            .orderBy(TeHomework_Table.date, false)
            .querySingle()

        if(item != null) {

            // Rebuilds selectedClasses through the join table, matching both class id and class
            // scId, and keeps only links for this homework id and course. Converting to a set
            // drops duplicate rows.
            item.selectedClasses = SQLite
                .select()
                .from(TeClass::class.java)
                .innerJoin(TeHomework_TeClass::class.java)
                .on(
                    OperatorGroup.clause(
                        TeHomework_TeClass_Table.teClass_id.withTable().eq(TeClass_Table.id.withTable())
                    )
                        .and(
                            TeHomework_TeClass_Table.teClass_scId.withTable()
                                .eq(TeClass_Table.scId.withTable())
                        )
                )
                .where(TeClass_Table.scId.withTable().eq(scId))
                .and(TeHomework_TeClass_Table.teHomework_id.withTable().eq(hwId))
                .and(TeHomework_TeClass_Table.teHomework_courseId.withTable().eq(item.courseId))
                .queryList()
                .toSet()

            // Students are joined the same way on id and scId. Here the filter uses the homework's
            // scId from the loaded row rather than the scId argument.
            item.selectedStudents = SQLite
                .select()
                .from(TeStudent::class.java)
                .innerJoin(TeHomework_TeStudent::class.java)
                .on(
                    OperatorGroup.clause(
                        TeHomework_TeStudent_Table.teStudent_id.withTable().eq(TeStudent_Table.id.withTable())
                    )
                        .and(
                            TeHomework_TeStudent_Table.teStudent_scId.withTable()
                                .eq(TeStudent_Table.scId.withTable())
                        )
                )
                .where(TeHomework_TeStudent_Table.teHomework_id.withTable().eq(hwId))
                .and(TeHomework_TeStudent_Table.teHomework_scId.withTable().eq(item.scId))
                .queryList()
                .toSet()
        }

        return SingleResponse(item);
    }


    fun saveLocalHomework(
        databaseWrapper: DatabaseWrapper,
        response: SingleResponse<TeHomework>?,
        scId: String,
        tpyId: Long,
        hwId: Long,
        courseId: Long,
        files: List<ModelFile>
    ) {

        // A null response or a response without an item saves nothing.
        response?.item?.let { homework ->

            if(homework.id == 0L)
                // A server item with id 0 is given the requested hwId, so it is stored under the
                // id the caller asked for.
                homework.id = hwId

            //set Right ids
            homework.scId = scId
            homework.tpyId = tpyId

            // A courseId of 0 or below keeps whatever course id the response carried.
            if(courseId > 0)
                homework.course.id = courseId

            homework.course.scId = scId
            homework.course.tpyId = tpyId

            // Files from the response take precedence; the passed list is used only when the
            // response has none.
            if(homework.files.isNullOrEmpty())
                homework.files = files

            // Classes and students are stamped with the same scId and tpyId and a teaching type
            // before the save. This lets getLocalHomework's joins on scId find them again.
            for (schoolClass in homework.selectedClasses) {
                schoolClass.scId = scId
                schoolClass.tpyId = tpyId
                schoolClass.type = TeClassType.TEACHING_CLASS
            }

            for (schoolStudent in homework.selectedStudents) {
                schoolStudent.scId = scId
                schoolStudent.tpyId = tpyId
                schoolStudent.type = TeStudentType.TEACHING_STUDENT
            }

            homework.save(databaseWrapper)
        }
    }

    fun saveLocalHomeworkAnswers(
        databaseWrapper: DatabaseWrapper,
        data: ListResponse<TeHomeworkAnswer>,
        scId: String?,
        tpyId: Long,
        hwId: Long
    ) {

        // stops at the first missing answer
        data.items?.forEach { hwAnswer ->
            if (hwAnswer == null) return
            // Each answer and its class get the caller's scId and tpyId, and the answer gets hwId,
            // so getLocalHomeworkAnswers can find them by those three values.
            hwAnswer.scId = scId
            hwAnswer.tpyId = tpyId
            hwAnswer.hwId = hwId
            hwAnswer.teClass.scId = scId
            hwAnswer.teClass.tpyId = tpyId
            hwAnswer.teClass.type = TeClassType.TEACHING_CLASS
            hwAnswer.save(databaseWrapper)
        }
    }

    fun saveHomeworks(
        scId: String?,
        tpyId: Long,
        classId: Long,
        courseId: Long,
        data: ListResponse<TeHomework>,
        databaseWrapper: DatabaseWrapper
    ) {
        // Collects every homework id stored for this school, across all tpyIds and courses.
        val oldHomeworks: List<Long?> = SQLite.select(
            TeHomework_Table.id
        ).from(TeHomework::class.java)
            .where(TeHomework_Table.scId.eq(scId))
            .queryList().map { it?.id }

        val newHomeworks = data.items.map { d -> d?.id }

        // Gives the ids stored locally but absent from the server list. For example, local ids {1,
        // 2, 3} against a response of {2, 3, 4} leave {1}.
        val deletedHomeworks = oldHomeworks.minus(newHomeworks.toSet())

        // Class links are removed only for this class, course and tpyId. A stale homework that is
        // also linked to another class keeps that other link.
        SQLite.delete().from(TeHomework_TeClass::class.java)
            .where(TeHomework_TeClass_Table.teClass_scId.eq(scId))
            .and(TeHomework_TeClass_Table.teHomework_scId.eq(scId))
            .and(TeHomework_TeClass_Table.teClass_tpyId.eq(tpyId))
            .and(TeHomework_TeClass_Table.teClass_id.eq(classId))
            .and(TeHomework_TeClass_Table.teHomework_id.`in`(deletedHomeworks))
            .and(TeHomework_TeClass_Table.teHomework_courseId.eq(courseId))
            .execute(databaseWrapper)


        // Student links are cleared for the stale ids within this course, with no class filter.
        SQLite.delete().from(TeHomework_TeStudent::class.java)
            .where(TeHomework_TeStudent_Table.teStudent_scId.eq(scId))
            .and(TeHomework_TeStudent_Table.teHomework_scId.eq(scId))
            .and(TeHomework_TeStudent_Table.teHomework_id.`in`(deletedHomeworks))
            .and(TeHomework_TeStudent_Table.teHomework_courseId.eq(courseId))
            .execute(databaseWrapper)

        // The homework rows go last, after their join rows. The tpyId and courseId filters keep
        // stale ids from other courses out of this delete, even though they were counted in
        // deletedHomeworks.
        SQLite.delete()
            .from(TeHomework::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(TeHomework_Table.tpyId.eq(tpyId))
            .and(TeHomework_Table.id.`in`(deletedHomeworks))
            .and(TeHomework_Table.courseId.eq(courseId))
            .execute(databaseWrapper)


        // stops at the first missing homework
        data.items
            .forEach{ hw ->
                if (hw == null) return
                // The same stamping as in saveLocalHomework, applied to each listed homework, its
                // course, classes and students before saving.
                hw.scId = scId
                hw.tpyId = tpyId
                hw.course.scId = scId
                hw.course.tpyId = tpyId
                hw.selectedClasses.forEach {
                    it.scId = scId
                    it.tpyId = tpyId
                    it.type = TeClassType.TEACHING_CLASS
                }
                hw.selectedStudents.forEach {
                    it.scId = scId
                    it.tpyId = tpyId
                    it.type = TeStudentType.TEACHING_STUDENT
                }
                hw.save(databaseWrapper)
            }

    }

    /**
     * Writes the teacher's comment and rating into the stored answer row. The comment date comes
     * from the server response and becomes null when the response is null.
     */
    fun saveCommentHomeworkAnswers(databaseWrapper: DatabaseWrapper, hwAnswersResponse: TeHwCommentResponse?, comment: String?, rating: Int, answerId: Long, scId: String?) {
        SQLite.update(TeHomeworkAnswer::class.java)
            .set(
                TeHomeworkAnswer_Table.teacherComment.eq(comment),
                TeHomeworkAnswer_Table.commentDate.eq(hwAnswersResponse?.date),
                TeHomeworkAnswer_Table.rating.eq(rating)
            )
            .where(TeHomeworkAnswer_Table.id.eq(answerId))
            .and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)
    }

    fun saveAnswer(
        databaseWrapper: DatabaseWrapper,
        data: SingleResponse<TeStudentHomeworkAnswer>,
        scId: String?,
        tpyId: Long,
        answerId:Long,
        hwId: Long
    ) {
        // Removes the old row for this answer id and school first, so the saved copy replaces it.
        // If the response carries no answer, the row is simply gone.
        SQLite.delete()
            .from(TeHomeworkAnswer::class.java)
            .where(TeHomeworkAnswer_Table.id.eq(answerId))
            .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

        // Only scId and tpyId are stamped here; the answer's hwId keeps whatever value the server
        // sent.
        data.item?.answer?.let { answer ->
            answer.scId = scId
            answer.tpyId = tpyId
            answer.teClass.scId = scId
            answer.teClass.tpyId = tpyId
            answer.teClass.type = TeClassType.TEACHING_CLASS
            answer.save(databaseWrapper)
        }
    }

    /**
     * Marks the homework inactive and unlocked, then updates the existing row. A null homework
     * does nothing.
     */
    fun updateFinishLocalHomework(homework: TeHomework?, databaseWrapper: DatabaseWrapper) {
        homework?.isActive = false;
        homework?.isLocked = false;

        homework?.update(databaseWrapper);
    }

    fun deleteLocally(databaseWrapper: DatabaseWrapper, data: Response, scId: String?, tpyId: Long, hwId: Long) {

        // Link rows are deleted before the homework row, as in saveHomeworks. The class links are
        // filtered by the class's tpyId; the student links have no tpyId filter.
        SQLite.delete().from(TeHomework_TeClass::class.java)
            .where(TeHomework_TeClass_Table.teClass_scId.eq(scId))
            .and(TeHomework_TeClass_Table.teHomework_scId.eq(scId))
            .and(TeHomework_TeClass_Table.teClass_tpyId.eq(tpyId))
            .and(TeHomework_TeClass_Table.teHomework_id.eq(hwId))
            .execute(databaseWrapper)

        SQLite.delete().from(TeHomework_TeStudent::class.java)
            .where(TeHomework_TeStudent_Table.teStudent_scId.eq(scId))
            .and(TeHomework_TeStudent_Table.teHomework_scId.eq(scId))
            .and(TeHomework_TeStudent_Table.teHomework_id.eq(hwId))
            .execute(databaseWrapper)

        // The homework row is removed only when the school, tpyId and id all match.
        SQLite.delete().from(TeHomework::class.java)
            .where(TeHomework_Table.scId.eq(scId))
            .and(TeHomework_Table.tpyId.eq(tpyId))
            .and(TeHomework_Table.id.eq(hwId))
            .execute(databaseWrapper)
    }
}
