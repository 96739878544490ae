/*
 * Keeps a student's homework in sync between the StudentRemote API and the local DBFlow tables.
 * Each remote call (getActiveHwAndCourses, getCourseHws, get, sendAnswerHw) has a matching save
 * method. That method takes the parsed response and a DatabaseWrapper, stamps the homework,
 * answers and files with scId and spyId, and writes them. The FromDB readers and getHomework then
 * rebuild the same response types from those tables, so a screen can show stored data without the
 * network. sendAnswerHw and saveSendAnswerHw share homeworkFileMap, so the save must run on the
 * same instance after its send and before another send replaces the map.
 */
package iq.alkafeel.smartschools.data.repositories.student

import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.dao.StHwDao
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StCourse_Table
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StHomework_Table
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.student.StActiveHwResponse
import iq.alkafeel.smartschools.data.remote.response.student.StHwAnswerResponse
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.HwFileUploadEvent
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType

import java.io.File

import javax.inject.Inject

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

class StHwRepository @Inject constructor(private val remote: StudentRemote) : BaseRepository() {

    /**
     * Only fetches; nothing is written until saveActiveHwAndCourses is called with the result.
     */
    suspend fun getActiveHwAndCourses(spyId: Long) = remote.getActiveHwAndClasses(spyId)

    fun saveActiveHwAndCourses(
        databaseWrapper: DatabaseWrapper,
        stActiveHwResponse: StActiveHwResponse,
        scId: String?,
        spyId: Long,
        classId: Long
    ) {
        // A null items list leaves the database untouched, while an empty list still runs
        // disableHomeWork; scId must be non-null here or the !! throws.
        stActiveHwResponse.items?.let { list ->
            StHwDao.disableHomeWork(scId!!, spyId, databaseWrapper)
            // Each homework, its course, files and answer get the same scId and spyId so the
            // readers' where clauses find them; isActive is set after disableHomeWork has run, and
            // getActiveHwAndCoursesFromDB filters on it.
            for (hw in list) {
                hw.scId = scId
                hw.spyId = spyId
                hw.course.apply {
                    this.spyId = spyId
                    this.scId = scId
                }
                hw.isActive = true
                hw.save(databaseWrapper)
                // When files is null the deleteDeletedFiles call is skipped too; fileIds gathers
                // only this homework's file ids, e.g. files 4 and 9 give [4, 9].
                hw.files?.let {
                    val fileIds = mutableListOf<Long>()
                    for (file in it) {
                        fileIds.add(file.id)
                        file.scId = scId
                        file.modelId = hw.id
                        file.modelType = ModelFileType.Homework
                        StHwDao.saveFile(file, databaseWrapper)
                    }
                    // Called once per homework after all its files are saved, with the ids
                    // received in this response.
                    StHwDao.deleteDeletedFiles(scId, hw, spyId, fileIds, databaseWrapper)
                }
                // The answer is saved before its files so their modelId can take it.id; answer
                // files go through saveFile but get no deleteDeletedFiles call.
                hw.answer?.let {
                    it.hwId = hw.id
                    it.scId = scId
                    it.spyId = spyId
                    it.save(databaseWrapper)
                    val fileIds = mutableListOf<Long>()
                    it.files?.let { files ->
                        for (file in files) {
                            fileIds.add(file.id)
                            file.scId = scId
                            file.modelId = it.id
                            file.modelType = ModelFileType.HomeworkResponse
                            StHwDao.saveFile(file, databaseWrapper)
                        }
                    }
                }
            }
        }
    }

    fun getActiveHwAndCoursesFromDB(
        scId: String?,
        spyId: Long,
        databaseWrapper: DatabaseWrapper
    ): StActiveHwResponse {
        // Active rows only, newest first by descending id.
        val hws = SQLite.select().from(StHomework::class.java)
            .where(StHomework_Table.spyId.eq(spyId))
            .and(StHomework_Table.isActive.eq(true))
            .and(BaseModel.scIdOp.eq(scId))
            .orderBy(StHomework_Table.id, false)
            .queryList(databaseWrapper)
        // Left join from homework to course with no isActive filter, so courses of homework that
        // is no longer active are still listed; withTable() qualifies the spyId, scId and id
        // columns that both tables have.
        val courses = SQLite.select().from(StHomework::class.java)
            .join(StCourse::class.java, Join.JoinType.LEFT_OUTER)
            .on(StHomework_Table.courseId.withTable().eq(StCourse_Table.id.withTable()))
            .where(StHomework_Table.spyId.withTable().eq(spyId))
            .and(StHomework_Table.scId.withTable().eq(scId))
            .orderBy(StHomework_Table.id.withTable(), false)
            .queryList(databaseWrapper)
        return StActiveHwResponse().apply {
            // One course per homework row, then distinct drops repeats by StCourse equality and
            // keeps first occurrences, so the course of the newest homework comes first.
            this.courses = courses.map { it.course }.distinct()
            this.items = hws
        }
    }

    suspend fun getCourseHws(spyId: Long, courseId: Long) = remote.getCourseHws(spyId, courseId)

    fun saveCourseHws(
        databaseWrapper: DatabaseWrapper,
        homeworkListResponse: ListResponse<StHomework>,
        scId: String?,
        spyId: Long,
        courseId: Long
    ) {
        // Replaces the course's homework wholesale: rows for this scId, courseId and spyId are
        // deleted before the new list is written, so homework missing from the response disappears
        // locally; a null items list deletes nothing.
        homeworkListResponse.items?.let { list ->
            SQLite.delete().from(StHomework::class.java)
                .where(StHomework_Table.scId.eq(scId))
                .and(StHomework_Table.courseId.eq(courseId))
                .and(StHomework_Table.spyId.eq(spyId))
                .execute(databaseWrapper)
            val fileIds = mutableListOf<Long>()
            for (hw in list) {
                hw.scId = scId
                hw.spyId = spyId
                hw.course.apply {
                    this.spyId = spyId
                    this.scId = scId
                }
                // isActive is not set here, unlike in saveActiveHwAndCourses.
                hw.save(databaseWrapper)
                hw.files?.let {
                    for (file in it) {
                        fileIds.add(file.id)
                        file.scId = scId
                        file.modelId = hw.id
                        file.modelType = ModelFileType.Homework
                        // Files are saved directly rather than through StHwDao.saveFile, and no
                        // stale files are removed.
                        file.save(databaseWrapper)
                    }
                }
                hw.answer?.let {
                    it.scId = scId
                    it.spyId = spyId
                    it.hwId = hw.id
                    it.save(databaseWrapper)
                    it.files?.let { files ->
                        for (file in files) {
                            fileIds.add(file.id)
                            file.scId = scId
                            file.modelId = it.id
                            file.modelType = ModelFileType.HomeworkResponse
                            file.save(databaseWrapper)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the course's homework newest first from the default database, since no wrapper is
     * passed, and fills in each one's answer with one extra query per homework.
     */
    fun getFromDB(scId: String?, spyId: Long, courseId: Long) = ListResponse(
        SQLite.select().from(StHomework::class.java)
            .where(StHomework_Table.spyId.eq(spyId))
            .and(StHomework_Table.courseId.eq(courseId))
            .and(BaseModel.scIdOp.eq(scId))
            .orderBy(StHomework_Table.id, false)
            .queryList()
            .apply {
                for (hw in this) {
                    // Takes the answer with the highest id for this homework; when none matches,
                    // hw.answer keeps whatever the loaded row held.
                    val answer = SQLite.select().from(StHomeworkAnswer::class.java)
                        .where(BaseModel.scIdOp.eq(scId))
                        .and(StHomeworkAnswer_Table.spyId.eq(spyId))
                        .and(StHomeworkAnswer_Table.hwId.eq(hw.id))
                        .orderBy(StHomeworkAnswer_Table.id, false)
                        .limit(1)
                        .querySingle()
                    answer?.let {
                        hw.answer = it
                    }
                }
            })

    /**
     * Fetches one homework by id.
     */
    suspend fun get(scId: String?, spyId: Long, homeworkId: Long) = remote.getHwById(spyId, homeworkId)

    fun saveGet(
        databaseWrapper: DatabaseWrapper,
        homeworkListResponse: SingleResponse<out StHomework?>,
        scId: String?,
        spyId: Long,
        homeworkId: Long
    ) {
        // A null item writes nothing.
        homeworkListResponse.item?.let { item ->
            val fileIds = mutableListOf<Long>()
            item.scId = scId
            item.spyId = spyId
            item.course.apply {
                this.spyId = spyId
                this.scId = scId
            }
            item.save(databaseWrapper)
            item.files?.let {
                for (file in it) {
                    fileIds.add(file.id)
                    file.scId = scId
                    file.modelId = item.id
                    file.modelType = ModelFileType.Homework
                    file.save(databaseWrapper)
                }
            }
            item.answer?.let {
                it.scId = scId
                // The answer is linked to the requested homeworkId rather than to item.id.
                it.hwId = homeworkId
                it.spyId = spyId
                it.save(databaseWrapper)
                it.files?.let { files ->
                    for (file in files) {
                        fileIds.add(file.id)
                        file.scId = scId
                        file.modelId = it.id
                        file.modelType = ModelFileType.HomeworkResponse
                        file.save(databaseWrapper)
                    }
                }
            }
        }
    }


    // Files of the last sent answer by name, used to update them once the answer is saved
    private var homeworkFileMap = mutableMapOf<String, ModelFile>()

    suspend fun sendAnswerHw(
        scId: String, token: String, spyId: Long, hwId: Long, courseId: Long, answer: String?,
        files: List<ModelFile?>, deletedAnswerFiles: List<Long>
    ): StHwAnswerResponse {
        // Each field becomes its own form-data part; a null answer is sent as an empty string.
        val scIdP = toPart("scid", scId)
        val spyIdP = toPart("spy", spyId.toString())
        val hwIdP = toPart("hw_id", hwId.toString())
        val answerP = toPart("answer", answer ?: "")
        val filesTo = mutableListOf<MultipartBody.Part>()
        // A fresh map on every call, so saveSendAnswerHw only sees files from the latest send.
        homeworkFileMap = HashMap()
        for (file in files) {
            file?.apply {
                // The field name is the file name plus [] and the filename is the name too; a
                // missing mimeType falls back to application/octet-stream.
                filesTo.add(
                    MultipartBody.Part.createFormData(
                        "${this.name}[]", this.name,
                        ProgressRequestBody(
                            File(filePath),
                            this.mimeType ?: "application/octet-stream",
                            2,
                            object : ProgressRequestBody.OnProgressChanged {
                                override fun onProgressChanged(progress: Float) {
                                    // Every progress tick posts an HwFileUploadEvent carrying this
                                    // ModelFile, so subscribers can tell the files apart by
                                    // object.
                                    EventBus.getDefault()
                                        .post(HwFileUploadEvent(this@apply, progress))
                                }

                            }
                        )
                    )
                )
                // Keyed by name, so two files with the same name leave only the later one in the
                // map.
                homeworkFileMap[name] = this
            }
        }
        // Each deleted id becomes its own deletedFiles[] part, e.g. [3, 8] sends two parts with
        // values 3 and 8.
        val deletedFilesParts = mutableListOf<MultipartBody.Part>().apply {
            for (id in deletedAnswerFiles) {
                add(MultipartBody.Part.createFormData("deletedFiles[]", "$id"))
            }
        }
        return remote.answerHomework(spyIdP, hwIdP, answerP, filesTo, deletedFilesParts)
    }

    fun saveSendAnswerHw(
        databaseWrapper: DatabaseWrapper,
        addResponse: StHwAnswerResponse,
        scId: String,
        token: String?,
        spyId: Long,
        hwId: Long,
        courseId: Long,
        answer: String,
        files: List<ModelFile?>,
        deletedAnswerFiles: List<Long>
    ) {
        // A null item writes nothing; the returned answer is linked to hwId and saved before its
        // files so they can take its id.
        addResponse.item?.let {
            it.scId = scId
            it.spyId = spyId
            it.hwId = hwId
            it.save(databaseWrapper)
            val fileIds = mutableListOf<Long>()
            it.files?.let { files ->
                for (file in files) {
                    fileIds.add(file.id)
                    file.scId = scId
                    file.modelId = it.id
                    file.apply {
                        // Only files not already stored are typed and saved; for a file already in
                        // the table, the scId and modelId set above are never written.
                        if (!exists(databaseWrapper)) {
                            modelType = ModelFileType.HomeworkResponse
                            // The sent ModelFile with the same name is marked finished, which
                            // changes the caller's object, and lends its fileType to the stored
                            // copy; a name with no match keeps the response's fileType.
                            homeworkFileMap[name]?.let { sentFile ->
                                sentFile.loadState = LoadState.STATE_FINISHED
                                file.fileType = sentFile.fileType
                            }
                            save(databaseWrapper)
                        }
                    }
                }
            }
        }
    }

    /**
     * A plain text form field with no filename.
     */
    override fun toPart(name: String, body: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(name, body)
    }

    /**
     * Looks up one homework by scId, spyId and id; when none is found the SingleResponse wraps
     * null and no answer query runs.
     */
    fun getHomework(scId: String?, spyId: Long, hwId: Long): SingleResponse<StHomework?> =
        SQLite.select().from(StHomework::class.java)
            .where(StHomework_Table.scId.eq(scId))
            .and(StHomework_Table.spyId.eq(spyId))
            .and(StHomework_Table.id.eq(hwId))
            .querySingle()
            .apply {
                this?.let {
                    // Attaches the newest answer, the same way getFromDB does.
                    SQLite.select().from(StHomeworkAnswer::class.java)
                        .where(BaseModel.scIdOp.eq(scId))
                        .and(StHomeworkAnswer_Table.spyId.eq(spyId))
                        .and(StHomeworkAnswer_Table.hwId.eq(hwId))
                        .orderBy(StHomeworkAnswer_Table.id, false)
                        .limit(1)
                        .querySingle()?.let { answer ->
                            it.answer = answer
                        }
                }
            }.run {
                SingleResponse(this)
            }
}
