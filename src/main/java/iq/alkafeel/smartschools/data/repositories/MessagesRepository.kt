/*
 * Keeps the chat between the signed-in person and one contact, combining AppRemote calls with
 * DBFlow queries on a local database where every row is scoped by scId. Fetched pages are reshaped
 * by processLoadedData so that child messages sit in their parent's subMessages. loadMessages
 * rebuilds the same top-level-plus-children shape from stored rows. A send goes through send and
 * then either saveMessages, which swaps the local rows for the server's copy, or onSendFailed,
 * which marks them failed. Template messages go through MessagesDao inside dbAsync blocks.
 */
package iq.alkafeel.smartschools.data.repositories

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.dao.MessagesDao
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.MessageSendResponse
import iq.alkafeel.smartschools.data.remote.response.MessagesResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.general.chat.utils.MessageDownloadLiveData
import iq.alkafeel.smartschools.utils.LoadState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

import okhttp3.MultipartBody

class MessagesRepository @Inject constructor(private val remote: AppRemote, private val messagesDao: MessagesDao) : BaseRepository() {

    /**
     * Held in the companion, so these Long-keyed arrays are shared by every repository instance
     * for the life of the process.
     */
    companion object {
        @JvmStatic
        val sentProgresses = LongSparseArray<LiveData<StatefulResponse3<MessageSendResponse>>>()
        @JvmStatic
        val downloadProgress = LongSparseArray<MessageDownloadLiveData>()
        @JvmStatic
        val uploadCalls = LongSparseArray<CoroutineScope>()
    }

    /**
     * Stamps each fetched item with the owner and scId, copies scId onto its attachment, and saves
     * it through the given wrapper. Only top-level entries of response.items are visited, and a
     * null items list saves nothing.
     */
    fun saveLoadedMessages(databaseWrapper: DatabaseWrapper, scId: String, myPersonId: Long, response: MessagesResponse) {
        response.items?.forEach {
            it.ownerPersonId = myPersonId
            it.scId = scId
            it.attachment?.scId = it.scId
            it.save(databaseWrapper)
        }
    }

    /**
     * Offset 0L requests the first page, while getRemoteMoreMessages passes the caller's last
     * value in its place.
     */
    suspend fun getRemoteMessages(contactPersonId: Long, yearId: Int) = remote.messages(0L, contactPersonId, yearId)
    suspend fun getRemoteMoreMessages(last: Long, personId: Long, yearId: Int) = remote.messages(last, personId, yearId)

    /**
     * idsList holds both people, so the source and destination filters match messages in either
     * direction. databaseWrapper must be non-null: the !! on the contact query throws otherwise.
     * The returned contact is null when no matching Contact row exists.
     */
    fun loadMessages(scId: String, myPersonId: Long, contactPersonId: Long, yearId: Int, databaseWrapper: DatabaseWrapper?): MessagesResponse {
        val idsList = listOf(myPersonId, contactPersonId)
        val contact = SQLite.select().from(Contact::class.java)
            .where(Contact_Table.personId.eq(contactPersonId))
            .and(Contact_Table.ownerPersonId.eq(myPersonId))
            .and(Contact_Table.yearId.eq(yearId))
            .and(BaseModel.scIdOp.eq(scId))
            .querySingle(databaseWrapper!!)
        // Top-level rows only (parentId 0), newest updatedAt first; the single yearId passed to
        // `in` behaves as equality.
        val response = SQLite.select().from(Message::class.java)
            .where(Message_Table.ownerPersonId.eq(myPersonId))
            .and(Message_Table.sourceId.`in`(idsList))
            .and(Message_Table.destId.`in`(idsList))
            .and(Message_Table.yearId.`in`(yearId))
            .and(BaseModel.scIdOp.eq(scId))
            .and(Message_Table.parentId.eq(0L))
            .orderBy(Message_Table.updatedAt, false)
            .queryList(databaseWrapper)

        // One extra query per parent flagged isHasSub, with children in ascending id order under
        // the same owner, people, year and scId filters.
        response.filter { it.isHasSub }.forEach { m ->
            m.subMessages = SQLite.select().from(Message::class.java)
                .where(Message_Table.ownerPersonId.eq(myPersonId))
                .and(Message_Table.sourceId.`in`(idsList))
                .and(Message_Table.destId.`in`(idsList))
                .and(Message_Table.yearId.`in`(yearId))
                .and(BaseModel.scIdOp.eq(scId))
                .and(Message_Table.parentId.eq(m.id))
                .orderBy(Message_Table.id, true)
                .queryList(databaseWrapper)
        }
        return MessagesResponse(contact, response)
    }

    /**
     * Matches on id and scId only, with no owner or year filter, and returns null when no row
     * exists.
     */
    fun loadSingleMessage(scId: String, messageId: Long): Message? {
        val message = SQLite.select().from(Message::class.java)
            .where(Message_Table.id.eq(messageId))
            .and(BaseModel.scIdOp.eq(scId))
            .orderBy(Message_Table.updatedAt, false)
            .querySingle() ?: return null
        message.apply {
            // Children are bound only by scId and parentId, and the query runs on the default
            // database rather than a passed wrapper.
            subMessages = SQLite.select().from(Message::class.java)
                .where(BaseModel.scIdOp.eq(scId))
                .and(Message_Table.parentId.eq(messageId))
                .orderBy(Message_Table.id, true)
                .queryList()
        }
        return message
    }

    /**
     * Rewrites response.items in place and leaves it untouched when it is null. The first pass
     * gives every isHasSub message an empty list and indexes it by id. The second pass appends
     * children in list order and keeps rows with parentId 0 or below as the top level. For
     * example, [A(id 5, hasSub), B(parent 5), C(parent 9)] becomes [A] with A.subMessages = [B]. C
     * is dropped because no flagged parent with id 9 is present.
     */
    fun processLoadedData(response: MessagesResponse) {
        val parentMap = LongSparseArray<Message>()
        val result = mutableListOf<Message>()
        response.items?.let {
            it.filter { m -> m.isHasSub }.forEach { m ->
                m.subMessages = mutableListOf()
                parentMap.put(m.id, m)
            }
            it.forEach { m ->
                if (m.parentId > 0) {
                    if (parentMap.containsKey(m.parentId))
                        parentMap.get(m.parentId)!!.subMessages.add(m)
                } else {
                    result.add(m)
                }
            }
            response.items = result
        }
    }

    suspend fun send(
        personId: MultipartBody.Part,
        yearId: MultipartBody.Part,
        text: MultipartBody.Part,
        files: List<MultipartBody.Part>,
        typePart: MultipartBody.Part?
    ) = remote.sendMessage(personId, yearId, text, files, typePart)

    /**
     * Does nothing unless the server returned an item. The old rows are deleted first because the
     * same Message object is then given the server id, so saving it alone would leave the previous
     * row behind.
     */
    fun saveMessages(databaseWrapper: DatabaseWrapper, response: MessageSendResponse, message: Message, scId: String, myPersonId: Long) {
        response.item?.let {
            // Remove the local copy of the message and its sub messages before storing the sent one
            SQLite.delete().from(Message::class.java).where(Message_Table.id.eq(message.id)).and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

            if (message.subMessages != null) {
                SQLite.delete().from(Message::class.java).where(Message_Table.id.`in`(message.subMessages.map { s -> s.id }))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            // The local object is reused, so its subMessages still hold the local children that
            // the attachment matching below relies on.
            message.apply {
                this.scId = scId
                id = it.id
                ownerPersonId = myPersonId
                name = it.name
                text = it.text
                state = Message.STATE_FINISHED
                attachment = it.attachment
                attachment?.scId = scId
            }.save(databaseWrapper)
            // A server sub message is saved only if it has an attachment whose id equals a local
            // sub message's attachment id. That local attachment object then replaces the server
            // one; all other server sub messages are not stored here.
            it.subMessages?.forEach {
                it.scId = scId
                it.ownerPersonId = message.ownerPersonId
                if (it.attachment != null) {
                    // Reuse the attachment of the matching local sub message
                    val ref = message.subMessages.firstOrNull { main -> main.attachment?.id == it.attachment?.id }?.attachment
                    if (ref != null) {
                        it.attachment?.scId = scId
                        it.attachment = ref
                        it.save(databaseWrapper)
                    }
                }
            }
        }
    }

    /**
     * Marks the message, each of its sub messages and its attachment as failed, setting scId on
     * each before it is updated.
     */
    fun onSendFailed(message: Message, scId: String, databaseWrapper: DatabaseWrapper) {
        message.scId = scId
        message.state = Message.STATE_FAILED
        message.update()
        message.subMessages?.forEach {
            it.scId = scId
            it.state = Message.STATE_FAILED
            it.update(databaseWrapper)
        }
        if (message.attachment != null) {
            message.attachment?.scId = scId
            message.attachment?.setLoadState(LoadState.STATE_FAILED)
            message.attachment?.update(databaseWrapper)
        }
    }

    /**
     * Deletes only the row with this id in this scId; its sub-message rows are not removed.
     */
    fun deleteLocalMessage(scId: String?, id: Long) {
        SQLite.delete().from(Message::class.java)
            .where(Message_Table.id.eq(id))
            .and(Message_Table.scId.eq(scId))
            .execute()
    }

    /**
     * The LiveData is returned at once and filled later from the dbAsync block, whose argument
     * must be non-null. If the DAO throws, nothing is posted and observers receive no value.
     */
    fun getTemplateMessages(scId: String, personId: Long): LiveData<List<TemplateMessage>> = MutableLiveData<List<TemplateMessage>>().apply {
        dbAsync {
            try {
                postValue(messagesDao.getTemplateMessages(scId, personId, it!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The id comes from System.currentTimeMillis(), so two templates saved in the same millisecond
     * get the same id. Errors are only printed.
     */
    fun saveTemplateMessage(templateMessage: TemplateMessage, scId: String, personId: Long) {
        dbAsync {
            try {
                templateMessage.personId = personId
                templateMessage.scId = scId
                templateMessage.id = System.currentTimeMillis()
                messagesDao.saveTemplateMessage(templateMessage, it!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs asynchronously; the caller gets no result, and any exception is only printed.
     */
    fun updateTemplateMessage(templateMessage: TemplateMessage, scId: String, personId: Long) {
        dbAsync {
            try {
                messagesDao.updateTemplateMessage(templateMessage, scId, personId, it!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Same pattern as the update call: asynchronous, with failures printed and not reported to the
     * caller.
     */
    fun deleteTemplateMessage(message: TemplateMessage, scId: String, personId: Long) {
        dbAsync {
            try {
                messagesDao.deleteTemplateMessage(message, scId, personId, it!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unread messages sent to personId and owned by that person in this school and year. Any query
     * exception yields an empty list.
     */
    fun getUnSeenMessages(scId: String, personId: Long, yearId: Int): List<Message> =
        try {
            SQLite.select().from(Message::class.java).where(Message_Table.seen.eq(false))
                .and(Message_Table.destId.eq(personId))
                .and(Message_Table.ownerPersonId.eq(personId))
                .and(Message_Table.scId.eq(scId))
                .and(Message_Table.yearId.eq(yearId))
                .queryList()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }

    /**
     * Marks every stored message from the contact as seen for this owner and school, across all
     * years and destinations.
     */
    fun setPersonMessagesSeen(contactPersonId: Long, myPersonId: Long, scId: String, databaseWrapper: DatabaseWrapper) {
        SQLite.update(Message::class.java)
            .set(Message_Table.seen.eq(true))
            .where(Message_Table.sourceId.eq(contactPersonId))
            .and(Message_Table.ownerPersonId.eq(myPersonId))
            .and(BaseModel.scIdOp.eq(scId))
            .execute(databaseWrapper)
    }

}
