/*
 * Bridges a remote student API and a local DBFlow SQLite cache for lectures, their pages and the
 * student's answers. Each remote call has its own suspend method that returns the server response,
 * and a matching save method that takes a DatabaseWrapper and writes that response into local
 * tables. Before each save, every row gets the school scope (scId), the spyId and, where needed,
 * its parent class, course, lecture or page ids. The getListFromDB and getGetFromDB readers
 * rebuild the same response shapes from those rows, so a caller can fetch, save and then read back
 * the same data from the cache.
 */
package iq.alkafeel.smartschools.data.repositories.student

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StCourse_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureSlideItem
import iq.alkafeel.smartschools.data.local.entities.student.StLectureSlideItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecture_Table
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.ResponseStatus
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.student.StLectureAnswerMultiChoiceResponse
import iq.alkafeel.smartschools.data.remote.response.student.StLectureAnswerSingleChoiceResponse
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.domain.LecturePageType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ModelFileType
import java.util.UUID
import javax.inject.Inject

/**
 * Holds no cached state of its own; the remote client does network work, and appExecutors is used
 * only to move the course query off the calling thread.
 */
class StLecturesRepository @Inject constructor(
    private val remote: StudentRemote,
    private val appExecutors: AppExecutors
) : BaseRepository() {

    /**
     * Fetches one page of lectures for a course; lastId and count drive paging, and the same
     * lastId must be passed to saveList so it knows whether this is the first page.
     */
    suspend fun getList(
        spyId: Long,
        courseId: Long,
        lastId: Long,
        count: Int,
        searchingWord: String?
    ): ListResponse<StLecture> {
        return remote.getLectures(spyId, courseId, lastId, count, searchingWord)
    }

    /**
     * Caches a page of lectures under the given school, spy, class and course, replacing the
     * cached course list only when the first page arrives.
     */
    fun saveList(
        databaseWrapper: DatabaseWrapper,
        infoResponse: ListResponse<StLecture>,
        scId: String?,
        spyId: Long,
        classId: Long,
        courseId: Long,
        lastId: Long
    ) {
        // A response without items writes nothing and deletes nothing, so a failed fetch leaves
        // the previous cache in place.
        if (infoResponse.items != null) {
            // A lastId of 0 marks the first page, so the cached lectures of this class and course
            // are cleared before the fresh ones are inserted; with lastId 57 the rows are appended
            // to what is already stored instead.
            if (lastId == 0.toLong()) {

                SQLite.delete().from(StLecture::class.java)
                    .where(StLecture_Table.classId.eq(classId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .and(StLecture_Table.courseId.eq(courseId))
                    .execute(databaseWrapper)
            }
            // The server items are changed in place and saved, so the caller's response object
            // ends up holding the same scoped values as the database.
            val list: MutableList<StLecture> = infoResponse.items
            val iterator = list.iterator()
            while (true) {
                if (!iterator.hasNext()) break
                val item = iterator.next()
                // The server does not send these scope fields, so they are copied from the
                // arguments; getListFromDB filters on scId, classId and courseId and would not
                // find rows saved without them.
                item.scId = scId
                item.spyId = spyId
                item.classId = classId
                item.courseId = courseId
                // The lecture image is tied back to its lecture id through modelId, and it is
                // tagged with the LecturePage file type.
                if (item.imageUrl != null) {
                    item.imageUrl.scId = scId
                    item.imageUrl.modelId = item.id
                    item.imageUrl.modelType = ModelFileType.LecturePage
                }
                item.save(databaseWrapper)
            }
        }
    }

    /**
     * Reads cached lectures for one school, class and course with no ordering or paging, so it
     * returns every row that saveList has stored under that scope.
     */
    fun getListFromDB(scId: String?, classId: Long, courseId: Long): ListResponse<StLecture> {
        val list = SQLite.select()
            .from(StLecture::class.java)
            .where(BaseModel.scIdOp.eq(scId))
            .and(StLecture_Table.classId.eq(classId))
            .and(StLecture_Table.courseId.eq(courseId))
            .queryList()
        return ListResponse(list)
    }

    /**
     * Fetches one full lecture with its pages, which saveGet then breaks into page, choice, file,
     * blank and slide rows.
     */
    suspend fun get(spyId: Long, id: Long): SingleResponse<StLecture> {
        return remote.getLecture(spyId, id)
    }

    /**
     * Stores a lecture and all of its pages; unlike saveList it does not set courseId, so that
     * field keeps whatever the server sent.
     */
    fun saveGet(
        databaseWrapper: DatabaseWrapper,
        infoResponse: SingleResponse<StLecture>,
        scId: String?,
        spyId: Long,
        classId: Long
    ) {
        if (infoResponse.item != null) {
            // The null check just above makes this non-null assertion hold.
            val item: StLecture = infoResponse.item!!
            item.scId = scId
            item.spyId = spyId
            item.classId = classId

            if (item.imageUrl != null) {
                item.imageUrl.scId = scId
                item.imageUrl.modelId = item.id
                item.imageUrl.modelType = ModelFileType.LecturePage
            }
            // The lecture row is written before its pages so each page can point to item.id.
            item.save(databaseWrapper)
            // Only a response that includes a pages list replaces cached pages; if pages is null,
            // the pages stored before stay as they are.
            if (item.pages != null) {
                // Clears this lecture's cached pages for the spy, so pages removed on the server
                // also disappear locally before the new set is saved.
                SQLite.delete()
                    .from(StLecturePage::class.java)
                    .where(StLecturePage_Table.scId.eq(scId))
                    .and(StLecturePage_Table.lectureId.eq(item.id))
                    .and(StLecturePage_Table.spyId.eq(spyId))
                    .execute(databaseWrapper)
                // Ids of files kept so far; older files of a page outside this list are removed
                val files = mutableListOf<Long>()
                // Each child gets its scope and parent ids and is saved before page.save at the
                // end of the loop.
                for (page in item.pages) {
                    page.scId = scId
                    page.spyId = spyId
                    page.lectureId = item.id
                    // type2 is the enum form of the raw type string, derived with
                    // LecturePageType.forKey.
                    page.type2 = LecturePageType.forKey(page.type)
                    // Choices carry lectureId but no pageId here; getGetFromDB looks them up by
                    // pageId, so that value must already come from the server.
                    if (page.choices != null) {
                        for (choice in page.choices) {
                            choice.scId = scId
                            choice.lectureId = item.id
                            choice.spyId = spyId
                            choice.save(databaseWrapper)
                        }
                    }
                    // The single file's id joins the kept-ids list, so the cleanup below does not
                    // delete it.
                    if (page.file != null) {
                        files.add(page.file.id)
                        page.file.scId = scId
                        page.file.modelId = page.id
                        page.file.modelType = ModelFileType.LecturePage
                    }
                    // The page image gets a scope and file type but no modelId, unlike the file
                    // and files entries.
                    if (page.image != null) {
                        page.image.scId = scId
                        page.image.modelType = ModelFileType.LecturePage
                    }
                    // Cleanup of older files happens only for pages that send a files list; pages
                    // without one keep their stored files.
                    if (page.files != null) {
                        for (file in page.files) {
                            files.add(file.id)
                            file.scId = scId
                            file.modelId = page.id
                            file.modelType = ModelFileType.LecturePage
                            file.save(databaseWrapper)
                        }

                        // Removes files stored for this page whose ids are not in the kept list.
                        // For example, if files 5 and 6 are stored and the server now sends 6 and
                        // 7, file 5 is deleted.
                        SQLite.delete()
                            .from(ModelFile::class.java)
                            .where(ModelFile_Table.scId.eq(scId))
                            .and(ModelFile_Table.modelId.eq(page.id))
                            .and(ModelFile_Table.modelType.eq(ModelFileType.LecturePage))
                            .and(ModelFile_Table.id.notIn(files))
                            .execute()
                    }
                    // The answer is linked to its lecture and page, so the page and its answer
                    // stay connected once saved.
                    if (page.myAnswer != null) {
                        page.myAnswer.scId = scId
                        page.myAnswer.lectureId = page.lectureId
                        page.myAnswer.pageId = page.id
                        page.myAnswer.spyId = spyId
                    }
                    // Blank items take lectureId and pageId from the page, which saveAnswerBlanks
                    // later matches by pageId and id.
                    if (page.values != null) {
                        for (value in page.values) {
                            value.scId = scId
                            value.lectureId = page.lectureId
                            value.pageId = page.id
                            value.spyId = spyId
                            value.save(databaseWrapper)
                        }
                    }
                    // Slide items are stored with lectureId, and the SLIDE branch of getGetFromDB
                    // also filters them by pageId.
                    if (page.slideItems != null) {
                        for (slideItem in page.slideItems) {
                            slideItem.scId = scId
                            slideItem.spyId = spyId
                            slideItem.lectureId = item.id
                            if (slideItem.file != null) {
                                slideItem.file.scId = scId
                            }
                            slideItem.save(databaseWrapper)
                        }
                    }
                    // The page is saved last, after all its children have their scope and parent
                    // fields set.
                    page.save(databaseWrapper)
                }
            }
        }
    }

    /**
     * Rebuilds a lecture from the cache in the same shape as get, loading the child rows that each
     * page type needs.
     */
    fun getGetFromDB(scId: String?, spyId: Long, id: Long): SingleResponse<StLecture> {
        // The lecture is matched by id and scId alone, while its pages are further filtered by
        // spyId.
        var lecture: StLecture? = SQLite.select()
            .from(StLecture::class.java)
            .where(StLecture_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId))
            .querySingle()

        // If the lecture is not cached, the response below wraps a null item.
        if (lecture != null) {
            // Pages are sorted by cat and then by index, both ascending, so they appear grouped
            // and in order.
            val pages: MutableList<StLecturePage?>? =
                SQLite.select().from(StLecturePage::class.java).where(StLecturePage_Table.scId.eq(scId))
                    .and(StLecturePage_Table.lectureId.eq(lecture.id))
                    .and(StLecturePage_Table.spyId.eq(spyId))
                    .orderBy(StLecturePage_Table.cat, true)
                    .orderBy(StLecturePage_Table.index, true)
                    .queryList()
            for (page in pages!!) {
                // forKey gives the default mapping; the when below sets type2 again for each known
                // string, and any other string keeps the forKey result.
                page!!.type2 = LecturePageType.forKey(page.type)
                when (page.type) {
                    "MULTI_CHOICE" -> {
                        page.type2 = LecturePageType.MULTI_CHOICE
                        // Both choice page types load their choices by pageId and spyId, including
                        // the correct and myAnswer flags written by the answer savers.
                        val list = SQLite.select()
                            .from(StLectureQuestionChoice::class.java)
                            .where(StLectureQuestionChoice.scIdOp.eq(scId))
                            .and(StLectureQuestionChoice_Table.pageId.eq(page.id))
                            .and(StLectureQuestionChoice_Table.spyId.eq(spyId))
                            .queryList()
                        page.choices = list
                    }
                    "SINGLE_CHOICE" -> {
                        page.type2 = LecturePageType.SINGLE_CHOICE

                        val list = SQLite
                            .select()
                            .from(StLectureQuestionChoice::class.java)
                            .where(StLectureQuestionChoice.scIdOp.eq(scId))
                            .and(StLectureQuestionChoice_Table.pageId.eq(page.id))
                            .and(StLectureQuestionChoice_Table.spyId.eq(spyId))
                            .queryList()
                        page.choices = list
                    }
                    "VIDEO" -> page.type2 = LecturePageType.VIDEO
                    "SLIDE" -> {
                        page.type2 = LecturePageType.SLIDE
                        // Slide items are matched by both lecture and page, so each slide page
                        // gets only its own items.
                        val list = SQLite.select()
                            .from(StLectureSlideItem::class.java)
                            .where(StLectureSlideItem_Table.scId.eq(scId))
                            .and(StLectureSlideItem_Table.lectureId.eq(lecture.id))
                            .and(StLectureSlideItem_Table.pageId.eq(page.id))
                            .and(StLectureSlideItem_Table.spyId.eq(spyId))
                            .queryList()
                        page.slideItems = list
                    }
                    "YOUTUBE" -> {
                        page.type2 = LecturePageType.YOUTUBE
                    }
                    "AUDIO" -> {
                        page.type2 = LecturePageType.AUDIO
                    }
                    "PDF" -> {
                        page.type2 = LecturePageType.PDF
                    }
                    "IMAGE360" -> {
                        page.type2 = LecturePageType.IMAGE360
                    }
                    "CONNECT" -> {
                        page.type2 = LecturePageType.CONNECT
                    }

                    "BLANKS" -> {
                        page.type2 = LecturePageType.BLANKS
                        // Blank items for this page are loaded into values, where saveAnswerBlanks
                        // has stored their uuid state.
                        val list = SQLite.select()
                            .from(StLectureBlankItem::class.java)
                            .where(
                                StLectureQuestionChoice.scIdOp.eq(scId)
                            )
                            .and(
                                StLectureQuestionChoice_Table.pageId.eq(page.id)
                            )
                            .and(
                                StLectureQuestionChoice_Table.spyId.eq(spyId)
                            )
                            .queryList()
                        page.values = list
                    }
                    "DRAW" -> {
                        page.type2 = LecturePageType.DRAW
                    }

                    "TEXT_QUESTION" -> page.type2 = LecturePageType.TEXT_QUESTION
                    "DISCUSS" -> page.type2 = LecturePageType.DISCUSS
                    "LINK" -> {
                        page.type2 = LecturePageType.LINK
                    }
                    "POLL" -> {
                        page.type2 = LecturePageType.POLL
                    }
                }
            }
            // The loaded pages, with their children attached, replace the lecture's pages field.
            lecture.pages = pages
        }

        // The lecture is wrapped even when null, so callers always get a response object from this
        // method.
        val response: SingleResponse<StLecture> = SingleResponse(lecture)
        // A fresh ResponseStatus is set because a database read has no server status of its own.
        response.status = ResponseStatus()
        return response
    }

    suspend fun answerChoice(
        scId: String?,
        spyId: Long,
        pageId: Long,
        choiceId: Long
    ): StLectureAnswerSingleChoiceResponse {
        // Sends one chosen option; saveAnswerChoice then records the result locally.
        return remote.answerLectureChoice(spyId, pageId, choiceId)
    }

    /**
     * Applies a single-choice result to the cached choices of one page.
     */
    fun saveAnswerChoice(
        databaseWrapper: DatabaseWrapper,
        response: StLectureAnswerSingleChoiceResponse,
        scId: String?,
        pageId: Long
    ) {
        // A correctChoiceId of 0 is taken to mean the result has no correct choice, and then
        // nothing is written.
        if (response.correctChoiceId != 0.toLong()) {

            // The correct choice is marked by id within the school scope.
            SQLite.update(StLectureQuestionChoice::class.java)
                .set(StLectureQuestionChoice_Table.correct.eq(true))
                .where(StLectureQuestionChoice_Table.scId.eq(scId))
                .and(StLectureQuestionChoice_Table.id.eq(response.correctChoiceId))
                .execute(databaseWrapper)

            // The student's choice is rewritten only when the status code equals DISABLED and an
            // answered choice id is present.
            if (response.status.statusCode == Constant.StatusCode.DISABLED && response.answerChoiceId != 0.toLong()) {
                // Every choice on the page is cleared first, then only the answered one is set.
                // For choices 11, 12 and 13 with answerChoiceId 12, the end state is 11 false, 12
                // true and 13 false. Without the clear, an earlier pick would also stay marked.
                SQLite.update(StLectureQuestionChoice::class.java)
                    .set(StLectureQuestionChoice_Table.myAnswer.eq(false))
                    .where(StLectureQuestionChoice_Table.scId.eq(scId))
                    .and(StLectureQuestionChoice_Table.pageId.eq(pageId))
                    .execute(databaseWrapper)
                SQLite.update(StLectureQuestionChoice::class.java)
                    .set(StLectureQuestionChoice_Table.myAnswer.eq(true))
                    .where(StLectureQuestionChoice_Table.scId.eq(scId))
                    .and(StLectureQuestionChoice_Table.id.eq(response.answerChoiceId))
                    .execute(databaseWrapper)
            }
        }
    }

    /**
     * Sends the whole set of selected options for a multi-choice page in a single call.
     */
    suspend fun answerChoices(
        scId: String?,
        spyId: Long,
        pageId: Long,
        choiceIds: List<Long>?
    ): SingleResponse<StLectureAnswerMultiChoiceResponse> {
        return remote.answerLectureChoices(spyId, pageId, choiceIds)
    }

    /**
     * Applies a multi-choice result: it marks the correct choices and replaces the student's
     * selection on the page.
     */
    fun saveAnswerChoices(
        databaseWrapper: DatabaseWrapper,
        response: SingleResponse<StLectureAnswerMultiChoiceResponse>,
        scId: String?,
        pageId: Long
    ) {
        // Only an OK status writes anything; any other status leaves the cached choices as they
        // are.
        if (response.status.statusCode == Constant.StatusCode.OK) {

            // The correct flags are set for every id the server lists, and other choices are left
            // as they are.
            if (response.item?.correctChoiceIds != null) {
                SQLite.update(StLectureQuestionChoice::class.java)
                    .set(StLectureQuestionChoice_Table.correct.eq(true))
                    .where(StLectureQuestionChoice_Table.scId.eq(scId))
                    .and(StLectureQuestionChoice_Table.id.`in`(response.item!!.correctChoiceIds!!))
                    .execute(databaseWrapper)
            }

            if (response.status.statusCode != Constant.StatusCode.DISABLED) {
                // An empty or missing answer list skips the rewrite, so the previous selection is
                // not cleared to nothing.
                if (response.item?.answerChoiceIds != null &&
                    response.item!!.answerChoiceIds!!.isNotEmpty()
                ) {
                    // The page's old selection is cleared first, then the ids in answerChoiceIds
                    // are set. Picks {3, 4} followed by {4, 5} leave only 4 and 5 marked.
                    SQLite.update(StLectureQuestionChoice::class.java)
                        .set(StLectureQuestionChoice_Table.myAnswer.eq(false))
                        .where(StLectureQuestionChoice_Table.scId.eq(scId))
                        .and(StLectureQuestionChoice_Table.pageId.eq(pageId))
                        .execute(databaseWrapper)
                    SQLite.update(StLectureQuestionChoice::class.java)
                        .set(StLectureQuestionChoice_Table.myAnswer.eq(true))
                        .where(StLectureQuestionChoice_Table.scId.eq(scId))
                        .and(StLectureQuestionChoice_Table.id.`in`(response.item?.answerChoiceIds!!))
                        .execute(databaseWrapper)
                }
            }
        }
    }

    /**
     * Sends a free-text answer for a page; scId and token are not passed to the remote call.
     */
    suspend fun answerText(
        scId: String?,
        token: String?,
        spyId: Long,
        pageId: Long,
        answer: String?
    ): SingleResponse<StLectureQuestionAnswer> {
        return remote.answerLectureText(spyId, pageId, answer)
    }

    /**
     * Stores the server's answer record and points the page at it.
     */
    fun saveAnswerText(
        databaseWrapper: DatabaseWrapper,
        response: SingleResponse<StLectureQuestionAnswer>,
        scId: String?,
        token: String?,
        spyId: Long,
        pageId: Long,
        answer: String?
    ) {

        if (response.item != null) {
            // The answer row is scoped and linked to its page before it is saved, so it has an id
            // for the page update below.
            response.item?.scId = scId
            response.item?.spyId = spyId
            response.item?.pageId = pageId
            response.item?.save(databaseWrapper)
            // The page's myAnswer foreign key is made up of the id and scId columns, and both are
            // set here so the page joins the saved answer.
            SQLite.update(StLecturePage::class.java)
                .set(StLecturePage_Table.myAnswer_id.eq(response.item!!.id),
                    StLecturePage_Table.myAnswer_scId.eq(response.item!!.scId))
                .where(StLecturePage_Table.scId.eq(scId))
                .and(StLecturePage_Table.id.eq(pageId))
                .and(StLecturePage_Table.spyId.eq(spyId))
                .execute(databaseWrapper)
        }
    }

    /**
     * Sends the blanks answer string for a page; the server returns the resulting blank items.
     */
    suspend fun answerBlanks(
        scId: String?,
        token: String?,
        spyId: Long,
        pageId: Long,
        answer: String?
    ): ListResponse<StLectureBlankItem> {
        return remote.answerLectureBlanks(spyId, pageId, answer)
    }

    /**
     * Stores the uuid state of the blanks that the server returns for the page.
     */
    fun saveAnswerBlanks(
        databaseWrapper: DatabaseWrapper,
        response: ListResponse<StLectureBlankItem>,
        scId: String?,
        spyId: Long,
        pageId: Long
    ) {

        // Every blank item on this page is first set to the same fixed UUID, derived from a
        // constant byte array, so that items the server leaves out do not keep an earlier uuid.
        SQLite.update(StLectureBlankItem::class.java)
            .set(StLectureBlankItem_Table.uuid.eq(UUID.nameUUIDFromBytes(byteArrayOf(0))))
            .where(StLectureBlankItem_Table.scId.eq(scId))
            .and(StLectureBlankItem_Table.pageId.eq(pageId))
            .and(StLectureBlankItem_Table.spyId.eq(spyId))
            .execute(databaseWrapper)

        // Each returned item then gets its own uuid, matched by id within the page, spy and
        // school.
        for (item in response.items) {
            SQLite.update(StLectureBlankItem::class.java)
                .set(StLectureBlankItem_Table.uuid.eq(item.uuid))
                .where(StLectureBlankItem_Table.scId.eq(scId))
                .and(StLectureBlankItem_Table.pageId.eq(pageId))
                .and(StLectureBlankItem_Table.spyId.eq(spyId))
                .and(StLectureBlankItem_Table.id.eq(item.id))
                .execute(databaseWrapper)
        }
    }

    /**
     * Reports to the server that the student opened a page.
     */
    suspend fun viewPage(
        scId: String?,
        token: String?,
        spyId: Long,
        pageId: Long
    ): Response {
        return remote.viewLecturePage(spyId, pageId)
    }

    /**
     * Marks the cached page as viewed; the flag is set by pageId, spyId and scId.
     */
    fun saveViewPage(
        databaseWrapper: DatabaseWrapper,
        response: Response,
        scId: String?,
        spyId: Long,
        pageId: Long
    ) {
        SQLite.update(StLecturePage::class.java)
            .set(StLecturePage_Table.viewed.eq(true))
            .where(StLecturePage_Table.scId.eq(scId))
            .and(StLecturePage_Table.id.eq(pageId))
            .and(StLecturePage_Table.spyId.eq(spyId))
            .execute(databaseWrapper)
    }

    /**
     * Returns cached courses asynchronously; the LiveData has no value until the background query
     * finishes.
     */
    fun getCourses(scId: String?, spyId: Long): LiveData<List<StCourse>> {
        val data: MutableLiveData<List<StCourse>> = MutableLiveData()
        // The query runs on the disk executor so the calling thread is not blocked by SQLite.
        appExecutors.diskIO.execute {
            val list: List<StCourse> = SQLite.select().from(StCourse::class.java)
                .where(StCourse_Table.scId.eq(scId)).and(StCourse_Table.spyId.eq(spyId)).queryList()
            // postValue is used because this runs off the main thread; observers get the list once
            // it is posted.
            data.postValue(list)
        }
        // Returned at once, before the query has finished.
        return data
    }
}
