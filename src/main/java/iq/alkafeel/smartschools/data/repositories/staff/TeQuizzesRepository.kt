package iq.alkafeel.smartschools.data.repositories.staff

import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent_Table
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.request.staff.TeSendQuiz
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeChangeDegreeResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeQuizResult
import iq.alkafeel.smartschools.data.remote.response.staff.TeQuizSpyResultList
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.data.repositories.Repo
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.TeClassType
import iq.alkafeel.smartschools.utils.TeQuestionImageUploadEvent
import iq.alkafeel.smartschools.utils.TeStudentType
import iq.alkafeel.smartschools.utils.extension.formatIsoDateTime

import java.time.ZonedDateTime

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

class TeQuizzesRepository @Inject constructor(
    private val remote: StaffRemote,
    val appExecutors: AppExecutors
) : BaseRepository() {

    suspend fun getBanks(stage: Long, courseId: Long): ListResponse<TeQuizQuestion> {
        return remote.getBanks(stage, courseId)
    }

    suspend fun getQuizzesRemote(
        scId: String?,
        tpyId: Long,
        page: Int,
        classId: Long?,
        courseId: Long?,
        count: Int,
        searchingWord: String?
    ): ListResponse<TeQuiz> {
        return remote.getQuizzes(scId, tpyId, page, classId, courseId, count, searchingWord)
    }

    suspend fun add(
        scId: String,
        tpyId: Long,
        quiz: TeSendQuiz,
        classIds: ArrayList<Long>,
        deletedImageIds: List<Long>,
        studentsIds: ArrayList<Long>,
    ): SingleResponse<TeQuiz> {
        val json = Gson().toJson(quiz)
        val allImages = ArrayList<MultipartBody.Part>()

        quiz.questions?.forEach { question ->
            if (!question.files.isNullOrEmpty()) {
                question.files.forEach { file ->
                    if (file.id <= 0 && file.originalUrl == null && file.loadState == LoadState.STATE_IDLE) {
                        // part name: the path's last segment, else "file" plus the extension
                        val filename = if (file.filePath.lastIndexOf('/') > 1)
                            file.filePath.substring(file.filePath.lastIndexOf('/'))
                        else if (file.filePath.lastIndexOf('.') > 1)
                            "file.${file.filePath.substring(file.filePath.lastIndexOf('.'))}"
                        else "file"
                        val fileBody = ProgressRequestBody(
                            File(file.filePath),
                            file.mimeType ?: "image/*",
                            1,
                            object : ProgressRequestBody.OnProgressChanged {
                                override fun onProgressChanged(progress: Float) {
                                    EventBus.getDefault()
                                        .post(TeQuestionImageUploadEvent(question, file, progress))
                                }
                            }
                        )
                        allImages.add(
                            MultipartBody.Part.createFormData(
                                question.filesName + "[]", filename, fileBody
                            )
                        )
                    }
                }
            }
        }
        val scIdPart = Repo.getPart("sc_id", scId)
        val tpyIdPart = Repo.getPart("tpy_id", tpyId.toString())
        val quizPart = Repo.getPart("quiz", json)
        val coursesPart = Repo.getPart("course_id", quiz.courseId?.toString() ?: "0")
        val systemPart = Repo.getPart("system", "android")
        val versionPart = Repo.getPart("version", "205")
        val classIdsList = arrayListOf<MultipartBody.Part>().apply {
            classIds.forEach { id ->
                add(
                    MultipartBody.Part.createFormData(
                        "class_ids[]",
                        id.toString()
                    )
                )
            }
        }
        val studentIdsList = arrayListOf<MultipartBody.Part>().apply {
            studentsIds.forEach { id ->
                add(
                    MultipartBody.Part.createFormData(
                        "student_ids[]",
                        id.toString()
                    )
                )
            }
        }
        val deletedQuestionsImagesList = arrayListOf<MultipartBody.Part>().apply {
            deletedImageIds.forEach { id ->
                add(
                    MultipartBody.Part.createFormData(
                        "deleted_files[]",
                        id.toString()
                    )
                )
            }
        }
        return remote.addQuiz2(
            scIdPart,
            tpyIdPart,
            quizPart,
            classIdsList,
            coursesPart,
            allImages,
            deletedQuestionsImagesList,
            systemPart,
            versionPart,
            studentIdsList
        )
    }

    suspend fun extend(
        scId: String,
        token: String,
        tpyId: Long,
        id: Long,
        endDate: ZonedDateTime
    ): Response {
        return remote.extendQuiz(scId, token, tpyId, id, endDate.formatIsoDateTime())
    }

    suspend fun getQuizResults(
        scId: String,
        tpyId: Long,
        id: Long
    ): SingleResponse<TeQuizResult> {
        return remote.getQuizResults(scId, tpyId, id)
    }

    suspend fun changeDegree(
        scId: String,
        token: String,
        tpyId: Long,
        questionId: Long,
        spyId: Long,
        degree: Float
    ): TeChangeDegreeResponse {
        return remote.changeDegree(scId, token, tpyId, questionId, spyId, degree)
    }

    suspend fun deleteQuizFromRemote(scId: String, tpyId: Long, quizId: Long): Response {
        return remote.deleteQuiz(scId, tpyId, quizId)
    }

    fun getLocalQuiz(scId: String?, id: Long, databaseWrapper: DatabaseWrapper): TeQuiz? {

        SQLite
            .select()
            .from(TeQuiz::class.java)
            .where(TeQuiz_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId))
            .querySingle(databaseWrapper)
            ?.let { quiz ->
                SQLite
                    .select()
                    .from(TeQuizQuestion::class.java)
                    .where(TeQuizQuestion_Table.quizId.eq(quiz.id))
                    .and(TeQuizQuestion_Table.scId.eq(scId))
                    .queryList(databaseWrapper)
                    .onEach { question ->
                        SQLite
                            .select()
                            .from(TeQuizChoice::class.java)
                            .where(TeQuizAnswer_Table.questionId.eq(question.id))
                            .and(TeQuizAnswer_Table.scId.eq(scId))
                            .queryList()
                            .let {
                                question.answers = it
                            }
                    }
                    .let { questions ->
                        quiz.questions = questions
                    }

                SQLite
                    .select()
                    .from(TeClass::class.java)
                    .innerJoin(TeQuiz_TeClass::class.java)
                    .on(
                        OperatorGroup.clause(
                            TeQuiz_TeClass_Table.teClass_id.withTable()
                                .eq(TeClass_Table.id.withTable())
                        )
                            .and(
                                TeQuiz_TeClass_Table.teClass_scId.withTable().eq(
                                    TeClass_Table.scId.withTable()
                                )
                            )
                    )
                    .where(TeClass_Table.scId.withTable().eq(scId))
                    .and(TeClass_Table.type.withTable().eq(TeClassType.TEACHING_CLASS))
                    .and(TeQuiz_TeClass_Table.teQuiz_id.withTable().eq(id))
                    .and(TeQuiz_TeClass_Table.teQuiz_courseId.withTable().eq(quiz.courseId))
                    .queryList(databaseWrapper)
                    .also { list ->
                        quiz.selectedClasses = ArraySet(list)
                    }

                SQLite
                    .select()
                    .from(TeStudent::class.java)
                    .innerJoin(TeQuiz_TeStudent::class.java)
                    .on(
                        OperatorGroup.clause(
                            TeQuiz_TeStudent_Table.teStudent_id.withTable()
                                .eq(TeStudent_Table.id.withTable())
                        )
                            .and(
                                TeQuiz_TeStudent_Table.teStudent_scId.withTable()
                                    .eq(TeStudent_Table.scId.withTable())
                            )
                    )
                    .where(TeQuiz_TeStudent_Table.teQuiz_id.withTable().eq(id))
                    .and(TeStudent_Table.type.withTable().eq(TeStudentType.TEACHING_STUDENT))
                    .and(TeQuiz_TeStudent_Table.teQuiz_scId.withTable().eq(quiz.scId))
                    .queryList(databaseWrapper)
                    .also { list ->
                        quiz.selectedStudents = ArraySet(list)
                    }

                return quiz
            }

        return null
    }

    fun getLocalQuiz(
        databaseWrapper: DatabaseWrapper?,
        scId: String?,
        id: Long
    ): TeQuiz? {
        databaseWrapper ?: return null

        SQLite
            .select()
            .from(TeQuiz::class.java)
            .where(TeQuiz_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId))
            .querySingle(databaseWrapper)
            ?.let { quiz ->
                SQLite
                    .select()
                    .from(TeQuizQuestion::class.java)
                    .where(TeQuizQuestion_Table.quizId.eq(quiz.id))
                    .and(TeQuizQuestion_Table.scId.eq(scId))
                    .queryList(databaseWrapper)
                    .onEach { question ->
                        SQLite
                            .select()
                            .from(TeQuizChoice::class.java)
                            .where(TeQuizAnswer_Table.questionId.eq(question.id))
                            .and(TeQuizAnswer_Table.scId.eq(scId))
                            .queryList(databaseWrapper)
                            .let {
                                question.answers = it
                            }
                    }
                    .let { questions ->
                        quiz.questions = questions
                    }

                SQLite
                    .select()
                    .from(TeClass::class.java)
                    .innerJoin(TeQuiz_TeClass::class.java)
                    .on(
                        OperatorGroup.clause(
                            TeQuiz_TeClass_Table.teClass_id.withTable()
                                .eq(TeClass_Table.id.withTable())
                        )
                            .and(
                                TeQuiz_TeClass_Table.teClass_scId.withTable().eq(
                                    TeClass_Table.scId.withTable()
                                )
                            )
                    )
                    .where(TeClass_Table.scId.withTable().eq(scId))
                    .and(TeClass_Table.type.withTable().eq(TeClassType.TEACHING_CLASS))
                    .and(TeQuiz_TeClass_Table.teQuiz_id.withTable().eq(id))
                    .and(TeQuiz_TeClass_Table.teQuiz_courseId.withTable().eq(quiz.courseId))
                    .queryList(databaseWrapper)
                    .also { list ->
                        quiz.selectedClasses = ArraySet(list)
                    }

                SQLite
                    .select()
                    .from(TeStudent::class.java)
                    .innerJoin(TeQuiz_TeStudent::class.java)
                    .on(
                        OperatorGroup.clause(
                            TeQuiz_TeStudent_Table.teStudent_id.withTable()
                                .eq(TeStudent_Table.id.withTable())
                        )
                            .and(
                                TeQuiz_TeStudent_Table.teStudent_scId.withTable()
                                    .eq(TeStudent_Table.scId.withTable())
                            )
                    )
                    .where(TeQuiz_TeStudent_Table.teQuiz_id.withTable().eq(id))
                    .and(TeQuiz_TeStudent_Table.teQuiz_scId.withTable().eq(quiz.scId))
                    .queryList()
                    .also { list ->
                        quiz.selectedStudents = ArraySet(list)
                    }

                return quiz
            }

        return null
    }

    fun getLocalQuizQuestionAnswers(scId: String?, id: Long): LiveData<TeQuiz> = MutableLiveData<TeQuiz>().apply {
        appExecutors.diskIO.execute {
            SQLite
                .select()
                .from(TeQuizQuestion::class.java)
                .where(TeQuizQuestion_Table.id.eq(id))
                .and(BaseModel.scIdOp.eq(scId))
                .querySingle()
                ?.let { question ->
                    SQLite
                        .select()
                        .from(TeQuiz::class.java)
                        .where(TeQuiz_Table.id.eq(question.quizId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .querySingle()
                        ?.let { quiz ->
                            quiz.questions.add(question)
                            SQLite
                                .select()
                                .from(TeQuizChoice::class.java)
                                .where(TeQuizAnswer_Table.questionId.eq(id))
                                .and(BaseModel.scIdOp.eq(scId))
                                .queryList()
                                .let {
                                    question.answers.addAll(it)
                                }

                            postValue(quiz)
                        }
                }
        }
    }

    fun getQuizzesFromDb(
        scId: String?,
        tpyId: Long,
        courseId: Long?,
        classId: Long?
    ): ListResponse<TeQuiz> {
        if (classId == null && courseId == null) {
            return ListResponse(
                SQLite
                    .select()
                    .from(TeQuiz::class.java)
                    .where(BaseModel.scIdOp.eq(scId))
                    .and(TeQuiz_Table.tpyId.eq(tpyId))
                    .and(TeQuiz_Table.courseId.eq(0L))
                    .orderBy(TeQuiz_Table.id, false)
                    .queryList()
            )
        } else {
            return (arrayListOf<Long?>().apply {
                SQLite
                    .select()
                    .from(TeQuiz_TeClass::class.java)
                    .where(TeQuiz_TeClass_Table.teQuiz_scId.eq(scId))
                    .and(TeQuiz_TeClass_Table.teClass_tpyId.eq(tpyId))
                    .and(TeQuiz_TeClass_Table.teClass_id.eq(classId))
                    .and(TeQuiz_TeClass_Table.teQuiz_courseId.eq(courseId))
                    .queryList()
                    .forEach {
                        add(it?.teQuiz?.id)
                    }
            } + arrayListOf<Long?>().apply {
                SQLite
                    .select()
                    .from(TeQuiz_TeStudent::class.java)
                    .where(TeQuiz_TeStudent_Table.teQuiz_courseId.eq(courseId))
                    .and(TeQuiz_TeStudent_Table.teStudent_classId.eq(classId))
                    .and(TeQuiz_TeStudent_Table.teStudent_scId.eq(scId))
                    .and(TeQuiz_TeStudent_Table.teQuiz_scId.eq(scId))
                    .queryList()
                    .forEach {
                        add(it?.teQuiz?.id)
                    }
            }
                    ).let { quizzes ->
                    return ListResponse(
                        SQLite
                            .select()
                            .from(TeQuiz::class.java)
                            .where(BaseModel.scIdOp.eq(scId))
                            .and(TeQuiz_Table.tpyId.eq(tpyId))
                            .and(TeQuiz_Table.id.`in`(quizzes))
                            .and(TeQuiz_Table.courseId.eq(courseId))
                            .orderBy(TeQuiz_Table.id, false)
                            .queryList()
                    )
                }
        }
    }

    fun extendLocal(
        databaseWrapper: DatabaseWrapper,
        data: Response,
        scId: String?,
        tpyId: Long,
        id: Long,
        endDate: ZonedDateTime
    ) {
        SQLite
            .update(TeQuiz::class.java)
            .set(TeQuiz_Table.endDate.eq(endDate))
            .where(TeQuizQuestion_Table.id.eq(id))
            .and(TeQuizQuestion_Table.scId.eq(scId))
            .and(TeQuizQuestion_Table.tpyId.eq(tpyId))
            .execute(databaseWrapper)
    }

    fun saveQuizzes(
        scId: String?,
        tpyId: Long,
        page: Int,
        infoResponse: ListResponse<TeQuiz>,
        courseId: Long,
        databaseWrapper: DatabaseWrapper?
    ) {
        val items = infoResponse.items ?: return
        val list = CopyOnWriteArrayList(items)

        if (page <= 1) {
            SQLite.select()
                .from(TeQuiz::class.java)
                .where(BaseModel.scIdOp.eq(scId))
                .and(TeQuiz_Table.tpyId.eq(tpyId))
                .and(TeQuiz_Table.courseId.eq(courseId))
                .queryList(databaseWrapper!!)
                .onEach { quiz ->
                    quiz ?: return@onEach
                    deleteQuiz(quiz, tpyId, scId, databaseWrapper)
                }
        } // the first page replaces the stored quizzes of this course

        list.forEach { quiz ->
            quiz ?: return@forEach
            quiz.scId = scId
            quiz.tpyId = tpyId
            quiz.courseId = courseId
            quiz.save(databaseWrapper!!)
        }
    }

    fun saveLocalQuiz(
        databaseWrapper: DatabaseWrapper,
        infoResponse: SingleResponse<TeQuiz>,
        scId: String,
        tpyId: Long
    ) {
        infoResponse.item?.let { quiz ->
            deleteQuiz(quiz, tpyId, scId, databaseWrapper)

            quiz.scId = scId
            quiz.tpyId = tpyId
            quiz.save(databaseWrapper)
        }
    }

    fun saveQuizResults(
        listResponse: ListResponse<TeQuizSpyResultList>,
        scId: String?,
        tpyId: Long,
        quizId: Long,
        databaseWrapper: DatabaseWrapper
    ) {
        SQLite.delete()
            .from(TeQuizSpyResult::class.java)
            .where(TeQuizSpyResult_Table.quizId.eq(quizId))
            .and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)

        listResponse
            .items
            .forEach { item ->
                item.results.forEach { quizSpyResult ->
                    quizSpyResult.scId = scId
                    quizSpyResult.quizId = quizId
                    quizSpyResult.save(databaseWrapper)
                }
            }
    }

    private fun deleteQuiz(
        quiz: TeQuiz,
        tpyId: Long,
        scId: String?,
        databaseWrapper: DatabaseWrapper
    ) {
        SQLite
            .select()
            .from(TeQuizQuestion::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(TeQuizQuestion_Table.tpyId.eq(tpyId))
            .and(TeQuizQuestion_Table.quizId.eq(quiz.id))
            .queryList(databaseWrapper)

        SQLite.delete()
            .from(TeQuizChoice::class.java)
            .where(TeQuizAnswer_Table.tpyId.eq(tpyId))
            .and(TeQuizAnswer_Table.scId.eq(scId))
            .and(TeQuizAnswer_Table.quizId.eq(quiz.id))
            .execute(databaseWrapper)
        SQLite.delete()
            .from(TeQuizQuestion::class.java)
            .where(TeQuizQuestion_Table.tpyId.eq(tpyId))
            .and(TeQuizQuestion_Table.scId.eq(scId))
            .and(TeQuizQuestion_Table.quizId.eq(quiz.id))
            .execute(databaseWrapper)
        SQLite.delete()
            .from(TeQuiz::class.java)
            .where(TeQuiz_Table.scId.eq(scId))
            .and(TeQuiz_Table.tpyId.eq(tpyId))
            .and(TeQuiz_Table.id.eq(quiz.id))
            .execute(databaseWrapper)

        SQLite.delete(TeQuiz_TeClass::class.java)
            .where(TeQuiz_TeClass_Table.teQuiz_id.eq(quiz.id))
            .and(TeQuiz_TeClass_Table.teQuiz_scId.eq(scId))
            .execute(databaseWrapper)

        SQLite.delete(TeQuiz_TeStudent::class.java)
            .where(TeQuiz_TeStudent_Table.teQuiz_id.eq(quiz.id))
            .and(TeQuiz_TeStudent_Table.teQuiz_scId.eq(scId))
            .execute(databaseWrapper)
    }

    fun deleteQuizFromLocal(databaseWrapper: DatabaseWrapper, scId: String?, tpyId: Long, quizId: Long) {
        SQLite.delete(TeQuiz_TeClass::class.java)
            .where(TeQuiz_TeClass_Table.teQuiz_id.eq(quizId))
            .and(TeQuiz_TeClass_Table.teQuiz_scId.eq(scId))
            .execute(databaseWrapper)
        SQLite.delete(TeQuiz_TeStudent::class.java)
            .where(TeQuiz_TeStudent_Table.teQuiz_id.eq(quizId))
            .and(TeQuiz_TeStudent_Table.teQuiz_scId.eq(scId))
            .execute(databaseWrapper)
        SQLite.delete(TeQuizChoice::class.java)
            .where(TeQuizChoice_Table.quizId.eq(quizId))
            .and(TeQuizChoice_Table.scId.eq(scId))
            .and(TeQuizChoice_Table.tpyId.eq(tpyId))
            .execute(databaseWrapper)

        SQLite
            .select()
            .from(TeQuizQuestion::class.java)
            .where(TeQuizQuestion_Table.quizId.eq(quizId))
            .and(TeQuizQuestion_Table.scId.eq(scId))
            .and(TeQuizQuestion_Table.tpyId.eq(tpyId))
            .queryList()

        SQLite.delete(TeQuizQuestion::class.java)
            .where(TeQuizQuestion_Table.quizId.eq(quizId))
            .and(TeQuizQuestion_Table.scId.eq(scId))
            .and(TeQuizQuestion_Table.tpyId.eq(tpyId))
            .execute(databaseWrapper)
        SQLite.delete(TeQuiz::class.java)
            .where(TeQuiz_Table.id.eq(quizId))
            .and(TeQuiz_Table.scId.eq(scId))
            .and(TeQuiz_Table.tpyId.eq(tpyId))
            .execute(databaseWrapper)
    }

    fun saveToDB(
        databaseWrapper: DatabaseWrapper,
        data: TeChangeDegreeResponse?,
        scId: String?,
        spyId: Long,
        questionId: Long
    ) {

    }
}
