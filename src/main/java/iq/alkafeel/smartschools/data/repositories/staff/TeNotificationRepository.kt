/*
 * Builds multipart requests that send staff notifications to topics, classes or students, and
 * reports attachment upload progress through EventBus. Each attachment's ModelFile.loadState is
 * moved from not-finished to STATE_RUNNING when its part is built. saveLocalNotification then sets
 * STATE_FINISHED once a response carries an item, so a later send skips those files. The class
 * also fetches incoming and sent notifications remotely, caches them in DBFlow tables stamped with
 * scId and tpyId, and marks incoming rows seen. Destination topics are read only from the local
 * table, filtered by tpyId, scId and optionally type.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification_Table
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination_Table
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationPerson
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.NotificationImageUploadEvent
import iq.alkafeel.smartschools.utils.file.FileUtils

import java.io.File

import javax.inject.Inject

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

class TeNotificationRepository @Inject constructor(
    private val remote: StaffRemote
) : BaseRepository() {

    suspend fun sendSingleStudentNotification(
        scId: String,
        token: String,
        tpyId: Long,
        listStudentsIds: Long,
        title: String,
        message: String,
        type: Int,
        files: List<ModelFile>
    ): SingleResponse<TeSentNotification> {

        // These scalar fields, including the two fixed literals, go in the same order as in
        // sendNotification and are passed to the remote as one list.
        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(toPart("version", "205"))
        parts.add(toPart("system", "android"))
        parts.add(toPart("sc_id", scId))
        parts.add(toPart("type", type.toString()))
        parts.add(toPart("tpy_id", tpyId.toString()))
        parts.add(toPart("title", title))
        parts.add(toPart("message", message))

        // The single id is still sent under the array field name "student_ids[]", so it forms a
        // one-element list on the form.
        val listStudents = mutableListOf<MultipartBody.Part>()
        listStudents.add(
            MultipartBody.Part.createFormData(
                "student_ids[]",
                listStudentsIds.toString()
            )
        )

        val listFiles = mutableListOf<MultipartBody.Part>()

        // Files already in STATE_FINISHED are left out of the request, which keeps a resend from
        // uploading them again.
        files.forEach { image ->
            if (image.loadState != LoadState.STATE_FINISHED) {
                // A null mimeType falls back to application/octet-stream. Each progress change
                // posts a NotificationImageUploadEvent with this ModelFile and the progress value
                // to the default EventBus, so subscribers can tell the files apart.
                val body = ProgressRequestBody(
                    File(image.filePath),
                    image.mimeType ?: "application/octet-stream",
                    0,
                    object : ProgressRequestBody.OnProgressChanged {
                        override fun onProgressChanged(progress: Float) {
                            EventBus.getDefault()
                                .post(NotificationImageUploadEvent(image, progress))
                        }
                    }
                )
                // The form filename comes from FileUtils.getTitle on the local path, and the body
                // streams the file itself.
                listFiles.add(
                    MultipartBody.Part.createFormData(
                        "files[]",
                        FileUtils.getTitle(image.filePath),
                        body
                    )
                )
                // This is set when the part is built, before any upload starts.
                image.loadState = LoadState.STATE_RUNNING
            }
        }

        // Fields, students and files are passed to the remote as separate part lists.
        return remote.sendSingleStudentNotification(token, parts, listStudents, listFiles)
    }


    suspend fun sendNotification(
        scId: String,
        token: String,
        tpyId: Long,
        listTopicId: List<Long>,
        listClassesIds: List<Long>,
        listStudentsIds: List<Long>,
        title: String,
        message: String,
        type: Int,
        files: List<ModelFile>
    ): SingleResponse<TeSentNotification> {

        // These are the same scalar fields as in sendSingleStudentNotification.
        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(toPart("version", "205"))
        parts.add(toPart("system", "android"))
        parts.add(toPart("sc_id", scId))
        parts.add(toPart("type", type.toString()))
        parts.add(toPart("tpy_id", tpyId.toString()))
        parts.add(toPart("title", title))
        parts.add(toPart("message", message))

        val listTopics = mutableListOf<MultipartBody.Part>()
        // Each id becomes its own part under a repeated "[]" name. For example, listTopicId [4, 9]
        // gives two "topic_ids[]" parts, "4" and "9". An empty list adds no topic parts at all.
        listTopicId.forEach {
            listTopics.add(
                MultipartBody.Part.createFormData(
                    "topic_ids[]",
                    it.toString()
                )
            )
        }

        val listClasses = mutableListOf<MultipartBody.Part>()
        // Classes follow the same pattern. For example, [3, 7] gives two "class_ids[]" parts.
        listClassesIds.forEach {
            listClasses.add(
                MultipartBody.Part.createFormData(
                    "class_ids[]",
                    it.toString()
                )
            )
        }

        val listStudents = mutableListOf<MultipartBody.Part>()
        listStudentsIds.forEach {
            listStudents.add(
                MultipartBody.Part.createFormData(
                    "student_ids[]",
                    it.toString()
                )
            )
        }

        val listFiles = mutableListOf<MultipartBody.Part>()

        // The attachment handling is the same as in the single-student send. Only non-finished
        // files are attached, each reports progress over EventBus, and each is marked
        // STATE_RUNNING.
        files.forEach { image ->
            if (image.loadState != LoadState.STATE_FINISHED) {
                val body = ProgressRequestBody(
                    File(image.filePath),
                    image.mimeType ?: "application/octet-stream",
                    0,
                    object : ProgressRequestBody.OnProgressChanged {
                        override fun onProgressChanged(progress: Float) {
                            EventBus.getDefault()
                                .post(NotificationImageUploadEvent(image, progress))
                        }
                    }
                )
                listFiles.add(
                    MultipartBody.Part.createFormData(
                        "files[]",
                        FileUtils.getTitle(image.filePath),
                        body
                    )
                )
                image.loadState = LoadState.STATE_RUNNING
            }
        }

        // The argument order is topics, classes, students, files, after the token and scalar
        // parts.
        return remote.sendNotification(
            token,
            parts,
            listTopics,
            listClasses,
            listStudents,
            listFiles
        )
    }


    fun saveLocalNotification(
        db: DatabaseWrapper,
        data: SingleResponse<TeSentNotification>,
        images: List<ModelFile>,
        stuffName: String
    ) {
        // A response without an item leaves the files in STATE_RUNNING. With an item, every passed
        // file becomes STATE_FINISHED and is skipped by the next send.
        if (data.item != null) {
            images.forEach { image ->
                image.loadState = LoadState.STATE_FINISHED
            }
        }
    }

    suspend fun getNotificationViews(
        tpyId: Long,
        id: Long
    ): ListResponse<TeNotificationPerson> {
        return remote.getNotificationViews(tpyId, id)
    }

    suspend fun getNotification(
        scId: String,
        tpyId: Long,
        id: Long
    ): SingleResponse<TeIncomingNotification> {
        return remote.getNotification(tpyId, id)
    }

    fun getNotificationFromDB(
        db: DatabaseWrapper?,
        scId: String?,
        id: Long
    ): SingleResponse<TeIncomingNotification> {
        // With no database, this returns a response wrapping a fresh, empty TeIncomingNotification
        // rather than a null item.
        if (db == null)
            return SingleResponse(TeIncomingNotification())
        SQLite.select().from(TeIncomingNotification::class.java).queryList()
        // The match uses both id and scId. If no row is found, querySingle gives null and the
        // returned response has a null item.
        val select = SQLite.select().from(TeIncomingNotification::class.java)
            .where(TeIncomingNotification_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId))
            .querySingle(db)
        return SingleResponse(select)
    }

    fun getNotificationSaveDB(
        db: DatabaseWrapper,
        data: SingleResponse<TeIncomingNotification>,
        scId: String?,
        tpyId: Long,
        id: Long
    ) {
        // scId and tpyId are copied onto the fetched item before saving, so later lookups filtered
        // by scId find it. The row is then marked seen. Nothing is written when the item is null.
        data.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            it.save(db)
            SQLite.update(TeIncomingNotification::class.java)
                .set(TeIncomingNotification_Table.seen.eq(true))
                .where(TeIncomingNotification_Table.id.eq(id))
                .and(BaseModel.scIdOp.eq(scId))
                .execute(db)
        }
    }

    suspend fun getSentNotification(
        scId: String,
        tpyId: Long,
        id: Long
    ): SingleResponse<TeSentNotification> {
        return remote.getSentNotification(tpyId, id)
    }

    fun getSentNotificationSaveDB(
        db: DatabaseWrapper,
        data: SingleResponse<TeSentNotification>,
        scId: String?,
        tpyId: Long,
        id: Long
    ) {
        // The nested source also gets scId before the save.
        data.item?.let {
            it.scId = scId
            it.tpyId = tpyId
            it.source.scId = scId
            it.save(db)
            SQLite.update(TeIncomingNotification::class.java)
                .set(TeIncomingNotification_Table.seen.eq(true))
                .where(TeIncomingNotification_Table.id.eq(id))
                .and(BaseModel.scIdOp.eq(scId))
                .execute(db)
        }
    }

    fun getSentNotificationFromDB(
        db: DatabaseWrapper?,
        id: Long
    ): SingleResponse<TeSentNotification> {
        if (db == null)
            return SingleResponse()
        val select = SQLite.select().from(TeSentNotification::class.java)
            .where(TeSentNotification_Table.id.eq(id))
            .querySingle(db)
        return SingleResponse(select ?: return SingleResponse())
    }

    suspend fun refreshNotification(
        scId: String,
        tpyId: Long,
        id: Long
    ): SingleResponse<TeIncomingNotification> {
        return remote.getNotification(tpyId, id)
    }

    /**
     * This only reaches the server. saveSeenNotification updates the local row separately.
     */
    suspend fun setSeenNotification(spyId: Long, id: Long): Response {
        return remote.setSeenNotification(spyId, id)
    }

    fun saveSeenNotification(
        db: DatabaseWrapper,
        data: Response,
        scId: String?,
        id: Long
    ) {
        // The update matches on id and scId and touches no rows if the notification is not cached.
        SQLite.update(TeIncomingNotification::class.java)
            .set(TeIncomingNotification_Table.seen.eq(true))
            .where(TeIncomingNotification_Table.id.eq(id))
            .and(BaseModel.scIdOp.eq(scId))
            .execute(db)
    }

    fun getTopics(
        tpyId: Long,
        scId: String,
        db: DatabaseWrapper
    ): MutableList<TeNotificationDestination> {
        // Returns every cached destination for this tpyId and scId, of any type.
        return SQLite.select().from(TeNotificationDestination::class.java)
            .where(TeNotificationDestination_Table.tpyId.eq(tpyId))
            .and(TeNotificationDestination_Table.scId.eq(scId))
            .queryList(db)
    }

    fun getScientificTopics(
        tpyId: Long,
        scId: String,
        db: DatabaseWrapper
    ): MutableList<TeNotificationDestination> {
        // Narrows the same query to destinations whose Type is SCIENTIFIC_TYPE.
        val topics = SQLite.select().from(TeNotificationDestination::class.java)
            .where(TeNotificationDestination_Table.tpyId.eq(tpyId))
            .and(TeNotificationDestination_Table.scId.eq(scId))
            .and(TeNotificationDestination_Table.Type.eq(AlertType.SCIENTIFIC_TYPE))
            .queryList(db)
        return topics
    }

    fun getAdministrationTopics(
        tpyId: Long,
        scId: String,
        db: DatabaseWrapper
    ): MutableList<TeNotificationDestination> {
        // Narrows the same query to destinations whose Type is ADMINISTRATION_TYPE.
        val topics = SQLite.select().from(TeNotificationDestination::class.java)
            .where(TeNotificationDestination_Table.tpyId.eq(tpyId))
            .and(TeNotificationDestination_Table.scId.eq(scId))
            .and(TeNotificationDestination_Table.Type.eq(AlertType.ADMINISTRATION_TYPE))
            .queryList(db)
        return topics
    }

}
