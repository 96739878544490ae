/*
 * Serves staff contacts from the server and from the local DBFlow tables, scoped by owner person
 * id, school id (scId) and year. saveContact stamps fetched contacts with that scope so the local
 * loaders, which filter on the same values, can find them. loadAllContacts lists stored contacts
 * by class name, while loadCenterContacts builds the conversation list from unread counts,
 * message-linked contacts and last-message previews, pushing results into caller-supplied
 * LiveData.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import android.util.LongSparseArray
import androidx.lifecycle.MutableLiveData
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.PropertyFactory
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import javax.inject.Inject

class TeContactsRepository @Inject constructor(
    val remote: AppRemote
): BaseRepository() {

    /**
     * Fetches the contact list for the given year straight from AppRemote; nothing is stored until
     * saveContact is called.
     */
    suspend fun getContacts(year: Int): ListResponse<Contact> =
        remote.getContacts(year)

    /**
     * Mutates and saves every contact; the scope columns set here are exactly those the local
     * loaders filter on, so a contact saved without them would not be listed.
     */
    fun saveContact(contacts: List<Contact>, personId: Long, scId: String, yearId: Int) {
        contacts.forEach {
            it.ownerPersonId = personId
            it.yearId = yearId
            it.scId = scId
            it.lastMessage?.scId = scId
            it.lastMessage?.ownerPersonId = personId
            it.save()
        }
    }

    /**
     * Returns a fresh LiveData at once and fills it later from inside dbAsync, so observers see no
     * value until the query completes.
     */
    fun loadAllContacts(personId: Long, scId: String, yearId: Int, allContacts: MutableLiveData<List<Contact>>): MutableLiveData<List<Contact>> {
        val data = MutableLiveData<List<Contact>>()
        dbAsync {
            SQLite.select()
                .from(Contact::class.java)
                .where(Contact_Table.ownerPersonId.eq(personId))
                .and(BaseModel.scIdOp.eq(scId))
                .and(Contact_Table.yearId.eq(yearId))
                .orderBy(Contact_Table.className, true)
                .queryList().let {
                    // Both targets receive the same list object, sorted by className ascending.
                    data.postValue(it)
                    allContacts.postValue(it)
                }
        }
        return data
    }

    /**
     * Runs synchronously on the given database wrapper, which must be non-null because of the !!
     * below, and posts the list twice: once with unread counts only, then again after previews are
     * attached.
     */
    fun loadCenterContacts(
        personId: Long,
        scId: String,
        yearId: Int,
        centerContacts: MutableLiveData<List<Contact>>,
        filteredCenterContacts: MutableLiveData<List<Contact>>,
        databaseWrapper: DatabaseWrapper?
    ): ListResponse<Contact> {
        val contacts = mutableListOf<Contact>()


        // The count is aliased as itemCount so the HAVING clause on the next line can refer to it
        // by name.
        val countAlias = Method.count(Message_Table.id).`as`("itemCount")
        val hasUnreadCount = Operator.op<Int>(NameAlias.of("itemCount")).greaterThan(0)

        // unread message count per sender
        SQLite.select(countAlias, Message_Table.sourceId)
            .distinct()
            .from(Message::class.java)
            .where(Message_Table.ownerPersonId.eq(personId))
            .and(Message_Table.scId.eq(scId))
            .and(Message_Table.seen.eq(false))
            .and(Message_Table.destId.eq(personId))
            .groupBy(Message_Table.sourceId)
            .having(hasUnreadCount)
            .query(databaseWrapper!!).let {
                // Maps sender id to unread count: column 0 is the count and column 1 the sourceId,
                // so three unseen messages from person 42 give contactsTotal[42] = 3. Only senders
                // with at least one unread message addressed to the owner are present.
                val contactsTotal = LongSparseArray<Int>()
                while (it!!.moveToNext())
                    contactsTotal.put((it.getLongOrDefault(1)), (it.getIntOrDefault(0)))

                // Joins each contact to the messages where the contact is sender or receiver,
                // keeps only messages that also involve the owner, and orders rows by message id,
                // newest first.
                SQLite.select(
                    Contact_Table.personId.withTable().distinct(),
                    Contact_Table.name.withTable(),
                    Contact_Table.scId.withTable(),
                    Contact_Table.image.withTable(),
                    Contact_Table.ownerPersonId.withTable(),
                    Contact_Table.yearId.withTable(),
                    Contact_Table.canMessage.withTable(),
                    Contact_Table.className.withTable(),
                    Contact_Table.lastMessage_id.withTable(),
                    Contact_Table.lastMessage_scId.withTable(),
                    Contact_Table.lastMessage_ownerPersonId.withTable(),
                    Contact_Table.type.withTable(),
                    Contact_Table.id.withTable()
                )
                    .from(Contact::class.java)
                    .innerJoin(Message::class.java).on(
                        OperatorGroup.clause(Message_Table.destId.eq(Contact_Table.personId.withTable()))
                            .or(Message_Table.sourceId.eq(Contact_Table.personId.withTable()))
                    )
                    .where(Contact_Table.ownerPersonId.withTable().eq(personId))
                    .and(Contact_Table.scId.withTable().eq(scId))
                    .and(Contact_Table.yearId.withTable().eq(yearId))
                    .and(PropertyFactory.from(personId).`in`(Message_Table.sourceId, Message_Table.destId))
                    .orderBy(Message_Table.id.withTable(), false)
                    .query(databaseWrapper).let { cursor ->
                        if (cursor == null) return@let
                        while (cursor.moveToNext()) {
                            // Column positions follow the select list above: 0 personId, 1 name, 2
                            // scId, 3 image, 4 ownerPersonId, 5 yearId, 6 canMessage, 7 className;
                            // the unread count falls back to 0 for a contact absent from
                            // contactsTotal.
                            Contact(
                                cursor.getLongOrDefault(0),
                                cursor.getIntOrDefault(5),
                                cursor.getStringOrDefault(1),
                                cursor.getStringOrDefault(3),
                                cursor.getLongOrDefault(4),
                                cursor.getBooleanOrDefault(6),
                                cursor.getStringOrDefault(7),
                                contactsTotal.get(cursor.getLongOrDefault(0), 0)
                            ).also { contact ->
                                contact.scId = cursor.getStringOrDefault(2)
                                contacts.add(contact)
                            }
                        }
                    }


                // The first post exposes the list before the per-contact preview queries below
                // have run; the second post later delivers the same objects with previews filled.
                centerContacts.postValue(contacts)
                filteredCenterContacts.postValue(contacts)

                // One query per contact picks the single newest message (highest id) whose sender
                // or receiver is the owner and whose sender or receiver is the contact, within the
                // same school and year.
                contacts.forEach { contact ->
                    SQLite.select(
                        Message_Table.text,
                        Message_Table.sourceId,
                        Message_Table.attachment_id,
                        Message_Table.attachment_scId
                    )
                        .from(Message::class.java)
                        .where(
                            OperatorGroup.clause().and(
                                OperatorGroup.clause().or(Message_Table.destId.eq(personId)).or(Message_Table.sourceId.eq(personId))
                            )
                        )
                        .and(
                            OperatorGroup.clause().or(
                                OperatorGroup.clause().or(Message_Table.destId.eq(contact.personId)).or(Message_Table.sourceId.eq(contact.personId))
                            )
                        )
                        .and(BaseModel.scIdOp.eq(scId))
                        .and(Message_Table.yearId.eq(yearId))
                        .orderBy(Message_Table.id.desc())
                        .querySingle(databaseWrapper)?.let {
                            var finalText = it.text

                            // Attachment messages show a fixed Arabic label for the file type
                            // instead of their text; an unrecognised type keeps the original text.
                            if (it.attachment != null) when (it.attachment?.fileType) {
                                FileType.IMAGE -> finalText = "(ملف صورة)"
                                FileType.AUDIO -> finalText = "(رسالة صوتية)"
                                FileType.VIDEO -> finalText = "(ملف فديو)"
                                FileType.FILE -> finalText = "(ملف)"
                                else -> doNothing()
                            }
                            // Messages sent by the owner get a prefix, so an image the owner sent
                            // previews as "انت: (ملف صورة)".
                            if(it.sourceId == personId) finalText = "انت: $finalText"

                            // The preview is a new, unsaved Message holding only scope and text;
                            // contacts with no matching message keep whatever lastMessage they
                            // already had.
                            contact.lastMessage = Message().apply {
                                this.scId = scId
                                ownerPersonId = personId
                                text = finalText
                            }
                        }
                }



                centerContacts.postValue(contacts)
                filteredCenterContacts.postValue(contacts)
                return ListResponse(contacts)
            }
    }

}
