/*
 * Mirrors a teacher's lectures and lecture pages between the remote staff API and a local DBFlow
 * database. Each remote action is a suspend function that returns a response wrapper, and a
 * matching save method takes that response plus a DatabaseWrapper and writes it into local tables.
 * Local rows are keyed by scId and, mostly, tpyId, both taken from the arguments. Every page is
 * stored twice, once in its subtype table and once as a base TeLecturePage row, and the local
 * readers use the base row's type string to pick the subtype. The filesMap field links
 * addLecturePageSlide to saveLecturePageSlide, so a slide upload must be saved before the next
 * slide upload starts.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureBlankItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureConnectItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureConnectItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageConnect
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageDraw
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePagePoll
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePollItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePollItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent_Table
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.ui.staff.lectures.model.Meeting
import iq.alkafeel.smartschools.ui.staff.lectures.model.VideoRecord
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.formatIsoDateTime

import java.io.File
import java.time.ZonedDateTime

import javax.inject.Inject

import okhttp3.MultipartBody

/**
 * Remote calls go through the injected StaffRemote. The diskIO executor from appExecutors runs the
 * two readers that return LiveData. The save methods use whatever DatabaseWrapper they are given,
 * so the caller decides the transaction.
 */
class TeLecturesRepository @Inject constructor(private val remote: StaffRemote, val appExecutors: AppExecutors) : BaseRepository() {

    /**
     * Both calls pass the lecture id straight to the remote and cache nothing locally.
     */
    suspend fun startMeeting(lectureId: Long): SingleResponse<Meeting> = remote.startMeeting(lectureId = lectureId)
    suspend fun getVideoRecord(lectureId: Long): SingleResponse<VideoRecord> = remote.getVideoRecord(lectureId = lectureId)

    /**
     * Pages through the server list: lastId and count pick the window and searchingWord filters
     * it. The result is meant for saveLectures with the same lastId.
     */
    suspend fun getLectures(
        scId: String,
        tpyId: Long,
        classId: Long,
        courseId: Long,
        lastId: Long,
        count: Int,
        searchingWord: String
    ): ListResponse<TeLecture> {
        return remote.getLectures(scId, tpyId, classId, courseId, lastId, count, searchingWord)
    }

    /**
     * When lastId is 0, the first page replaces every cached lecture for this scId, tpyId and
     * courseId. Later pages only add or update rows. The delete does not filter on classId, so
     * loading the first page for one class clears the cached lectures of every class in that
     * course.
     */
    fun saveLectures(
        databaseWrapper: DatabaseWrapper, response: ListResponse<TeLecture>,
        scId: String?,
        tpyId: Long,
        classId: Long,
        courseId: Long,
        lastId: Long,
        count: Int
    ) {
        // The delete sits inside this block. A response with null items therefore leaves the cache
        // as it is, but an empty list on the first page still clears it.
        response.items?.let {
            if (lastId == 0L) {
                SQLite.delete().from(TeLecture::class.java).where(BaseModel.scIdOp.eq(scId))
                    .and(TeLecture_Table.tpyId.eq(tpyId))
                    .and(TeLecture_Table.courseId.eq(courseId)).execute(databaseWrapper)
            }
            // scId and tpyId are overwritten from the arguments because the local queries filter
            // on them. A lecture saved without them would never be found by getLocalLecturesForCC
            // or getLocalLecture.
            for (lec in it) {
                lec.scId = scId
                lec.tpyId = tpyId
                // The cover image gets the same scId, so a lookup by school matches it as well.
                lec.image?.scId = scId
                lec.save(databaseWrapper)
            }
        }
    }

    /**
     * Fetches one lecture with its pages. saveLecture then splits the pages into their subtype
     * tables.
     */
    suspend fun getLecture(lectureId: Long): SingleResponse<TeLecture> {
        return remote.getLecture(lectureId = lectureId)
    }

    /**
     * Replaces the cached pages of one lecture with the server's copy. Stale child rows are
     * deleted first, then the lecture, each page, and the page's children are saved. If the
     * response has no item, nothing is deleted or saved.
     */
    fun saveLecture(
        databaseWrapper: DatabaseWrapper, response: SingleResponse<TeLecture>,
        scId: String?,
        tpyId: Long,
        lectureId: Long
    ) {
        response.item?.let {
            it.endDate = it.endDate
            it.scId = scId
            it.tpyId = tpyId
            // Slide items are deleted by scId and tpyId only, with no lectureId. Refreshing one
            // lecture therefore drops the cached slide items of every lecture for that school and
            // tpyId, and only this lecture's items are written back below.
            SQLite.delete().from(TeLectureSlideItem::class.java)
                .where(iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem_Table.scId.eq(scId))
                .and(
                    iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem_Table.tpyId.eq(
                        tpyId
                    )
                )
                .execute(databaseWrapper)

            // Deleting this lecture's base page rows removes pages that the server no longer
            // returns. Without this step they would keep showing up in getLocalLecture.
            SQLite.delete().from(TeLecturePage::class.java)
                .where(TeLecturePage_Table.scId.eq(scId))
                .and(
                    iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage_Table.lectureId.eq(
                        lectureId
                    )
                )
                .and(
                    iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage_Table.tpyId.eq(
                        tpyId
                    )
                )
                .execute(databaseWrapper)


            // Question choices and blank items are scoped to this lecture. Poll items are cleared
            // per page further down, and connect items are not cleared here.
            SQLite.delete().from(TeLectureQuestionChoice::class.java)
                .where(TeLectureQuestionChoice_Table.scId.eq(scId))
                .and(
                    iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice_Table.lectureId.eq(
                        lectureId
                    )
                )
                .and(
                    iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice_Table.tpyId.eq(
                        tpyId
                    )
                )
                .execute(databaseWrapper)

            SQLite.delete().from(TeLectureBlankItem::class.java)
                .where(TeLectureBlankItem_Table.scId.eq(scId))
                .and(
                    TeLectureBlankItem_Table.lectureId.eq(
                        lectureId
                    )
                )
                .and(
                    iq.alkafeel.smartschools.data.local.entities.staff.TeLectureBlankItem_Table.tpyId.eq(
                        tpyId
                    )
                )
                .execute(databaseWrapper)

            // The lecture row is saved before its pages, whose rows point back to it through
            // lectureId.
            it.image?.scId = scId
            it.save(databaseWrapper)
            //insert pages
            it.pages?.forEach { page ->
                page.scId = scId
                // The lectureId argument is used instead of any value in the page. This keeps the
                // page matching the delete above and the reads in getLocalLecture.
                page.lectureId = lectureId
                page.tpyId = tpyId

                // Each cast below assumes that the response built the subclass matching the type
                // string. A page whose type is "SLIDE" but whose object is not a
                // TeLecturePageSlide throws ClassCastException, which aborts the rest of the loop.
                // A type with no branch here is still saved below.
                when (page.type) {
                    "TEXT_QUESTION",
                    "SINGLE_CHOICE",
                    "MULTI_CHOICE" -> {
                        val mPageQuestion = page as TeLecturePageQuestion

                        //insert question's choices
                        mPageQuestion.choices?.let { choices ->
                            choices.forEach { choice ->
                                choice.lectureId = lectureId
                                choice.scId = scId
                                // Choices are tied to the question's own id, which is what
                                // getLocalLecture and getLocalPage filter on when they rebuild the
                                // choices.
                                choice.pageId = mPageQuestion.id
                                choice.tpyId = tpyId
                                choice.save(databaseWrapper)
                            }
                        }
                        // The question image only receives scId. No modelId or modelType is set
                        // for it, unlike the draw and file branches.
                        mPageQuestion.image?.let {
                            it.scId = scId
                        }
                    }
                    "SLIDE" -> {
                        // Slide items and their files are stamped with the page id. Each file is
                        // tagged LecturePageSlideItem so it is kept apart from files attached to
                        // other models.
                        val mPageSlide = page as TeLecturePageSlide
                        mPageSlide.items?.let { choices ->
                            choices.forEach { choice ->
                                choice.scId = scId
                                choice.tpyId = tpyId
                                choice.pageId = mPageSlide.id
                                choice.lectureId = lectureId
                                if (choice.file != null) {
                                    choice.file!!.scId = scId
                                    choice.file!!.modelType = ModelFileType.LecturePageSlideItem
                                    choice.file!!.modelId = mPageSlide.id
                                }
                                // Items are saved one by one. The page itself is saved after the
                                // when block.
                                choice.save(databaseWrapper)
                            }
                        }
                    }
                    "BLANKS" -> {
                        val mPageBlanks = page as TeLecturePageBlanks

                        mPageBlanks.items?.let { choices ->
                            choices.forEach { choice ->
                                choice.lectureId = lectureId
                                choice.scId = scId
                                choice.pageId = mPageBlanks.id
                                choice.tpyId = tpyId
                                choice.save(databaseWrapper)
                            }
                        }
                    }
                    "CONNECT" -> {
                        // No child rows are written for connect pages. The cast only checks the
                        // subtype, and the page is saved below like any other.
                        page as TeLecturePageConnect
                    }
                    "DRAW" -> {
                        // The draw image is tagged with the page id and LecturePageDraw, but it is
                        // not saved explicitly in this branch.
                        val mPageDraw = page as TeLecturePageDraw
                        mPageDraw.image?.let {
                            it.scId = scId
                            it.modelId = mPageDraw.id
                            it.modelType = ModelFileType.LecturePageDraw
                        }
                    }
                    "LINK" -> {
                    }
                    "YOUTUBE" -> {
                    }
                    "DISCUSS" -> {
                    }
                    "IMAGE360",
                    "PDF", "AUDIO", "VIDEO" -> {
                        // The four media types share one subtype. getLocalPage later finds their
                        // file by scId, modelId equal to the page id and modelType
                        // LecturePageFile, so these three fields must stay set as they are.
                        val mPageFile = page as TeLecturePageFile
                        mPageFile.file?.let {
                            it.scId = scId
                            it.modelId = mPageFile.id
                            it.modelType = ModelFileType.LecturePageFile
                        }
                    }
                    "POLL" -> {
                        val mPagePoll = page as TeLecturePagePoll

                        // Poll items are replaced per page, and only when the response carries a
                        // list. A page with null items keeps its old cached items.
                        mPagePoll.items?.let { choices ->
                            SQLite.delete().from(TeLecturePollItem::class.java).where(
                                TeLecturePollItem_Table.pageId.eq(mPagePoll.id)
                            ).and(BaseModel.scIdOp.eq(scId)).and(TeLecturePollItem_Table.tpyId.eq(tpyId))
                                .execute(databaseWrapper)
                            choices.forEach { choice ->
                                choice.lectureId = lectureId
                                choice.scId = scId
                                choice.pageId = mPagePoll.id
                                choice.tpyId = tpyId
                                choice.save(databaseWrapper)
                            }
                        }
                    }

                }

                // page.save writes the subtype row, and the TeLecturePage built from it writes the
                // base row under the same id. getLocalLecture finds pages only through that base
                // row, so skipping the second save would hide the page.
                page.save(databaseWrapper)
                val item: TeLecturePage = TeLecturePage(page)
                item.save(databaseWrapper)
            }
        }
    }

    /**
     * Builds the multipart request that creates or updates a lecture. lectureId travels as the
     * "id" field and type is always "PAGES". Classes and students are read from
     * lecture.selectedClasses and lecture.selectedStudents, not from separate arguments.
     */
    suspend fun addLecture(
        scId: String,
        token: String,
        tpyId: Long,
        lectureId: Long,
        courseId: Long,
        title: String,
        endDate: ZonedDateTime?,
        coverImage: ModelFile?,
        deleteImage: Boolean,
        lecture: TeLecture
    ): SingleResponse<TeLecture> {

        val reqTpyId = toPart("tpy_id", tpyId.toString())
        val reqId = toPart("id", lectureId.toString())
        val reqTitle = toPart("title", title)
        val reqType = toPart("type", "PAGES")


        var reqCoverImage: MultipartBody.Part? = null
        // If endDate is null, the end_date part is null and is passed on as null. Otherwise the
        // date is formatted with formatIsoDateTime.
        val reqEndDate = endDate?.let { toPart("end_date", it.formatIsoDateTime()) }
        // The boolean is sent as "1" or "0", for example deleteImage = true gives "1".
        val reqDeleteImage = toPart("delete_image", if (deleteImage) "1" else "0")
        val reqCourseId = toPart("course_id", courseId.toString())

        // Only a cover image whose id is below 1 is uploaded. An image with id 1 or more sends no
        // image part, and the delete_image flag alone then describes the intent.
        if (coverImage != null && coverImage.id < 1) {
            coverImage.scId = scId
            // The body reads the file at filePath and falls back to application/octet-stream when
            // mimeType is null. While the upload runs, each progress callback writes into
            // coverImage.progress, which is the same object the caller holds.
            val requestFile = ProgressRequestBody(
                file = File(coverImage.filePath),
                content_type = coverImage.mimeType ?: "application/octet-stream",
                progressListener = object : ProgressRequestBody.OnProgressChanged {
                    override fun onProgressChanged(progress: Float) {
                        coverImage.progress = progress
                    }
                }
            )

            // MultipartBody.Part is used to send also the actual file name
            reqCoverImage = MultipartBody.Part.createFormData(
                "image",
                coverImage.name,
                requestFile
            )
        }

        // One "class_ids[]" part is added per selected class, so three classes give three parts
        // with the same name. An empty set sends none.
        val reqClassIds = ArrayList<MultipartBody.Part>()
        for (cls in lecture.selectedClasses) {
            reqClassIds.add(MultipartBody.Part.createFormData("class_ids[]", cls.id.toString()))
        }


        // Students follow the same pattern with one "student_ids[]" part each.
        val reqStudentIds = ArrayList<MultipartBody.Part>()
        for (stu in lecture.selectedStudents) {
            reqStudentIds.add(MultipartBody.Part.createFormData("student_ids[]", stu.id.toString()))
        }

        return remote.addLecture(
            scId,
            token,
            reqTpyId,
            reqClassIds,
            reqCourseId,
            reqId,
            reqTitle,
            reqEndDate,
            reqCoverImage, reqDeleteImage, reqType, reqStudentIds
        )
    }

    /**
     * Saves only the lecture row returned by addLecture, stamped with scId and tpyId. Pages,
     * classes and students are not touched here.
     */
    fun saveAddLecture(
        databaseWrapper: DatabaseWrapper, addResponse: SingleResponse<TeLecture>,
        scId: String?,
        tpyId: Long,
        deleteImage: Boolean
    ) {
        addResponse.item?.let {
            it.scId = scId
            it.tpyId = tpyId

            it.image?.scId = scId
            it.save(databaseWrapper)


        }
    }

    /**
     * Asks the remote for a lecture's report data by scId, tpyId and lectureId. Nothing is cached
     * locally.
     */
    suspend fun getLectureStats(
        scId: String,
        token: String,
        tpyId: Long,
        lectureId: Long
    ): SingleResponse<TeLecture> {
        return remote.lectureReports(scId, tpyId, lectureId)
    }

    /**
     * Holds the file parts built by the latest addLecturePageSlide. The field is replaced at the
     * start of each call.
     */
    private var filesParts: ArrayList<MultipartBody.Part> = arrayListOf()
    /**
     * Maps each uploaded file name to the local ModelFile for that name. addLecturePageSlide fills
     * it and saveLecturePageSlide reads it, so a second slide upload before the first is saved
     * replaces the entries the first save would look for.
     */
    private var filesMap: MutableMap<String, ModelFile> = mutableMapOf()

    /**
     * Uploads one slide page. The text fields go in a single part list, new files become separate
     * parts, and ids of files to drop become deletedFiles[] parts. The slide's content travels as
     * the pre-built json string.
     */
    suspend fun addLecturePageSlide(
        scId: String,
        token: String,
        tpyId: Long,
        pageId: Long,
        index: Int,
        json: String,
        lectureId: Long,
        cat: Int,
        files: List<ModelFile?>,
        deletedFiles: List<Long>
    ): SingleResponse<TeLecturePageSlide> {
        // The file and question uploads below send the same fixed version and system fields.
        val reqVersionCode = toPart("version", "205")
        val reqSystem = toPart("system", "android")

        val reqScId = toPart("scid", scId)
        val reqId = toPart("id", pageId.toString())
        val reqIndex = toPart("index", index.toString())
        val reqType = toPart("type", "SLIDE")
        val reqTpyId = toPart("tpyid", tpyId.toString())
        val reqLectureId = toPart("lecture_id", lectureId.toString())
        // The caller serializes the slide, and that JSON is sent as-is in the "slide" field.
        val reqLecturePage = toPart("slide", json)
        val reqCat = toPart("cat", cat.toString())
        val request = arrayListOf<MultipartBody.Part>()


        request.add(reqVersionCode)
        request.add(reqSystem)
        request.add(reqScId)
        request.add(reqId)
        request.add(reqIndex)
        request.add(reqType)
        request.add(reqTpyId)
        request.add(reqLectureId)
        request.add(reqLecturePage)
        request.add(reqCat)

        // Both fields are reset on each call, so parts and names from an earlier slide are never
        // resent or matched.
        this.filesParts = arrayListOf()
        this.filesMap = mutableMapOf()
        // Null entries and files with an id of 1 or more are skipped. Each remaining file becomes
        // a part whose field name and filename are both file.name. With two new files both named
        // a.jpg, two parts are sent but the map keeps only the second.
        for (file in files) {
            if (file != null && file.id < 1) {
                val requestFile = ProgressRequestBody(
                    file = File(file.filePath),
                    content_type = file.mimeType ?: "application/octet-stream",
                    progressListener = object : ProgressRequestBody.OnProgressChanged {
                        override fun onProgressChanged(progress: Float) {
                            file.progress = progress
                        }
                    }
                )

                // MultipartBody.Part is used to send also the actual file name
                val imgPart: MultipartBody.Part = MultipartBody.Part.createFormData(
                    file.name,
                    file.name,
                    requestFile
                )

                this.filesParts.add(imgPart)

                // The name is the key later compared with each returned item's uploadFileName.
                this.filesMap[file.name] = file
            }


        }
        // Each removed file id becomes its own "deletedFiles[]" part. An empty list adds none.
        val reqDeleteFiles = ArrayList<MultipartBody.Part>()
        for (id in deletedFiles) {
            reqDeleteFiles.add(toPart("deletedFiles[]", id.toString()))
        }


        return remote.addLecturePageSlide(
            token,
            request,
            this.filesParts,
            reqDeleteFiles
        )

    }

    /**
     * Saves the slide page returned by addLecturePageSlide and replaces its items. For image and
     * video items, the file object is swapped for the local ModelFile that was uploaded under the
     * item's uploadFileName, using filesMap from the latest upload.
     */
    fun saveLecturePageSlide(
        databaseWrapper: DatabaseWrapper, addResponse: SingleResponse<TeLecturePageSlide>,
        scId: String,
        token: String?,
        tpyId: Long,
        pageId: Long,
        index: Int,
        json: String,
        lectureId: Long,
        cat: Int,
        files: List<ModelFile?>,
        deletedFiles: List<Long>
    ) {
        addResponse.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            // The type is forced to "SLIDE" so the base row built below is dispatched to the slide
            // branch by the local readers.
            it.type = "SLIDE"

            it.save(databaseWrapper)

            // Old items of this page are deleted only when the response has an item list. A null
            // list leaves the old items in place.
            it.items?.let { choices ->
                SQLite.delete().from(TeLectureSlideItem::class.java).where(TeLectureSlideItem_Table.scId.eq(scId))
                    .and(TeLectureSlideItem_Table.pageId.eq(it.id))
                    .and(TeLectureSlideItem_Table.tpyId.eq(tpyId)).execute(databaseWrapper)
                choices.forEach { choice ->
                    choice.scId = scId
                    choice.lectureId = lectureId
                    choice.pageId = it.id
                    choice.tpyId = tpyId
                    // Only IMAGE and VIDEO items carry a file. Other item types are saved without
                    // any file handling.
                    if (choice.type == "IMAGE" || choice.type == "VIDEO") {
                        // scId, modelId and modelType are set on the response's file object. When
                        // a local match is found below, that object is replaced, and the local
                        // ModelFile is saved with whatever fields it already holds.
                        choice.file?.let { file ->
                            file.scId = scId
                            file.modelId = it.id
                            file.modelType = ModelFileType.LecturePageSlideItem

                            // keep the local file that was uploaded under this name
                            val foundMedia = this.filesMap[choice.uploadFileName]
                            if (foundMedia != null) {
                                choice.file = foundMedia
                            }
                        }
                    }
                    choice.save(databaseWrapper)
                }
            }
            // The base row is written after the items so that getLocalLecture and getLocalPage can
            // find the page by type.
            val item: TeLecturePage = TeLecturePage(it)
            item.save(databaseWrapper)
        }
    }

    /**
     * Uploads a media page. The caller gives the type, such as PDF, AUDIO, VIDEO or IMAGE360. A
     * file part named "file" is added only for a file whose id is below 1, so an existing file
     * sends just the text fields.
     */
    suspend fun addLecturePageFile(
        scId: String,
        token: String,
        tpyId: Long,
        pageId: Long,
        index: Int,
        type: String,
        lectureId: Long,
        cat: Int,
        file: ModelFile?
    ): SingleResponse<TeLecturePageFile> {
        val reqVersionCode = toPart("version", "205")
        val reqSystem = toPart("system", "android")

        val reqScId = toPart("scid", scId)
        val reqId = toPart("id", pageId.toString())
        val reqIndex = toPart("index", index.toString())
        val reqType = toPart("type", type)
        val reqTpyId = toPart("tpyid", tpyId.toString())
        val reqLectureId = toPart("lecture_id", lectureId.toString())
        val reqCat = toPart("cat", cat.toString())

        val request = arrayListOf<MultipartBody.Part>()
        request.add(reqVersionCode)
        request.add(reqSystem)
        request.add(reqScId)
        request.add(reqId)
        request.add(reqIndex)
        request.add(reqType)
        request.add(reqTpyId)
        request.add(reqLectureId)
        request.add(reqCat)

        var filePart: MultipartBody.Part? = null


        if (file != null && file.id < 1) {
            val requestFile = ProgressRequestBody(
                file = File(file.filePath),
                content_type = file.mimeType ?: "application/octet-stream",
                progressListener = object : ProgressRequestBody.OnProgressChanged {
                    override fun onProgressChanged(progress: Float) {
                        file.progress = progress
                    }
                }
            )

            // MultipartBody.Part is used to send also the actual file name
            val imgPart: MultipartBody.Part = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestFile
            )


            filePart = imgPart
            // The file is marked running before the request is sent. saveLecturePageFile switches
            // it to finished once the response has been stored.
            file.loadState = LoadState.STATE_RUNNING
        }


        return remote.addLecturePageFile(
            token,
            request,
            filePart
        )

    }

    /**
     * Stores the returned media page and its file, then the base row. The file is tagged with the
     * page's own id and LecturePageFile, which is exactly what getLocalPage filters on to reattach
     * it.
     */
    fun saveLecturePageFile(
        databaseWrapper: DatabaseWrapper, addResponse: SingleResponse<TeLecturePageFile>,
        scId: String,
        token: String?,
        tpyId: Long,
        pageId: Long,
        index: Int,
        type: String,
        lectureId: Long,
        cat: Int,
        file: ModelFile?
    ) {
        addResponse.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            // The type comes from the argument, so one subtype table serves all four media types.
            it.type = type
            it.file?.let { it1 ->
                it1.scId = scId
                it1.modelId = it.id
                it1.modelType = ModelFileType.LecturePageFile
                it1.save(databaseWrapper)

            }

            it.save(databaseWrapper)
            val item: TeLecturePage = TeLecturePage(it)
            // When the response has no item, this block is skipped and the caller's file keeps the
            // running state set by addLecturePageFile.
            item.save(databaseWrapper)
            // The caller's file, when one was passed, is marked finished after the rows are saved.
            file?.loadState = LoadState.STATE_FINISHED
        }
    }

    /**
     * Link pages need no upload, so the values go to the remote as plain arguments, with the type
     * fixed to "LINK".
     */
    suspend fun addLecturePageLink(
        scId: String,
        token: String,
        tpyId: Long,
        pageId: Long,
        index: Int,
        link: String,
        lectureId: Long,
        cat: Int
    ): SingleResponse<TeLecturePageLink> {
        return remote.addLecturePageLink(
            scId,
            token,
            tpyId,
            pageId,
            cat,
            lectureId,
            index,
            "LINK",
            link
        )
    }

    /**
     * Stores the returned link page with scId, tpyId and lectureId from the arguments. Its type is
     * set only after the subtype row has been saved, so just the base row is sure to carry "LINK".
     * This is why getLocalLecture resets the type after loading a link page.
     */
    fun saveLecturePageLink(
        databaseWrapper: DatabaseWrapper, response: SingleResponse<TeLecturePageLink>,
        scId: String?,
        token: String?,
        tpyId: Long,
        pageId: Long,
        index: Int,
        link: String?,
        lectureId: Long,
        cat: Int
    ) {
        response.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            it.lectureId = lectureId
            it.save(databaseWrapper)

            it.type = "LINK"
            val item: TeLecturePage = TeLecturePage(it)
            item.save(databaseWrapper)

        }
    }

    /**
     * Works like addLecturePageLink, but the type is "YOUTUBE" and the link may be null.
     */
    suspend fun addLecturePageYoutube(
        scId: String,
        token: String,
        tpyId: Long,
        pageId: Long,
        index: Int,
        link: String?,
        lectureId: Long,
        cat: Int
    ): SingleResponse<TeLecturePageYoutube> {
        return remote.addLecturePageYoutube(
            scId,
            token,
            tpyId,
            pageId,
            cat,
            lectureId,
            index,
            "YOUTUBE",
            link
        )
    }

    /**
     * The type is set before the subtype save here, so both rows carry "YOUTUBE".
     */
    fun saveLecturePageYoutube(
        databaseWrapper: DatabaseWrapper, response: SingleResponse<TeLecturePageYoutube>,
        scId: String?,
        token: String?,
        tpyId: Long,
        pageId: Long,
        index: Int,
        link: String?,
        lectureId: Long,
        cat: Int
    ) {
        response.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            it.lectureId = lectureId

            it.type = "YOUTUBE"
            it.save(databaseWrapper)

            val item: TeLecturePage = TeLecturePage(it)
            item.save(databaseWrapper)

        }
    }

    /**
     * Uploads a question page of the given type. The question body is sent as an optional
     * "question" field. Unlike the other uploads, the image is attached whenever it is non-null,
     * whatever its id, and the extra file and deleted-id lists passed to the remote are always
     * empty.
     */
    suspend fun addLecturePageQuestion(
        scId: String,
        token: String,
        tpyId: Long,
        pageId: Long,
        index: Int,
        json: String?,
        title: String,
        type: String,
        lectureId: Long,
        cat: Int,
        image: ModelFile?
    ): SingleResponse<TeLecturePageQuestion> {

        val request = arrayListOf<MultipartBody.Part>()


        val reqVersionCode = toPart("version", "205")
        val reqSystem = toPart("system", "android")

        val reqScId = toPart("scid", scId)
        val reqId = toPart("id", pageId.toString())
        val reqIndex = toPart("index", index.toString())
        val reqType = toPart("type", type)
        val reqTpyId = toPart("tpyid", tpyId.toString())
        val reqLectureId = toPart("lecture_id", lectureId.toString())
        val reqTitle = toPart("title", title)
        val reqCat = toPart("cat", cat.toString())


        request.add(reqVersionCode)
        request.add(reqSystem)
        request.add(reqScId)
        request.add(reqId)
        request.add(reqIndex)
        request.add(reqType)
        request.add(reqTpyId)
        request.add(reqLectureId)
        request.add(reqTitle)
        request.add(reqCat)

        // A null json leaves the "question" field out, so only the title and the other fixed
        // fields are sent.
        if (json != null)
            request.add(toPart("question", json))
        if (image != null) {
            // create RequestBody instance from file
            val requestFile = ProgressRequestBody(
                file = File(image.filePath),
                content_type = image.mimeType ?: "application/octet-stream",
                progressListener = object : ProgressRequestBody.OnProgressChanged {
                    override fun onProgressChanged(progress: Float) {
                        image.progress = progress
                    }
                }
            )

            // MultipartBody.Part is used to send also the actual file name
            val imgPart: MultipartBody.Part = MultipartBody.Part.createFormData(
                "image",
                image.name,
                requestFile
            )


            request.add(imgPart)
        }
        val deletedFilesIds = arrayListOf<MultipartBody.Part>()
        return remote.addLecturePageQuestion(
            token,
            request,
            arrayListOf<MultipartBody.Part>(),
            deletedFilesIds
        )

    }

    /**
     * Replaces the cached question page. Choices are cleared by the pageId argument but saved
     * under the returned id. The old subtype and base rows with id pageId are deleted before the
     * returned page is saved, so if the server returns a different id, the rows under pageId go
     * away and new ones appear under the returned id.
     */
    fun saveLecturePageQuestion(
        databaseWrapper: DatabaseWrapper, addResponse: SingleResponse<TeLecturePageQuestion>,
        scId: String,
        token: String?,
        tpyId: Long,
        pageId: Long,
        index: Int,
        json: String?,
        title: String,
        type: String,
        lectureId: Long,
        cat: Int,
        image: ModelFile?
    ) {

        addResponse.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            it.type = type

            // The choice delete runs only when the response has a choices list. A text question
            // returned without choices keeps any old cached choices under pageId.
            it.choices?.let { choices ->
                SQLite.delete().from(TeLectureQuestionChoice::class.java).where(
                    TeLectureQuestionChoice_Table.scId.eq(scId)
                ).and(TeLectureQuestionChoice_Table.pageId.eq(pageId))
                    .and(TeLectureQuestionChoice_Table.tpyId.eq(tpyId)).execute(databaseWrapper)
                choices.forEach { choice ->
                    choice.scId = scId
                    choice.lectureId = lectureId
                    choice.pageId = it.id
                    choice.tpyId = tpyId
                    choice.save(databaseWrapper)
                }
            }
            it.image?.scId = scId

            // Both deletes match on the returned lectureId and the pageId argument, with no tpyId.
            // Any copy under another tpyId with the same id is removed as well.
            SQLite.delete().from(TeLecturePageQuestion::class.java).where(
                TeLecturePageQuestion_Table.scId.eq(scId)
            ).and(TeLecturePageQuestion_Table.lectureId.eq(it.lectureId))
                .and(TeLecturePageQuestion_Table.id.eq(pageId)).execute(databaseWrapper)


            SQLite.delete().from(TeLecturePage::class.java).where(
                TeLecturePage_Table.scId.eq(scId)
            ).and(TeLecturePage_Table.lectureId.eq(it.lectureId))
                .and(TeLecturePage_Table.id.eq(pageId)).execute(databaseWrapper)

            // The subtype row is saved first, then the base row built from it, as in the other
            // page saves.
            it.save(databaseWrapper)
            val item: TeLecturePage = TeLecturePage(it)
            item.save(databaseWrapper)
        }
    }

    /**
     * Blank-filling pages send their content as a plain argument with the type fixed to "BLANKS".
     */
    suspend fun addLecturePageBlanks(
        scId: String,
        token: String,
        tpyId: Long,
        pageId: Long,
        index: Int,
        content: String,
        lectureId: Long,
        cat: Int
    ): SingleResponse<TeLecturePageBlanks> {
        return remote.addLecturePageBlanks(
            scId,
            token,
            tpyId,
            pageId,
            cat,
            lectureId,
            index,
            "BLANKS",
            content
        )
    }

    /**
     * Stores the returned blanks page, then replaces all its blank items. The item delete matches
     * scId and the returned page id only, so items under any tpyId for that page are removed
     * before the new ones are saved with this tpyId.
     */
    fun saveLecturePageBlanks(
        databaseWrapper: DatabaseWrapper, response: SingleResponse<TeLecturePageBlanks>,
        scId: String?,
        token: String?,
        tpyId: Long,
        pageId: Long,
        index: Int,
        content: String?,
        lectureId: Long,
        cat: Int
    ) {
        response.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            it.lectureId = lectureId
            it.type = "BLANKS"
            it.save(databaseWrapper)

            SQLite.delete().from(TeLectureBlankItem::class.java).where(BaseModel.scIdOp.eq(scId))
                .and(TeLectureBlankItem_Table.pageId.eq(it.id)).executeUpdateDelete(databaseWrapper)

            for (item in it.items) {
                item.scId = scId
                item.lectureId = lectureId
                item.pageId = it.id
                item.tpyId = tpyId
                item.save(databaseWrapper)
            }

            val item: TeLecturePage = TeLecturePage(it)
            item.save(databaseWrapper)
        }
    }


    /**
     * Reads cached lectures for one class and course by joining lectures to the lecture-class link
     * table. Rows must match scId on both tables, the class id, the course id and tpyId. Results
     * are ordered by createdAt descending, newest first. The query runs on the calling thread.
     */
    fun getLocalLecturesForCC(
        scId: String?,
        tpyId: Long,
        classId: Long,
        courseId: Long
    ): ListResponse<TeLecture> {

        val flowQuery =
            SQLite.select().from(TeLecture::class.java)
                .innerJoin(TeLecture_TeClass::class.java).on(TeLecture_TeClass_Table.teLecture_id
                                                                 .eq(TeLecture_Table.id.withTable()))
                .where(TeLecture_Table.courseId.eq(courseId))
                .and(TeLecture_Table.scId.withTable().eq(scId))
                .and(TeLecture_TeClass_Table.teClass_scId.withTable().eq(scId))
                .and(TeLecture_TeClass_Table.teClass_id.withTable().eq(classId))
                .and(TeLecture_Table.tpyId.withTable().eq(tpyId))
                .orderBy(TeLecture_Table.createdAt, false)

        val list = flowQuery.queryList()

        return ListResponse(list)
    }

    /**
     * Rebuilds one cached lecture, found by id and scId only. When fetchPages is set, the base
     * page rows are read and each one is replaced by its subtype row with its child lists. Classes
     * and students are always loaded. If no lecture row exists, the result wraps null.
     */
    fun getLocalLecture(
        scId: String?,
        lectureId: Long,
        tpyId: Long,
        fetchPages: Boolean
    ): SingleResponse<TeLecture> {

        val item = SQLite.select().from(TeLecture::class.java)
            .where(TeLecture_Table.id.eq(lectureId))
            .and(TeLecture_Table.scId.eq(scId))
            .querySingle()
        if (item != null) {
            if (fetchPages) {
                val pages: MutableList<TeLecturePage> = ArrayList()
                // No ordering is applied to the pages, so they come back in the database's order,
                // not sorted by index.
                val mPages: List<TeLecturePage> =
                    SQLite.select().from(TeLecturePage::class.java)
                        .where(BaseModel.scIdOp.eq(scId)).and(TeLecturePage_Table.lectureId.eq(lectureId))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).queryList()
                for (item1 in mPages) {
                    when (item1.type) {
                        "TEXT_QUESTION",
                        "SINGLE_CHOICE",
                        "MULTI_CHOICE" -> {
                            // If a page's subtype row is missing, that page is skipped, so the
                            // lecture can have fewer pages than there are base rows. Base rows of
                            // a type with no branch, such as DISCUSS, are skipped too.
                            var question =
                                SQLite.select().from(TeLecturePageQuestion::class.java)
                                    .where(BaseModel.scIdOp.eq(scId))
                                    .and(TeLecturePage_Table.id.eq(item1.id))
                                    .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()

                            val choices: List<TeLectureQuestionChoice>
                            if (question != null) {
                                // Text questions have no choices to load. Single and multi choice
                                // questions get their choices from the rows saved under this page
                                // id.
                                if (item1.type != "TEXT_QUESTION") {
                                    choices =
                                        SQLite.select().from(TeLectureQuestionChoice::class.java)
                                            .where(BaseModel.scIdOp.eq(scId))
                                            .and(TeLectureQuestionChoice_Table.pageId.eq(item1.id))
                                            .and(TeLectureQuestionChoice_Table.tpyId.eq(tpyId))
                                            .queryList()
                                    question.choices = choices
                                }

                                pages.add(question)

                            }
                        }

                        "YOUTUBE" -> {
                            val mPageYoutube =
                                SQLite.select().from(TeLecturePageYoutube::class.java)
                                    .where(BaseModel.scIdOp.eq(scId))
                                    .and(TeLecturePage_Table.id.eq(item1.id))
                                    .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPageYoutube != null) {

                                pages.add(mPageYoutube)
                            }
                        }

                        "DRAW" -> {
                            val mPageDraw =
                                SQLite.select().from(TeLecturePageDraw::class.java)
                                    .where(BaseModel.scIdOp.eq(scId))
                                    .and(TeLecturePage_Table.id.eq(item1.id))
                                    .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPageDraw != null) {

                                pages.add(mPageDraw)
                            }
                        }

                        "LINK" -> {
                            val mPageLink =
                                SQLite.select().from(TeLecturePageLink::class.java)
                                    .where(BaseModel.scIdOp.eq(scId))
                                    .and(TeLecturePage_Table.id.eq(item1.id))
                                    .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPageLink != null) {
                                // The type is set again because saveLecturePageLink writes the
                                // subtype row before it assigns "LINK".
                                mPageLink.type = "LINK"

                                pages.add(mPageLink)
                            }
                        }

                        "POLL" -> {
                            val mPagePoll =
                                SQLite.select().from(TeLecturePagePoll::class.java)
                                    .where(BaseModel.scIdOp.eq(scId))
                                    .and(TeLecturePage_Table.id.eq(item1.id))
                                    .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPagePoll != null) {
                                val choices =
                                    SQLite.select().from(TeLecturePollItem::class.java)
                                        .where(BaseModel.scIdOp.eq(scId))
                                        .and(TeLecturePollItem_Table.pageId.eq(item1.id))
                                        .and(TeLecturePollItem_Table.tpyId.eq(tpyId)).queryList()
                                mPagePoll.items = choices
                                pages.add(mPagePoll)
                            }
                        }

                        "SLIDE" -> {
                            // Only the slide page row is loaded here, without its items.
                            // getLocalPage is the reader that attaches slide items.
                            val mPageSlide = SQLite.select().from(TeLecturePageSlide::class.java)
                                .where(BaseModel.scIdOp.eq(scId))
                                .and(TeLecturePage_Table.id.eq(item1.id))
                                .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPageSlide != null) {
                                mPageSlide.type = "SLIDE"

                                pages.add(mPageSlide)
                            }
                        }

                        "CONNECT" -> {
                            val mPageConnect = SQLite.select().from(TeLecturePageConnect::class.java)
                                .where(BaseModel.scIdOp.eq(scId))
                                .and(TeLecturePage_Table.id.eq(item1.id))
                                .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPageConnect != null) {
                                val items = SQLite.select().from(TeLectureConnectItem::class.java)
                                    .where(BaseModel.scIdOp.eq(scId))
                                    .and(TeLectureConnectItem_Table.pageId.eq(item1.id))
                                    .and(TeLectureConnectItem_Table.tpyId.eq(tpyId)).queryList()

                                mPageConnect.items = items
                                pages.add(mPageConnect)
                            }
                        }

                        "BLANKS" -> {
                            val mPageBlanks = SQLite.select().from(TeLecturePageBlanks::class.java)
                                .where(BaseModel.scIdOp.eq(scId))
                                .and(TeLecturePage_Table.id.eq(item1.id))
                                .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPageBlanks != null) {
                                val items = SQLite.select().from(TeLectureBlankItem::class.java)
                                    .where(BaseModel.scIdOp.eq(scId))
                                    .and(TeLectureConnectItem_Table.pageId.eq(item1.id))
                                    .and(TeLectureConnectItem_Table.tpyId.eq(tpyId)).queryList()
                                mPageBlanks.items = items
                                mPageBlanks.type = "BLANKS"

                                pages.add(mPageBlanks)
                            }
                        }

                        "IMAGE360",
                        "PDF", "AUDIO", "VIDEO" -> {
                            // Media pages are returned without their ModelFile. getLocalPage is
                            // the reader that looks the file up.
                            val mPageFile = SQLite.select().from(TeLecturePageFile::class.java)
                                .where(BaseModel.scIdOp.eq(scId))
                                .and(TeLecturePage_Table.id.eq(item1.id))
                                .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                            if (mPageFile != null) {
                                pages.add(mPageFile)
                            }

                        }
                    }

                }
                // The page list is replaced only when pages were requested. With fetchPages false,
                // item.pages keeps whatever the database row loaded.
                item.pages = pages
            }


            // Classes are joined on both id and scId. They must be linked to this lecture under
            // the lecture's own courseId, so a link stored under another course is not returned.
            val classes = SQLite.select().from(TeClass::class.java)
                .innerJoin(TeLecture_TeClass::class.java).on(
                    OperatorGroup.clause(
                        TeLecture_TeClass_Table.teClass_id.withTable()
                            .eq(TeClass_Table.id.withTable())
                    )
                        .and(
                            TeLecture_TeClass_Table.teClass_scId.withTable()
                                .eq(TeClass_Table.scId.withTable())
                        )
                )
                .where(TeClass_Table.scId.withTable().eq(scId))
                .and(
                    TeLecture_TeClass_Table.teLecture_id.withTable()
                        .eq(lectureId)
                )
                .and(
                    TeLecture_TeClass_Table.teLecture_courseId.withTable()
                        .eq(item.courseId)
                )
                .queryList()
            // Converting to a set drops any repeated class that the join returns more than once.
            item.selectedClasses = classes.toSet()

            // Students are matched through the link table by lecture id and the lecture's scId,
            // again joining on both id and scId.
            val students = SQLite.select().from(TeStudent::class.java)
                .innerJoin(TeLecture_TeStudent::class.java).on(
                    OperatorGroup.clause(
                        TeLecture_TeStudent_Table.teStudent_id.withTable()
                            .eq(TeStudent_Table.id.withTable())
                    )
                        .and(
                            TeLecture_TeStudent_Table.teStudent_scId.withTable()
                                .eq(TeStudent_Table.scId.withTable())
                        )
                )
                .where(TeLecture_TeStudent_Table.teLecture_id.withTable().eq(lectureId))
                .and(TeLecture_TeStudent_Table.teLecture_scId.withTable().eq(item.scId))
                .queryList()
            item.selectedStudents = students.toSet()

        }
        return SingleResponse(item)
    }

    /**
     * Loads one page on the disk executor and returns the LiveData at once, with the value posted
     * later. If the base row is missing, SingleResponse(null) is posted. If the subtype row is
     * missing or the type has no branch, the block returns without posting anything, so an
     * observer sees no value at all.
     */
    fun getLocalPage(
        scId: String?,
        pageId: Long,
        tpyId: Long
    ): MutableLiveData<SingleResponse<TeLecturePage>> {
        val liveData = MutableLiveData<SingleResponse<TeLecturePage>>()
        appExecutors.diskIO.execute {
            val item: TeLecturePage = SQLite.select().from(TeLecturePage::class.java)
                .where(BaseModel.scIdOp.eq(scId))
                .and(TeLecturePage_Table.id.eq(pageId))
                .and(TeLecturePage_Table.tpyId.eq(tpyId))
                .and(TeLecturePage_Table.type.isNotNull()).querySingle() ?: return@execute liveData.postValue(
                SingleResponse(
                    null
                )
            )

            val page = when (item.type) {
                "TEXT_QUESTION",
                "SINGLE_CHOICE",
                "MULTI_CHOICE" -> {
                    var question: TeLecturePageQuestion =
                        SQLite.select().from(TeLecturePageQuestion::class.java)
                            .where(BaseModel.scIdOp.eq(scId))
                            .and(TeLecturePage_Table.id.eq(item.id))
                            .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle() ?: return@execute
                    val choices: List<TeLectureQuestionChoice>
                    // Text questions skip the choice lookup, so their choices stay as they were
                    // loaded with the row.
                    if (item.type != "TEXT_QUESTION") {
                        choices = SQLite.select().from(TeLectureQuestionChoice::class.java)
                            .where(BaseModel.scIdOp.eq(scId))
                            .and(TeLectureQuestionChoice_Table.pageId.eq(item.id))
                            .and(TeLectureQuestionChoice_Table.tpyId.eq(tpyId)).queryList()
                        question.choices = choices
                    }

                    question
                }
                "YOUTUBE" -> {
                    val mPageYoutube = SQLite.select().from(TeLecturePageYoutube::class.java)
                        .where(BaseModel.scIdOp.eq(scId)).and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute

                    mPageYoutube
                }
                "LINK" -> {
                    val mPageLink = SQLite.select().from(TeLecturePageLink::class.java)
                        .where(BaseModel.scIdOp.eq(scId)).and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute

                    mPageLink
                }
                "DRAW" -> {
                    val mPageDraw = SQLite.select().from(TeLecturePageDraw::class.java)
                        .where(BaseModel.scIdOp.eq(scId)).and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute

                    mPageDraw
                }
                "POLL" -> {
                    val mPagePoll = SQLite.select().from(TeLecturePagePoll::class.java)
                        .where(BaseModel.scIdOp.eq(scId))
                        .and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute

                    val choices = SQLite.select().from(TeLecturePollItem::class.java)
                        .where(BaseModel.scIdOp.eq(scId))
                        .and(TeLecturePollItem_Table.pageId.eq(item.id))
                        .and(TeLecturePollItem_Table.tpyId.eq(tpyId)).queryList()
                    mPagePoll.items = choices
                    mPagePoll
                }
                "SLIDE" -> {
                    val mPageSlide = SQLite.select().from(TeLecturePageSlide::class.java)
                        .where(BaseModel.scIdOp.eq(scId))
                        .and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute

                    // Slide items are selected by the pageId argument, which equals item.id
                    // because the base row was found by that id.
                    val items = SQLite.select().from(TeLectureSlideItem::class.java).where(
                        TeLectureSlideItem_Table.scId.eq(scId)
                    ).and(
                        TeLectureSlideItem_Table.pageId.eq(pageId)
                    ).and(TeLectureSlideItem_Table.tpyId.eq(tpyId)).queryList()
                    mPageSlide.items = items
                    mPageSlide
                }
                "CONNECT" -> {
                    val mPageConnect = SQLite.select().from(TeLecturePageConnect::class.java)
                        .where(BaseModel.scIdOp.eq(scId)).and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute

                    val items = SQLite.select().from(TeLectureConnectItem::class.java)
                        .where(BaseModel.scIdOp.eq(scId))
                        .and(TeLectureConnectItem_Table.pageId.eq(item.id))
                        .and(TeLectureConnectItem_Table.tpyId.eq(tpyId))
                        .queryList()
                    mPageConnect.items = items
                    mPageConnect
                }
                "BLANKS" -> {
                    val mPageBlanks = SQLite.select().from(TeLecturePageBlanks::class.java)
                        .where(BaseModel.scIdOp.eq(scId)).and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute

                    val items = SQLite.select().from(TeLectureBlankItem::class.java)
                        .where(BaseModel.scIdOp.eq(scId))
                        .and(TeLectureConnectItem_Table.pageId.eq(item.id))
                        .and(TeLectureConnectItem_Table.tpyId.eq(tpyId))
                        .queryList()
                    mPageBlanks.items = items
                    mPageBlanks
                }
                "IMAGE360",
                "PDF", "AUDIO", "VIDEO" -> {
                    val mPageFile = SQLite.select().from(TeLecturePageFile::class.java)
                        .where(BaseModel.scIdOp.eq(scId)).and(TeLecturePage_Table.id.eq(item.id))
                        .and(TeLecturePage_Table.tpyId.eq(tpyId)).querySingle()
                        ?: return@execute
                    // The newest ModelFile for this page, meaning the highest id, is attached. It
                    // must have been saved with modelId equal to the page id and modelType
                    // LecturePageFile, as saveLecturePageFile does. If none exists, the file is
                    // set to null.
                    mPageFile.file = SQLite.select().from(ModelFile::class.java)
                        .where(
                            ModelFile_Table.scId.eq(scId),
                            ModelFile_Table.modelId.eq(pageId),
                            ModelFile_Table.modelType.eq(ModelFileType.LecturePageFile)
                        )
                        .orderBy(ModelFile_Table.id, false).querySingle()

                    mPageFile
                }
                else -> return@execute

            }

            // Only a page that was fully rebuilt reaches this post.
            liveData.postValue(SingleResponse(page))

        }
        return liveData
    }

    /**
     * Removes the lecture on the server. The local copy is removed by saveDeleteLecture.
     */
    suspend fun deleteLecture(
        scId: String,
        token: String,
        tpyId: Long,
        lectureId: Long
    ): Response {
        return remote.deleteLecture(scId, tpyId, lectureId)
    }

    /**
     * Deletes only the lecture row matched by id and scId. Its pages, choices and other child rows
     * stay in their tables.
     */
    fun saveDeleteLecture(
        databaseWrapper: DatabaseWrapper,
        scId: String?,
        lectureId: Long
    ) {
        SQLite.delete().from(TeLecture::class.java).where(TeLecture_Table.id.eq(lectureId))
            .and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)
    }

    /**
     * The visibility flag is sent as 1 or 0, and endDate is passed through unchanged, possibly
     * null.
     */
    suspend fun setLectureVisibility(
        scId: String,
        token: String,
        tpyId: Long,
        lectureId: Long,
        visibility: Boolean,
        endDate: String?
    ): Response {
        return remote.setLectureVisibility(
            scId,
            token,
            tpyId,
            lectureId,
            if (visibility) 1 else 0,
            endDate
        )
    }

    /**
     * Writes only the visible column for the lecture, without checking the response status. The
     * endDate argument is not stored.
     */
    fun saveLectureVisibility(
        databaseWrapper: DatabaseWrapper, data: Response?,
        scId: String?,
        token: String?,
        tpyId: Long,
        lectureId: Long,
        visibility: Boolean,
        endDate: Long?
    ) {
        SQLite.update(TeLecture::class.java)
            .set(TeLecture_Table.visible.eq(visibility)).where(TeLecture_Table.id.eq(lectureId))
            .and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)
    }

    /**
     * Asks the remote to delete one page. saveDeletePage mirrors this locally.
     */
    suspend fun deletePage(
        scId: String,
        token: String,
        tpyId: Long,
        pageId: Long
    ): Response {
        return remote.deletePage(scId, tpyId, pageId)
    }

    fun saveDeletePage(
        databaseWrapper: DatabaseWrapper, data: Response?,
        scId: String?,
        token: String?,
        tpyId: Long,
        pageId: Long
    ) {
        // The question row, its choices and the base TeLecturePage row are removed. Other
        // subtype tables are left as they are.
        SQLite.delete().from(TeLecturePage::class.java).where(
            TeLecturePage_Table.id.eq(pageId)
        ).and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)
        SQLite.delete().from(TeLecturePageQuestion::class.java).where(
            TeLecturePage_Table.id.eq(pageId)
        ).and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)

        // Choices are matched by page id and scId, with no tpyId, so choices of this page under
        // any tpyId are removed.
        SQLite.delete().from(TeLectureQuestionChoice::class.java).where(
            TeLectureQuestionChoice_Table.pageId.eq(pageId)
        ).and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)

    }


    /**
     * Sends the new page order as a list of page ids for the lecture and cat.
     */
    suspend fun orderPages(
        scId: String,
        token: String,
        tpyId: Long,
        lectureId: Long,
        cat: Int,
        pageIds: List<Long>
    ): Response {
        return remote.reorderPages(scId, token, tpyId, lectureId, cat, pageIds)
    }

    /**
     * Renumbers cached pages, but only after a response with status OK and a non-null list. Each
     * page gets its position plus one, so [40, 17, 23] sets page 40 to 1, page 17 to 2 and page 23
     * to 3. Rows are matched by scId and id only, and an empty list changes nothing.
     */
    fun saveOrderPages(
        databaseWrapper: DatabaseWrapper,
        data: Response?,
        scId: String?,
        token: String?,
        tpyId: Long,
        lectureId: Long,
        cat: Int,
        pageIds: List<Long>?
    ) {
        if ((data?.status?.statusCode == Constant.StatusCode.OK) && (pageIds != null)) {
            for ((index, pageId) in pageIds.withIndex()) {
                SQLite.update(TeLecturePage::class.java).set(TeLecturePage_Table.index.eq(index + 1))
                    .where(TeLecturePage_Table.scId.eq(scId)).and(TeLecturePage_Table.id.eq(pageId))
                    .execute(databaseWrapper)
            }
        }
    }

    /**
     * Reads distinct cached courses for scId and tpyId on the disk executor and posts them to the
     * returned LiveData. Until the query finishes, the LiveData holds no value.
     */
    fun getClassesCourses(scId: String?, tpyId: Long): LiveData<List<TeCourse>> {
        val data = MutableLiveData<List<TeCourse>>()
        appExecutors.diskIO.execute {

            val courses =
                SQLite.select().distinct().from(TeCourse::class.java).where(TeCourse_Table.scId.eq(scId)).and(TeCourse_Table.tpyId.eq(tpyId))
                    .queryList()

            data.postValue(courses)
        }
        return data
    }
}
