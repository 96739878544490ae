/*
 * Runs one chat conversation between the session's person and a contact: it loads and pages
 * messages, builds new outgoing messages, uploads them with their attachments, and handles
 * downloads, templates, image compression and sending permissions. A message is first built and
 * saved locally by wrapMessage under a negative clock-based id, then handed to send, which picks a
 * text-only, single-file or multi-file multipart request. Progress and results reach the caller
 * through one MediatorLiveData per send. The repository's shared maps keep state that lives beyond
 * this model: sentProgresses and downloadProgress hold LiveData by message id, and uploadCalls
 * holds the coroutine scope of each upload. compressList rewrites each file's filePath, so calling
 * it before send makes the upload read the compressed copy.
 */
package iq.alkafeel.smartschools.ui.general.chat

import android.app.Application

import androidx.collection.set
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import com.liulishuo.okdownload.OkDownload
import com.raizlabs.android.dbflow.sql.language.SQLite

import id.zelory.compressor.Compressor

import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting_Table
import iq.alkafeel.smartschools.data.remote.response.MessageSendResponse
import iq.alkafeel.smartschools.data.remote.response.MessagesResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StSetting
import iq.alkafeel.smartschools.data.remote.response.student.StSetting_Table
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.data.repositories.MessagesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.ui.general.chat.utils.MessageDownloadLiveData
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.MessageUploadEvent
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.toModelFile

import java.io.File
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.cancel

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

/**
 * Reads the opened contact and a notification flag from SavedStateHandle; the session decides
 * whether the user is handled as a teacher (tpy set) or a student.
 */
class MessagingViewModel @Inject constructor(
    var session: Session,
    private val application: Application,
    private val repository: MessagesRepository,
    private val appExecutors: AppExecutors,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * Set only when the saved state has a "contact" entry; without it, any method that reads
     * contact throws UninitializedPropertyAccessException.
     */
    lateinit var contact: Contact
    var isFromNotification: Boolean

    init {
        if (savedStateHandle.contains("contact"))
            contact = savedStateHandle.get<Contact>("contact")!!

        // False when the "noti" key is missing or holds null; true only for a stored true.
        isFromNotification = savedStateHandle.contains("noti") && (savedStateHandle.get<Boolean>("noti") ?: false)
    }


    /**
     * The first value is 0 only for a student whose setting exists but whose canStudentSendMessage
     * is not 1. The second is 0 in that case and also when the current time falls outside the
     * publishing window. The third is the window itself when one is set. With no matching setting
     * row the result is (1, 1, null).
     */
    fun schoolTePermission(): Triple<Long, Long, PubModel?> =
        if (session.tpy != null) {
            /* person-te permission */
            val setting = SQLite.select()
                .from(TeSetting::class.java)
                .where(TeSetting_Table.scId.eq(session.school.scId))
                .and(TeSetting_Table.tpyId.eq(session.tpy?.id))
                .queryList().firstOrNull()
            if (setting != null && setting.messagesPub != null) {
                val pubDate = setting.pubMessages!!

                val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
                val timeNow = LocalTime.now()
                // Times must be "HH:mm" strings, otherwise LocalTime.parse throws
                // DateTimeParseException.
                val timeStart = LocalTime.parse(pubDate.from as String, timeFormat)
                val timeEnd = LocalTime.parse(pubDate.to as String, timeFormat)
                // Start is inclusive and end exclusive: for a window from 07:00 to 14:00, 07:00
                // gives (1, 1, window) and 14:00 gives (1, 0, window).
                if ((timeNow.isAfter(timeStart) || timeNow == timeStart) && timeNow.isBefore(timeEnd))
                    Triple(1L, 1L, pubDate)
                else Triple(1L, 0L, pubDate)
            } else Triple(1L, 1L, null)
        } else {
            /* person-st permission */
            val setting = SQLite.select()
                .from(StSetting::class.java)
                .where(StSetting_Table.scId.eq(session.school.scId))
                .and(StSetting_Table.spyId.eq(session.spy?.id))
                .queryList().firstOrNull()
            if (setting != null) {
                // Only a stored value of exactly 1 lets a student send; null or any other value
                // returns (0, 0, null) before the window is checked.
                if (setting.canStudentSendMessage != null && setting.canStudentSendMessage == 1) {
                    if (setting.pubMessages != null) {

                        val pubDate = setting.pubMessages!!

                        val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
                        val timeNow = LocalTime.now()
                        val timeStart = LocalTime.parse(pubDate.from, timeFormat)
                        val timeEnd = LocalTime.parse(pubDate.to, timeFormat)
                        if ((timeNow.isAfter(timeStart) || timeNow == timeStart) && timeNow.isBefore(
                                timeEnd
                            )
                        )
                            Triple(1L, 1L, pubDate)
                        else
                            Triple(1L, 0L, pubDate)
                    } else Triple(1L, 1L, null)
                } else Triple(0L, 0L, null)
            } else Triple(1L, 1L, null)
        }

    /**
     * Passes dbThenRemoteThenDb three lambdas: a remote fetch for this contact and year, a save of
     * the fetched data scoped to school and person, and a local query with the same keys.
     */
    fun load(): LiveData<StatefulResponse3<MessagesResponse>> {
        // A student session's year wins; without spy the tpy!! throws when tpy is also null.
        val yearId = session.spy?.yearId ?: session.tpy!!.yearId
        return dbThenRemoteThenDb(
            remote = {
                repository.getRemoteMessages(
                    contactPersonId = contact.personId,
                    yearId = yearId
                )
            },
            saveToDb = { data, db ->
                repository.saveLoadedMessages(
                    db,
                    session.school.scId,
                    session.person.id,
                    data
                )
            },
            fetchFromDb = {db ->
                repository.loadMessages(
                    scId = session.school.scId,
                    myPersonId = session.person.id,
                    contactPersonId = contact.personId,
                    yearId = yearId,
                    db
                )
            }
        )
    }

    /**
     * Pages older messages before lastId from the server only. The year comes from contact.yearId,
     * not from the session as in load, and the data is passed through processLoadedData.
     */
    fun loadMore(lastId: Long): LiveData<StatefulResponse3<MessagesResponse>> =
        remoteOnly(
            remote = {
                repository.getRemoteMoreMessages(
                    lastId,
                    contact.personId,
                    contact.yearId
                )
            },
            saveToDb = { data, db ->
                repository.saveLoadedMessages(
                    db,
                    session.school.scId,
                    session.person.id,
                    data
                )
            },
            processRemoteData = { d -> repository.processLoadedData(d) }
        )

    /**
     * Local lookup by school and message id; the result may be null.
     */
    fun loadSingleMessage(messageId: Long): LiveData<StatefulResponse3<Message?>> {
        return dbOnly(
            fetchFromDb = { db ->
                repository.loadSingleMessage(session.school.scId, messageId)
            }
        )
    }

    /**
     * Wraps text, destination and year as multipart form fields and uses the message's current id
     * as the key for tracking.
     */
    fun send(message: Message): LiveData<StatefulResponse3<MessageSendResponse>> {
        val yearId = session.spy?.yearId ?: session.tpy!!.yearId
        val body = message.text.getPart("text")
        val personId = contact.personId.toString().getPart("dest_id")
        val year = yearId.toString().getPart("year_id")
        val id = message.id
        val mediator = MediatorLiveData<StatefulResponse3<MessageSendResponse>>()

        // Sub-messages take precedence: a non-empty list picks the multi-file path even when the
        // parent has its own attachment, which that path then also sends.
        if (message.subMessages?.isNullOrEmpty() == false)
            sendWithMultiAttachment(message, personId, year, body, id, mediator, session.school.scId)
        else if (message.attachment != null)
            sendWithSingleAttachment(message, personId, year, body, id, mediator, session.school.scId)
        else
            sendWithoutAttachment(message, personId, year, body, id, mediator, session.school.scId)

        // Registered under the pre-send id so other screens can find the progress; each send path
        // removes the entry once a Remote result arrives.
        MessagesRepository.sentProgresses[id] = mediator
        return mediator
    }

    /**
     * The parent's file goes under form name "file" and each child file under its attachment uuid.
     * Every file gets its own ProgressRequestBody whose progress is pushed into liveData as Notify
     * values.
     */
    private fun sendWithMultiAttachment(message: Message, personIdPart: MultipartBody.Part, yearIdPart: MultipartBody.Part, textPart: MultipartBody.Part, messageIdBeforeSend: Long, liveData: MediatorLiveData<StatefulResponse3<MessageSendResponse>>, scId: String) {
        val files = ArrayList<MultipartBody.Part>()
        var typePart: MultipartBody.Part? = null

        // A parent without filePath adds no part; the children can still fill the request.
        if (message.attachment?.filePath != null) {
            val type = message.attachment?.mimeType ?: "image/*"
            val body = ProgressRequestBody(File(message.attachment!!.filePath), type, 0, OnImageUploadProgressChanged(message))
            // With a parent file, only its type is sent as "file_type[0]"; child types are used
            // only when no type part exists yet.
            typePart = "${message.attachment?.fileType?.id}".getPart("file_type[0]")
            val part = MultipartBody.Part.createFormData("file", message.attachment?.fileName ?: "${message.attachment?.name}.${message.attachment?.extension}", body)

            files.add(part)
            liveData.addSource(body.progressLiveData_2) {
                liveData.value = StatefulResponse3.Notify(MessageSendResponse(message, it, it == 100f))
                message.attachment?.progress = it
            }
        }

        // The !! holds here because send only chooses this path for a non-empty subMessages list.
        message.subMessages!!.forEach { fmessage ->

            if (fmessage.attachment?.filePath != null) {
                val type = fmessage.attachment?.mimeType ?: "image/*"
                val body = ProgressRequestBody(File(fmessage.attachment!!.filePath), type, 0, OnImageUploadProgressChanged(message))
                // Only the first child with a file sets the type part, keyed by its uuid; later
                // children send no type.
                if (typePart == null) {
                    typePart = "${fmessage.attachment?.fileType?.id}".getPart("file_type[${fmessage.attachment?.uuid}]")
                }
                val part = MultipartBody.Part.createFormData("${fmessage.attachment?.uuid}", fmessage.attachment?.fileName ?: "${fmessage.attachment?.name}.${fmessage.attachment?.extension}", body)

                files.add(part)
                liveData.addSource(body.progressLiveData_2) {
                    liveData.value = StatefulResponse3.Notify(MessageSendResponse(fmessage, it, it == 100f))
                    fmessage.attachment?.progress = it
                }
            }
        }

        // The request result is merged into the same mediator as the progress values, so an
        // observer sees both Notify and final states.
        val d = sendRequest(message, scId, personIdPart, yearIdPart, textPart, files, typePart)
        liveData.addSource(d){
            if (it is StatefulResponse3.Remote) {
                MessagesRepository.sentProgresses.remove(messageIdBeforeSend)
            }
            liveData.value = it
        }
    }

    private fun sendWithSingleAttachment(message: Message, personIdPart: MultipartBody.Part, yearIdPart: MultipartBody.Part, textPart: MultipartBody.Part, messageIdBeforeSend: Long, liveData: MediatorLiveData<StatefulResponse3<MessageSendResponse>>, scId: String) {
        val type = message.attachment?.mimeType ?: "image/*"
        val part = "${message.attachment?.fileType?.id}".getPart("file_type[0]")
        val body = ProgressRequestBody(File(message.attachment?.filePath), type, 0, OnImageUploadProgressChanged(message))

        val partFile = MultipartBody.Part.createFormData("file", message.attachment?.fileName ?: "${message.attachment?.name}.${message.attachment?.extension}", body)

        val d = sendRequest(message, scId, personIdPart, yearIdPart, textPart, listOf(partFile), part)
        liveData.addSource(d) {
            if (it is StatefulResponse3.Remote) {
                MessagesRepository.sentProgresses.remove(messageIdBeforeSend)
            }
            liveData.value = it
        }
        // Progress is written to the attachment before it is published, so an observer reading the
        // message sees the new value.
        liveData.addSource(body.progressLiveData_2) {
            message.attachment?.progress = it
            liveData.value = StatefulResponse3.Notify(MessageSendResponse(message, it, it == 100f))
        }
    }

    /**
     * Sends with an empty file list and no type part.
     */
    private fun sendWithoutAttachment(message: Message, personIdPart: MultipartBody.Part, yearIdPart: MultipartBody.Part, textPart: MultipartBody.Part, messageIdBeforeSend: Long, liveData: MediatorLiveData<StatefulResponse3<MessageSendResponse>>, scId: String) {
        val d = sendRequest(message, scId, personIdPart, yearIdPart, textPart, listOf(), null)
        liveData.addSource(d) {
            if (it is StatefulResponse3.Remote) {
                MessagesRepository.sentProgresses.remove(messageIdBeforeSend)
            }
            liveData.value = it
        }
    }

    /**
     * Runs the send through remoteOnly and saves the server reply against the local message. The
     * scope callback stores the upload's coroutine scope under the parent id and each child id, so
     * cancelUpload works from any of them.
     */
    private fun sendRequest(
        message: Message,
        scId: String,
        personIdPart: MultipartBody.Part,
        yearIdPart: MultipartBody.Part,
        textPart: MultipartBody.Part,
        filePart: List<MultipartBody.Part>,
        typePart: MultipartBody.Part?
    ) = remoteOnly(
        remote = {
            repository.send(
                personId = personIdPart,
                yearId = yearIdPart,
                text = textPart,
                files = filePart,
                typePart = typePart
            )
        },
        saveToDb = { data, db ->
            repository.saveMessages(
                db,
                data,
                message,
                scId,
                session.person.id
            )
        },
        coroutineScope = {coroutineScope ->
            MessagesRepository.uploadCalls[message.id] = coroutineScope

            message.subMessages?.forEach {
                MessagesRepository.uploadCalls[it.id] = coroutineScope
            }
        }
    ).map {
        // On Error, onSendFailed runs through dbOnly before the value is passed on unchanged.
        if (it is StatefulResponse3.Error) {
            dbOnly { db ->
                repository.onSendFailed(message, scId, db)
            }
        }
        it
    }

    /**
     * Marks the contact's messages to this person in this school as seen, run as a local-only
     * operation.
     */
    fun setPersonMessagesSeen(): LiveData<StatefulResponse3<Unit>> {
        return dbOnly(
            fetchFromDb = { db ->
                repository.setPersonMessagesSeen(
                    contact.personId,
                    session.person.id,
                    session.school.scId,
                    db
                )
            }
        )
    }

    /**
     * Reads messages again from the local store only, using the same keys as load's local query.
     */
    fun afterPauseMessages(): LiveData<StatefulResponse3<MessagesResponse>> {
        val yearId = session.spy?.yearId ?: session.tpy!!.yearId
        return dbOnly { db ->
            repository.loadMessages(
                scId = session.school.scId,
                myPersonId = session.person.id,
                contactPersonId = contact.personId,
                yearId = yearId,
                db
            )
        }
    }

    /**
     * Cancels the whole upload scope; when the id was stored for a child, the parent and all
     * siblings share that scope and stop as well.
     */
    fun cancelUpload(message: Message) {
        val coroutine = MessagesRepository.uploadCalls[message.id]
        coroutine?.cancel()
    }

    /**
     * Cancels the OkDownload task by its reference. The state is reset to idle afterwards, and
     * that step does nothing when there is no attachment.
     */
    fun cancelDownload(message: Message) {
        message.attachment?.let {
            OkDownload.with().downloadDispatcher().cancel(it.downloadReference)
        }
        message.attachment?.loadState = LoadState.STATE_IDLE
    }

    /**
     * Each call creates a new download LiveData and replaces any earlier entry for the same
     * message id.
     */
    fun downloadItem(message: Message): MessageDownloadLiveData {
        val liveData = MessageDownloadLiveData(message, session.school.scId)
        MessagesRepository.downloadProgress[message.id] = liveData
        return liveData
    }

    /**
     * Deletes by the message's own scId and id.
     */
    fun deleteLocalMessage(message: Message) {
        repository.deleteLocalMessage(message.scId, message.id)
    }

    /**
     * Templates are scoped to the current school and person.
     */
    fun getTemplate() =
        repository.getTemplateMessages(
            session.school.scId,
            session.person.id
        )

    /**
     * A null template throws NullPointerException at the !!; the same holds for updateTemplate and
     * deleteTemplate.
     */
    fun saveTemplate(message: TemplateMessage?) {
        repository.saveTemplateMessage(
            message!!,
            session.school.scId,
            session.person.id
        )
    }

    fun updateTemplate(message: TemplateMessage?) {
        repository.updateTemplateMessage(
            message!!,
            session.school.scId,
            session.person.id
        )
    }

    fun deleteTemplate(message: TemplateMessage?) {
        repository.deleteTemplateMessage(
            message!!,
            session.school.scId,
            session.person.id
        )
    }


    /**
     * Builds and saves an outgoing message in STATE_SENDING. A set spy or tpy with a null yearId
     * returns a blank Message() that is not saved; with neither set the year is 0.
     */
    fun wrapMessage(text: String?, chosenFile: ChosenFile?): Message {
        val yearId = if (session.spy != null) {
            session.spy?.yearId ?: return Message()
        } else if (session.tpy != null) {
            session.tpy?.yearId ?: return Message()
        } else 0

        // The id is the negated clock, e.g. -5000 at 5000 ms. send and sendRequest later use it as
        // the key in sentProgresses and uploadCalls.
        val message = Message(
            -(System.currentTimeMillis()),
            session.person.id,
            contact.personId,
            contact.name,
            yearId,
            false,
            ZonedDateTime.now(),
            ZonedDateTime.now(),
            ZonedDateTime.now(),
            text,
            session.person.id
        ).apply {
            state = Message.STATE_SENDING

            if (chosenFile != null) {
                // A file without a MIME type is ignored and the message is sent as plain text.
                if (chosenFile.mimeType != null) {
                    val type = when (chosenFile) {
                        is ChosenImage -> FileType.IMAGE
                        is ChosenAudio -> FileType.AUDIO
                        is ChosenVideo -> FileType.VIDEO
                        else -> FileType.FILE
                    }
                    // The attachment is linked to the new message id and typed from the picker
                    // result class; any other ChosenFile becomes FILE.
                    attachment =
                        chosenFile.toModelFile(
                            type,
                            id,
                            ModelFileType.Message,
                            scId = session.school.scId
                        )

                    // For audio, maxProgress takes the clip duration from the picker.
                    if (chosenFile is ChosenAudio) {
                        attachment?.maxProgress = chosenFile.duration
                    }
                }
            }

            scId = session.school.scId
        }

        // Saved before it is returned, so the local store already holds the message before send is
        // called.
        message.save()

        message.isAnimated = false
        return message
    }

    /**
     * Builds a parent message carrying the first image and one saved child per further image. The
     * list must not be empty, because index 0 is read without a size check.
     */
    fun wrapMessage(text: String?, chosenImages: List<ChosenImage>): Message {
        val yearId = if (session.spy != null) {
            session.spy?.yearId ?: return Message()
        } else if (session.tpy != null) {
            session.tpy?.yearId ?: return Message()
        } else {
            // With neither spy nor tpy, a blank unsaved Message() is returned; the single-file
            // overload uses year 0 in that case.
            return Message()
        }

        val message = Message(
            -(System.currentTimeMillis()),
            session.person.id,
            contact.personId,
            contact.name,
            yearId,
            false,
            ZonedDateTime.now(),
            ZonedDateTime.now(),
            ZonedDateTime.now(),
            text,
            session.person.id
        ).apply {
            state = Message.STATE_SENDING
            // A non-empty subMessages list is what makes send choose the multi-file path.
            subMessages = ArrayList()
            isHasSub = true

            if (chosenImages[0] != null && chosenImages[0].mimeType != null) {
                attachment = chosenImages[0].toModelFile(
                    FileType.IMAGE,
                    id,
                    ModelFileType.Message,
                    session.school.scId
                )

                // The parent points at itself, and the children below point at the same id.
                this.parentId = this.id
            }

            // Children copy the parent's timestamps and text, so they share its creation time.
            for (i in 1 until chosenImages.size) {
                val image = chosenImages[i]
                // Child id is the negated clock plus 100 plus the image index: at 5000 ms the
                // second image gives -4899, so children built in the same millisecond stay apart.
                val child = Message(
                    -(System.currentTimeMillis()) + 100 + i,
                    sourceId,
                    destId,
                    name,
                    yearId,
                    false,
                    updatedAt,
                    createdAt,
                    seenAt,
                    text,
                    ownerPersonId
                )

                // Images without a MIME type get no child, so subMessages can be shorter than the
                // image list minus one.
                if (image != null && image.mimeType != null) {
                    child.attachment = image.toModelFile(
                        FileType.IMAGE,
                        id,
                        ModelFileType.Message,
                        session.school.scId
                    )
                    // Attachment and parentId both use the parent's id, tying every child file to
                    // the parent in the store.
                    child.parentId = id
                    child.scId = session.school.scId
                    child.ownerPersonId = session.person.id
                    child.sourceId = session.person.id
                    child.destId = contact.personId

                    subMessages.add(child)
                    // Each child is saved as it is made, before the parent's own save below.
                    child.save()
                }
            }

            scId = session.school.scId
            save()
            isAnimated = false
        }

        return message
    }

    /**
     * Compresses on the compressor executor and posts the result; on any exception it posts
     * File("null.null") instead, so observers have to check for that name.
     */
    fun compress(file: ModelFile): LiveData<File> {
        val liveData = MutableLiveData<File>()
        appExecutors.compressorThread.execute {
            try {
                val compressedFile = Compressor.getDefault(application).compressToFile(
                    File(file.filePath)
                )
                liveData.postValue(compressedFile)
            } catch (e: Exception) {
                liveData.postValue(File("null.null"))
            }
        }
        return liveData
    }

    /**
     * Files are compressed one at a time on the compressor executor, and the whole list is posted
     * once at the end.
     */
    fun compressList(files: List<ModelFile>): MutableLiveData<List<File>> {
        val compressedFiles = ArrayList<File>()
        val liveData = MutableLiveData<List<File>>()
        appExecutors.compressorThread.execute {
            files.forEach {
                try {
                    val compressed = Compressor.getDefault(application).compressToFile(File(it.filePath))
                    compressedFiles.add(compressed)
                    // A successful compression changes the caller's ModelFile in place, so a later
                    // upload reads the compressed path.
                    it.filePath = compressed.path
                } catch (e: Exception) { e.printStackTrace() }
            }
            // Failed files are left out of the list, so its indexes need not match the input; when
            // everything fails an empty list is posted.
            liveData.postValue(compressedFiles)
        }
        return liveData
    }

    /**
     * Posts each upload progress value on the default EventBus as a MessageUploadEvent for the
     * given message.
     */
    class OnImageUploadProgressChanged(val message: Message): ProgressRequestBody.OnProgressChanged {

        /**
         * isFinished is true only when the progress is exactly 100f.
         */
        override fun onProgressChanged(progress: Float) {
            EventBus.getDefault()
                .post(MessageUploadEvent(
                    MessageSendResponse(
                        message = message,
                        progress = progress,
                        isFinished = progress == 100f
                    )
                )
            )
        }

    }

    /**
     * Builds a plain text form field with this string as its value under the given name.
     */
    private fun String.getPart(name: String) =
        MultipartBody.Part.createFormData(name, this)

}
