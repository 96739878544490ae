/*
 * Caches a student's quizzes, questions and own answers in the local SQLite store and moves them
 * to and from the student remote API. Each remote fetch or submit (getList, loadSingleQuiz,
 * answerQuestion, answerQuestionFiles) has a matching save method that takes a DatabaseWrapper and
 * writes the response, and the getters read the cache back. Every row is scoped by scId and spyId,
 * and both are stamped onto records before saving, so those same values must be passed again to
 * read them. Questions are handled by their type string: types ending in "_CHOICE" keep choice
 * rows, "TEXT", "NUMBER" and "BLANK" keep one answer row, and "FILE" keeps an answer row with
 * attached files.
 */
package iq.alkafeel.smartschools.data.repositories.student

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz_Table
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.PagedListResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.data.repositories.Repo
import iq.alkafeel.smartschools.utils.AnswerFileUploadEvent
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ModelFileType

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

/**
 * Remote calls are suspend functions, while the save and read methods run SQLite queries
 * synchronously on the caller's thread, except getLocalQuizQuestionAnswers, which moves to the
 * disk executor itself.
 */
class StQuizzesRepository @Inject constructor(
    private val remote: StudentRemote,
    private val appExecutors: AppExecutors
) : BaseRepository() {

    /**
     * Maps each uploaded file's uuid string to its ModelFile for the most recent
     * answerQuestionFiles call; it is replaced with a new empty map on every call, so it only ever
     * holds the last batch.
     */
    private var nameAnswerFileMap: MutableMap<String, ModelFile> = mutableMapOf()


    /**
     * Fetches one page of quizzes, optionally narrowed by searchingWord; courseId must be non-null
     * here, because the !! throws a NullPointerException before any request is made.
     */
    suspend fun getList(
        spyId: Long,
        courseId: Long?,
        page: Int,
        searchingWord: String?
    ): ListResponse<StQuiz> {
        return remote.getQuizzes(spyId, page, courseId!!, searchingWord)
    }

    /**
     * Writes a fetched page into the cache; nothing happens when data.items is null.
     */
    fun saveList(
        databaseWrapper: DatabaseWrapper,
        data: ListResponse<StQuiz>,
        scId: String?,
        spyId: Long,
        courseId: Long?,
        page: Int
    ) {
        // The items are iterated as a CopyOnWriteArrayList copy, so changes to the response list
        // during the loop do not affect what is saved.
        data.items?.let { items ->
            val cycleItems = items.toCollection(CopyOnWriteArrayList())
            // On the first page (page 0 or 1) every cached quiz for this scId, spyId and courseId
            // is removed together with its questions and answers, so quizzes the server no longer
            // returns disappear; later pages only add rows.
            if (page <= 1) {
                val oldItems = SQLite.select().from(StQuiz::class.java)
                    .where(BaseModel.scIdOp.eq(scId))
                    .and(StQuiz_Table.spyId.eq(spyId))
                    .and(StQuiz_Table.courseId.eq(courseId))
                    .queryList(databaseWrapper)
                oldItems.forEach {
                    it ?: return@forEach
                    deleteQuiz(it, spyId, scId, databaseWrapper)
                }
            }
            // Null entries are skipped; each quiz and its nested course get scId and spyId so the
            // scoped queries in this class can find them again.
            cycleItems.forEach { item ->
                item ?: return@forEach
                item.scId = scId
                item.spyId = spyId
                item.course?.scId = scId
                item.course?.spyId = spyId
                item.save(databaseWrapper)
            }
        }
    }

    /**
     * Reads cached quizzes for one course, unfinished ones first because finished sorts ascending
     * from false to true, and fills each quiz's questions with their answered state.
     */
    fun getFromDB(scId: String?, spyId: Long, courseId: Long?): ListResponse<StQuiz> {
        val items = SQLite.select().from(StQuiz::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(StQuiz_Table.spyId.eq(spyId))
            .and(StQuiz_Table.courseId.eq(courseId))
            .orderBy(StQuiz_Table.finished, true)
            .queryList()
        items.forEach { it?.questions = it?.let { quiz -> getQuizQuestions(quiz, spyId, scId) } }
        return PagedListResponse(items)
    }

    /**
     * The password is passed through unchanged to the remote call and may be null.
     */
    suspend fun loadSingleQuiz(spyId: Long, id: Long, password: String?): SingleResponse<StQuiz> {
        return remote.getQuiz(spyId, id, password)
    }

    /**
     * Replaces one cached quiz: its old question, choice and answer rows are deleted first, then
     * the response item is saved with scId and spyId; a null item leaves the cache as it is.
     */
    fun saveSingleQuiz(
        databaseWrapper: DatabaseWrapper,
        data: SingleResponse<StQuiz>,
        scId: String?,
        spyId: Long
    ) {
        data.item?.let { item ->
            deleteQuiz(item, spyId, scId, databaseWrapper)
            item.scId = scId
            item.spyId = spyId
            item.course?.scId = scId
            item.course?.spyId = spyId
            item.save(databaseWrapper)
        }
    }

    /**
     * Looks up one quiz by id within scId and spyId; the response wraps null when it is not
     * cached, and questions are only filled when it is.
     */
    fun getSingleQuizFromDB(scId: String?, spyId: Long, id: Long): SingleResponse<StQuiz> {
        val item = SQLite.select().from(StQuiz::class.java)
            .where(StQuiz_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId))
            .and(StQuiz_Table.spyId.eq(spyId))
            .querySingle()
        item?.questions = item?.let { quiz -> getQuizQuestions(quiz, spyId, scId) }
        return SingleResponse(item)
    }

    /**
     * Loads a quiz's cached questions and sets answered (and for text-like and file types also
     * myAnswer) from the student's own saved answers.
     */
    fun getQuizQuestions(quiz: StQuiz, spyId: Long, scId: String?): MutableList<StQuizQuestion> {
        val questions: MutableList<StQuizQuestion> = SQLite.select().from(StQuizQuestion::class.java)
            .where(StQuizQuestion_Table.quizId.eq(quiz.id))
            .and(StQuizQuestion_Table.spyId.eq(spyId))
            .and(StQuizQuestion_Table.scId.eq(scId))
            .queryList()
        questions.forEach { question ->
            if (question.type.endsWith("_CHOICE")) {
                val query = SQLite.select().from(StQuestionChoice::class.java)
                    .where(StQuestionChoice_Table.questionId.eq(question.id))
                    .and(StQuestionChoice_Table.scId.eq(scId))
                    .and(StQuestionChoice_Table.spyId.eq(spyId))
                    .and(StQuestionChoice_Table.myAnswer.eq(true))
                    .querySingle()
                question.answered = query != null
                return@forEach
            }
            // Text-like questions take the single row flagged myAnswer; answered is false when
            // none exists.
            if (question.type == "TEXT" || question.type == "NUMBER" || question.type == "BLANK") {
                question.myAnswer = SQLite.select().from(StQuestionAnswer::class.java)
                    .where(StQuestionAnswer_Table.questionId.eq(question.id))
                    .and(StQuestionAnswer_Table.scId.eq(scId))
                    .and(StQuestionAnswer_Table.spyId.eq(spyId))
                    .and(StQuestionAnswer_Table.myAnswer.eq(true))
                    .querySingle()
                question.answered = question.myAnswer != null
                return@forEach
            }
            // For FILE questions a missing answer row returns early, so answered and myAnswer keep
            // whatever values the loaded question already had.
            if (question.type == "FILE") {
                val answer = SQLite.select().from(StQuestionAnswer::class.java)
                    .where(StQuestionAnswer_Table.scId.eq(scId))
                    .and(StQuestionAnswer_Table.questionId.eq(question.id))
                    .and(StQuestionAnswer_Table.spyId.eq(spyId))
                    .and(StQuestionAnswer_Table.myAnswer.eq(true))
                    .querySingle() ?: return@forEach
                question.myAnswer = answer
                question.answered = true
            }
        }
        return questions
    }

    /**
     * Removes a quiz and everything stored under it for this scId and spyId: choice rows, answer
     * rows and question rows matched by quizId, then the quiz row matched by its id.
     */
    fun deleteQuiz(
        quiz: StQuiz,
        spyId: Long,
        scId: String?,
        databaseWrapper: DatabaseWrapper
    ) {
        SQLite.select().from(StQuizQuestion::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(StQuizQuestion_Table.spyId.eq(spyId))
            .and(StQuizQuestion_Table.quizId.eq(quiz.id))
            .queryList(databaseWrapper)//@todo delete questions archives
        SQLite.delete(StQuestionChoice::class.java)
            .where(StQuestionChoice_Table.spyId.eq(spyId))
            .and(StQuestionChoice_Table.scId.eq(scId))
            .and(StQuestionChoice_Table.quizId.eq(quiz.id))
            .execute(databaseWrapper)
        SQLite.delete(StQuestionAnswer::class.java)
            .where(StQuestionAnswer_Table.spyId.eq(spyId))
            .and(StQuestionAnswer_Table.scId.eq(scId))
            .and(StQuestionAnswer_Table.quizId.eq(quiz.id))
            .execute(databaseWrapper)
        SQLite.delete(StQuizQuestion::class.java)
            .where(StQuizQuestion_Table.spyId.eq(spyId))
            .and(StQuizQuestion_Table.scId.eq(scId))
            .and(StQuizQuestion_Table.quizId.eq(quiz.id))
            .execute(databaseWrapper)
        SQLite.delete(StQuiz::class.java)
            .where(StQuiz_Table.spyId.eq(spyId))
            .and(StQuiz_Table.scId.eq(scId))
            .and(StQuiz_Table.id.eq(quiz.id))
            .execute(databaseWrapper)//@todo delete quiz archives
    }


    /**
     * Returns LiveData that receives the question's quiz, with just this question added to its
     * questions list and the answer data for its type loaded, once the disk executor finishes.
     */
    fun getLocalQuizQuestionAnswers(
        scId: String?,
        spyId: Long,
        questionId: Long
    ): LiveData<StQuiz> {
        val itemLive = MutableLiveData<StQuiz>()
        // If the question or its quiz is not cached, nothing is posted and the LiveData keeps no
        // value; observers are never notified in that case.
        appExecutors.diskIO.execute {
            SQLite.select().from(StQuizQuestion::class.java)
                .where(StQuizQuestion_Table.id.eq(questionId))
                .and(BaseModel.scIdOp.eq(scId))
                .and(StQuizQuestion_Table.spyId.eq(spyId))
                .querySingle()?.also { question ->
                    SQLite.select().from(StQuiz::class.java)
                        .where(StQuiz_Table.id.eq(question.quizId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .and(StQuiz_Table.spyId.eq(spyId))
                        .querySingle()?.also { quiz ->
                            quiz.questions?.add(question)
                            // For choice questions all choice rows of the question are attached in
                            // ascending id order, not only the selected ones.
                            if (question.type.endsWith("_CHOICE")) {
                                val answers = SQLite.select().from(StQuestionChoice::class.java)
                                    .where(StQuestionAnswer_Table.questionId.eq(questionId))
                                    .and(BaseModel.scIdOp.eq(scId))
                                    .and(StQuestionAnswer_Table.spyId.eq(spyId))
                                    .orderBy(StQuestionChoice_Table.id, true)
                                    .queryList()
                                question.answers?.addAll(answers)
                            } else if (question.type == "TEXT" || question.type == "NUMBER" || question.type == "BLANK") {
                                question.myAnswer = SQLite.select().from(StQuestionAnswer::class.java)
                                    .where(StQuestionAnswer_Table.scId.eq(scId))
                                    .and(StQuestionAnswer_Table.questionId.eq(questionId))
                                    .and(StQuestionAnswer_Table.spyId.eq(spyId))
                                    .and(StQuestionAnswer_Table.myAnswer.eq(true))
                                    .querySingle()
                                // The correct answer is told apart from the student's own by
                                // myAnswer = false together with correct = true.
                                question.correctAnswer = SQLite.select().from(StQuestionAnswer::class.java)
                                    .where(StQuestionAnswer_Table.scId.eq(scId))
                                    .and(StQuestionAnswer_Table.questionId.eq(questionId))
                                    .and(StQuestionAnswer_Table.spyId.eq(spyId))
                                    .and(StQuestionAnswer_Table.myAnswer.eq(false))
                                    .and(StQuestionAnswer_Table.correct.eq(true))
                                    .querySingle()
                            } else if (question.type == "FILE") {
                                SQLite.select().from(StQuestionAnswer::class.java)
                                    .where(StQuestionAnswer_Table.scId.eq(scId))
                                    .and(StQuestionAnswer_Table.questionId.eq(questionId))
                                    .and(StQuestionAnswer_Table.spyId.eq(spyId))
                                    .and(StQuestionAnswer_Table.myAnswer.eq(true))
                                    .querySingle()?.let { question.myAnswer = it }
                            }
                            // postValue is used because this block runs on a background executor
                            // thread.
                            itemLive.postValue(quiz)
                            return@execute
                        }
                }
        }
        return itemLive
    }

    /**
     * A null answerIds sends the free-text answer; any list, even an empty one, goes through the
     * select route with those ids.
     */
    suspend fun answerQuestion(
        spyId: Long,
        questionId: Long,
        answerIds: List<Long>?,
        answer: String?
    ): SingleResponse<StQuestionAnswer> {
        return if (answerIds == null) {
            remote.answerTextQuestion(spyId, questionId, answer)
        } else {
            remote.answerSelectQuestion(spyId, questionId, answerIds.toMutableList())
        }
    }

    /**
     * Mirrors a successful answer into the cache; any status other than OK leaves the cache
     * untouched.
     */
    fun saveAnswerQuestion(
        databaseWrapper: DatabaseWrapper,
        data: SingleResponse<StQuestionAnswer>,
        scId: String?,
        spyId: Long,
        questionId: Long,
        answerIds: List<Long>?
    ) {
        if (data.status.statusCode != Constant.StatusCode.OK) return
        // For selections, myAnswer is first cleared on every choice of the question and then set
        // on the chosen ids, so choices selected before but not now end up unselected.
        if (answerIds != null) {
            SQLite.update(StQuestionChoice::class.java)
                .set(StQuestionAnswer_Table.myAnswer.eq(false))
                .where(StQuestionAnswer_Table.questionId.eq(questionId))
                .and(StQuestionAnswer_Table.scId.eq(scId))
                .and(StQuestionAnswer_Table.spyId.eq(spyId))
                .execute(databaseWrapper)
            SQLite.update(StQuestionChoice::class.java)
                .set(StQuestionAnswer_Table.myAnswer.eq(true))
                .where(StQuestionAnswer_Table.id.`in`(answerIds))
                .and(StQuestionAnswer_Table.scId.eq(scId))
                .and(StQuestionAnswer_Table.spyId.eq(spyId))
                .execute(databaseWrapper)
        } else {
            // For text answers the previous own answer is deleted before the returned one is saved
            // with isMyAnswer true, so at most one own answer remains per question, scId and
            // spyId.
            SQLite.delete(StQuestionAnswer::class.java)
                .where(StQuestionAnswer_Table.scId.eq(scId))
                .and(StQuestionAnswer_Table.questionId.eq(questionId))
                .and(StQuestionAnswer_Table.spyId.eq(spyId))
                .and(StQuestionAnswer_Table.myAnswer.eq(true))
                .execute(databaseWrapper)
            data.item?.also { answer ->
                answer.scId = scId
                answer.spyId = spyId
                answer.isMyAnswer = true
                answer.questionId = questionId
                answer.save(databaseWrapper)
            }
        }
    }

    /**
     * Builds a multipart request holding the new files and the ids of files to delete, and reports
     * upload progress per file through the EventBus.
     */
    suspend fun answerQuestionFiles(
        scId: String?,
        spyId: Long,
        questionId: Long,
        quizId: Long,
        answerFiles: List<ModelFile?>?,
        deletedImageIds: List<Long>
    ): SingleResponse<StQuestionAnswer> {

        val attachments: MutableList<MultipartBody.Part> = mutableListOf()
        nameAnswerFileMap = mutableMapOf()
        // Null entries and files without a filePath are skipped and not uploaded.
        answerFiles?.forEach { modelFile ->
            modelFile ?: return@forEach
            val attachmentPath = modelFile.filePath ?: return@forEach
            val attachmentName: String
            val lastSlashIndex = attachmentPath.lastIndexOf('/')
            // The upload name is the text after the last '/', e.g. "/sdcard/a.jpg" gives "a.jpg";
            // with no such slash it falls back to an extension, e.g. "photo.jpg" gives "file.jpg",
            // and "file" when no '.' past index 1 exists.
            attachmentName = if (lastSlashIndex > 1) {
                attachmentPath.substring(lastSlashIndex + 1)
            } else {
                val lastPointIndex = attachmentPath.lastIndexOf('.')
                if (lastPointIndex > 1) {
                    "file." + attachmentPath.substring(lastPointIndex + 1)
                } else {
                    "file"
                }
            }
            val mimType: String = modelFile.mimeType ?: "application/octet-stream"
            // Reports upload progress of this file through the event bus
            val fileBody = ProgressRequestBody(File(attachmentPath), mimType, 1,
                object : ProgressRequestBody.OnProgressChanged {
                    override fun onProgressChanged(progress: Float) {
                        EventBus.getDefault().post(
                            AnswerFileUploadEvent(
                                modelFile,
                                progress
                            )
                        )
                    }
                })
            // Each part's field name is the file's uuid plus "[]", and the same uuid string keys
            // nameAnswerFileMap.
            attachments.add(MultipartBody.Part.createFormData(modelFile.uuid.toString() + "[]", attachmentName, fileBody))
            nameAnswerFileMap[modelFile.uuid.toString()] = modelFile

        }
        val spyIdPart = Repo.getPart("spy", spyId.toString())
        val questionIdPart = Repo.getPart("question_id", questionId.toString())
        val deletedImageIdsPart: MutableList<MultipartBody.Part> = mutableListOf()
        // Each deleted id becomes its own "deletedFiles[]" part; an empty list adds none.
        for (id in deletedImageIds) {
            deletedImageIdsPart.add(MultipartBody.Part.createFormData("deletedFiles[]", id.toString()))
        }
        return remote.answerFileQuestion(
            spyIdPart,
            questionIdPart,
            attachments,
            deletedImageIdsPart
        )
    }

    /**
     * Saves the server's answer and its files after a file upload; it returns without writing when
     * the status is missing, not OK, or the item is null.
     */
    fun saveAnswerQuestionFiles(
        databaseWrapper: DatabaseWrapper,
        data: SingleResponse<StQuestionAnswer>,
        scId: String?,
        spyId: Long,
        questionId: Long,
        quizId: Long
    ) {
        val statusCode = data.status?.statusCode?:return
        if(statusCode != Constant.StatusCode.OK || data.item == null) return
        val existingFiles: MutableList<Long> = mutableListOf()
        data.item?.also{ updateItem ->
            updateItem.files?.also {
                // Each returned file is tied to this answer through modelId and gets scId; when a
                // row for it already exists that row is loaded before modelType is set to
                // QuizAnswer and the file is saved.
                for(file in it){
                    existingFiles.add(file.id)
                    file.scId = scId
                    file.modelId = updateItem.id
                    if(file.exists()) file.load(databaseWrapper)
                    file.modelType = ModelFileType.QuizAnswer
                    file.save(databaseWrapper)
                }
            }

            // The student's earlier own answer for this question is deleted so the saved item
            // becomes the only one, now also carrying quizId so deleteQuiz can find it.
            SQLite.delete(StQuestionAnswer::class.java)
                .where(StQuestionAnswer_Table.scId.eq(scId))
                .and(StQuestionAnswer_Table.questionId.eq(questionId))
                .and(StQuestionAnswer_Table.spyId.eq(spyId))
                .and(StQuestionAnswer_Table.myAnswer.eq(true))
                .execute(databaseWrapper)
            updateItem.scId = scId
            updateItem.spyId = spyId
            updateItem.isMyAnswer = true
            updateItem.questionId = questionId
            updateItem.quizId = quizId
            updateItem.save(databaseWrapper)
        }
    }

    /**
     * Active quizzes come from the remote without scId, spyId or paging arguments.
     */
    suspend fun getActiveQuizzesRemote(): ListResponse<StQuiz> {
        return remote.getActiveQuizzes()
    }

    /**
     * Active here means started is true and finished is false, read only from the cache for this
     * scId and spyId; questions are not loaded.
     */
    fun getActiveQuizzesDB(scId: String?, spyId: Long): ListResponse<StQuiz> {
        val items = SQLite.select().from(StQuiz::class.java)
            .where(StQuiz_Table.spyId.eq(spyId))
            .and(StQuiz_Table.scId.eq(scId))
            .and(StQuiz_Table.finished.eq(false))
            .and(StQuiz_Table.started.eq(true))
            .queryList()
        return ListResponse(items)
    }
}
