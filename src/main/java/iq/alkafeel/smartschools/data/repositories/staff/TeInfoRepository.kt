/*
 * Keeps a staff member's local database in step with the server's info response and with their
 * profile edits. The main path is getInfo, which fetches a SingleResponse<TeInfoResponse>,
 * followed by saveInfo. saveInfo checks the status, adjusts topic subscriptions, then runs a fixed
 * chain of private helpers that each replace or upsert one slice of data, and it finishes by
 * applying the server's deleted ids. Most rows are scoped by scId and a tpy id, and the Tpy row's
 * mDate is shared state: messages and notifications are marked seen while it is null, and
 * saveMDate stores the new timestamp afterwards. The remaining methods pair a suspend remote call
 * with a local writer that changes the Session's person, and most database methods work on a
 * DatabaseWrapper passed in by the caller.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import androidx.core.database.getLongOrNull
import androidx.lifecycle.MutableLiveData

import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat_Table
import iq.alkafeel.smartschools.data.local.entities.general.Article_Table
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat_Table
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument_Table
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Recipient
import iq.alkafeel.smartschools.data.local.entities.general.Recipient_Table
import iq.alkafeel.smartschools.data.local.entities.general.Sender
import iq.alkafeel.smartschools.data.local.entities.general.Sender_Table
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureConnectItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage360
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage360_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageConnect
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageConnect_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageDraw
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageDraw_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePagePoll
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePagePoll_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePollItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePollItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureConnectItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecture_Table
import iq.alkafeel.smartschools.data.local.utils.isTopicUsed
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.response.PagedListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeInfoResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination_Table
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.domain.DeletedModelType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.RefreshProfileImage
import iq.alkafeel.smartschools.utils.TeClassType
import iq.alkafeel.smartschools.utils.date.toLocalDate
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.tryCatch

import javax.inject.Inject

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

/**
 * Session is shared mutable state: methods here read the current person, school and tpy from it
 * and also write to it (mDate, location, image), so its objects change alongside the database
 * rows.
 */
class TeInfoRepository @Inject constructor(val remote: StaffRemote,
                                           val appExecutors: AppExecutors,
                                           val schoolsApp: SchoolsApp,
                                           val appRemote: AppRemote,
                                           private val session: Session
) : BaseRepository() {

    /**
     * Applies edited profile fields to the given person and writes them with update, which changes
     * an existing row rather than inserting one.
     */
    fun updateInfo(person:Person,birthdate:String, phone:String
                   , address:String, gender: Constant.GenderType,
                   databaseWrapper: DatabaseWrapper){

        // toLocalDate gives null when the string cannot be turned into a date, and in that case
        // the stored birthDate is kept instead of being cleared.
        var date = birthdate.toLocalDate()
        if (date != null)
            person.birthDate = date
        person.phone = phone
        person.address = address
        person.gender = gender

        // Editing the profile always marks the person active, whatever the flag held before.
        person.active = true
        // The image file is stamped with the current school's scId so it is scoped like the other
        // rows; a null imageUrl is skipped by the safe call.
        person.imageUrl?.scId = session.school.scId

        // Nothing is sent to the server here; the matching remote call is updateTeacherInfo.
        person.update(databaseWrapper)
    }


    /**
     * Passes mDate straight through to the remote call; the returned response is meant for
     * saveInfo.
     */
    suspend fun getInfo(mDate:String): SingleResponse<TeInfoResponse> {
        return remote.getInfo(mDate)
    }

    /**
     * Returns LiveData at once and fills it later from a background query: false when the
     * session's tpy is the newest Tpy row for this person and school, true when it is not.
     */
    fun checkIsArchive(): MutableLiveData<Boolean> {
        val data=MutableLiveData<Boolean>()

            // The query runs inside dbAsync, so postValue is used because the value is set off the
            // main thread.
            dbAsync {wrapper->
                tryCatch {
                    // Selects only MAX(id) over this person's Tpy rows in the current school, so a
                    // single column 0 is read below.
                    val cursor = SQLite.select(Method.max(Tpy_Table.id)).from(Tpy::class.java)
                            .where(Tpy_Table.person_id.eq(session.person.id))
                            .and(Tpy_Table.scId.eq(session.school.scId))
                            .query(wrapper)

                    // With no cursor, no row, or a null max (no matching Tpy rows), nothing is
                    // posted and observers get no value at all.
                    if (cursor != null && cursor.moveToFirst()){
                        cursor.getLongOrNull(0)?.let {tId->
                            val tpy = session.tpy
                            // Example: stored ids 4 and 9 for the person; a session tpy with id 9
                            // posts false, one with id 4 posts true, and a null session tpy also
                            // posts true.
                            if (tpy != null && tpy.id == tId) {
                                data.postValue(false)
                            } else {
                                data.postValue(true)
                            }
                        }
                    }
                }
            }

        // The returned object is empty when handed back; its value arrives only after the async
        // query finishes.
        return data
    }


    /**
     * Writes one info response into the local database for the given school and tpy: topic
     * subscriptions first, then each data slice, then deletions. The tpy row must already exist,
     * or nothing is written.
     */
    fun saveInfo(info: SingleResponse<TeInfoResponse>, scId:String, personId:Long
                 , personName:String, tpyId:Long, yearId:Int, databaseWrapper: DatabaseWrapper){
        // Loads the stored Tpy by tpyId; it supplies tpy.person.id for topic calls and tpy.mDate,
        // read before saveMDate changes it.
        val tpy = SQLite.select().from(Tpy::class.java).where(Tpy_Table.id.eq(tpyId))
                .and(Spy_Table.scId.eq(scId)).querySingle(databaseWrapper)

        // Both a stored tpy and a status accepted by handleStatus are needed; otherwise the whole
        // response is ignored, including the status-based unsubscribes.
        if (tpy != null && PagedListResponse.handleStatus(info.status)){

            // The status code decides which topic subscriptions to drop before any data is saved;
            // OK keeps them all.
            when (info.status.statusCode) {
                Constant.StatusCode.OK -> doNothing()

                // For OFFLINE and DISABLED, personState picks the scope: a state whose value is at
                // or above NO_SEND's value drops only this person's topics, and any lower state
                // drops every topic of the school.
                Constant.StatusCode.OFFLINE, Constant.StatusCode.DISABLED -> {
                    if (info.status.personState.value >= Constant.StatusCode.NO_SEND.value){
                        Topic.unSubscribeFromMyTopics(tpy.person.id,scId)
                    }else{
                        Topic.unSubscribeAllTopics(scId)
                    }
                }

                // For NO_SEND, only a personState of exactly NO_SEND keeps the narrower
                // unsubscribe; any other personState drops every topic of the school, and any
                // other status code drops only this person's topics.
                Constant.StatusCode.NO_SEND -> {
                    if (info.status.personState == Constant.StatusCode.NO_SEND)
                        Topic.unSubscribeFromMyTopics(tpy.person.id,scId)
                    else
                        Topic.unSubscribeAllTopics(scId)
                }
                else -> Topic.unSubscribeFromMyTopics(tpy.person.id,scId)
            }



            // A null item skips every helper below. Messages and notifications are saved before
            // saveMDate, so their seen rule checks the mDate that was stored before this response.
            info.item?.let {item ->
                saveNotificationDestinations(scId,tpyId,item,databaseWrapper)
                saveContact(scId,personId,item,databaseWrapper)
                saveMessages(scId,personId,item,tpy,databaseWrapper)
                saveNotifications(scId,tpy,item,databaseWrapper,personName)
                saveTopics(scId,tpyId,item,personId,yearId,databaseWrapper)
                saveMDate(scId,tpyId,item,databaseWrapper)
                saveTimetable(scId,tpyId,item,databaseWrapper)
                saveMonthlyTimetable(scId,tpyId,item,databaseWrapper)

                // These three all write TeClass or course rows for the tpy;
                // saveTeachingClassesCourses deletes TEACHING_CLASS rows, so it runs after
                // saveTimetable and removes any such rows present by then before writing its own
                // list.
                saveSupervisedClasses(scId,tpyId,item,databaseWrapper)
                saveTeachingClassesCourses(scId,tpyId,item,databaseWrapper)
                saveCourses(scId,tpyId,item,databaseWrapper)

                saveTeacherSetting(scId,tpyId,item,databaseWrapper)
                saveTeacherDriver(scId,tpyId,item,databaseWrapper)

                // Deletions come last, so an id the server lists as deleted is removed even if an
                // earlier helper just saved it.
                deletedIds(scId,item,databaseWrapper)
            }

        }

    }


    /**
     * Replaces every notification destination of this tpy in the school with the response's list.
     */
    private fun saveNotificationDestinations(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // The delete runs even when the response list is null, so a missing list leaves no
        // destinations stored for this tpy.
        SQLite.delete().from(TeNotificationDestination::class.java)
                .where(TeNotificationDestination_Table.tpyId.eq(tpyId))
                .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

        // Each destination is stamped with tpyId and scId before saving, so the delete above finds
        // it on the next sync.
        info.teNotificationDestinations?.let { cList ->
            cList.forEach { c ->
                c.tpyId = tpyId
                c.scId = scId
                c.save(databaseWrapper)
            }
        }
    }


    /**
     * Replaces the contacts owned by personId in this school with the response's contacts.
     */
    private fun saveContact(scId:String,personId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // As with destinations, the delete is not guarded by the null check, so a null contacts
        // list clears the person's contacts.
        SQLite.delete().from(Contact::class.java).where(Contact_Table.ownerPersonId.eq(personId))
                .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

        info.contacts?.let { cList ->
            cList.forEach { c ->
                c.ownerPersonId = personId
                c.scId = scId

                // The contact's last message gets the same school and owner stamps, so it is
                // scoped like messages written by saveMessages.
                c.lastMessage?.scId =scId
                c.lastMessage?.ownerPersonId=personId
                c.save(databaseWrapper)
            }
        }
    }

    /**
     * Upserts messages one by one with no bulk delete: flagged messages are removed, known ones
     * get selected columns updated, new ones are inserted.
     */
    private fun saveMessages(scId:String,personId: Long, info: TeInfoResponse, tpy: Tpy, databaseWrapper: DatabaseWrapper) {
        info.messages?.let { cList ->
            cList.forEach { c ->
                c.ownerPersonId = personId
                c.scId = scId

                // An attachment, when present, is stamped with the school id like its message.
                c.attachment?.scId = scId

                // A null mDate on the stored tpy means no earlier sync, so messages arriving then
                // start as seen.
                if (tpy.mDate == null) c.isSeen = true

                // The server marks removals with isDeleted; such messages are deleted locally
                // instead of being stored.
                if (c.isDeleted){
                    c.delete()
                }else{
                    // exists decides between update and insert, by the model's key as the library
                    // defines it.
                    if (c.exists()){

                        // The update sets only text, updatedAt, destId, sourceId, name and yearId,
                        // filtered by id, owner and school, so a message already stored keeps its
                        // local seen state.
                        SQLite.update(Message::class.java)
                                .set(Message_Table.text.eq(c.text)
                                        ,Message_Table.updatedAt.eq(c.updatedAt)
                                        ,Message_Table.destId.eq(c.destId)
                                        ,Message_Table.sourceId.eq(c.sourceId)
                                        ,Message_Table.name.eq(c.name)
                                        ,Message_Table.yearId.eq(c.yearId))
                                .where(Message_Table.id.eq(c.id))
                                .and(Message_Table.ownerPersonId.eq(c.ownerPersonId))
                                .and(BaseModel.scIdOp.eq(scId))
                                .execute(databaseWrapper)

                    }else
                        c.save(databaseWrapper)

                }

            }
        }



    }


    /**
     * Inserts a new incoming notification or refreshes an existing one together with its sender
     * and recipients, each update filtered by id and scId.
     */
    private fun updateDBNotification(tpy: Tpy, wrapper: DatabaseWrapper, scId: String?=null, c: TeIncomingNotification) {
        // Same first-sync rule as messages: with no mDate stored, the notification is marked seen.
        // The update branch below does not set the seen column, so this only affects inserts.
        if (tpy.mDate == null) c.seen = true

        // A notification not yet stored is saved whole, with whatever related models its save
        // writes.
        if (!c.exists()){
            c.save(wrapper)
        }
        else{


            // For a stored notification, content, timing, deletion and trim fields plus imageCount
            // are overwritten from the server copy, and the local seen value is kept.
            SQLite.update(TeIncomingNotification::class.java)
                    .set(TeIncomingNotification_Table.title.eq(c.title)
                            ,TeIncomingNotification_Table.message.eq(c.message)
                            ,TeIncomingNotification_Table.topicId.eq(c.topicId)
                            ,TeIncomingNotification_Table.yearId.eq(c.yearId)
                            ,TeIncomingNotification_Table.createdAt.eq(c.createdAt)
                            ,TeIncomingNotification_Table.updatedAt.eq(c.updatedAt)
                            ,TeIncomingNotification_Table.isDeleted.eq(c.isDeleted)
                            ,TeIncomingNotification_Table.trimmed.eq(c.trimmed)
                            ,TeIncomingNotification_Table.imageCount.eq(c.imageCount))
                    .where(TeIncomingNotification_Table.id.eq(c.id))
                    .and(BaseModel.scIdOp.eq(scId))
                    .execute(wrapper)



            // The sender row is matched by the sender's own id, not the notification's id, and
            // gets its person, name, year and timestamps refreshed.
            SQLite.update(Sender::class.java)
                    .set(Sender_Table.personId.eq(c.sender.personId)
                            ,Sender_Table.fullName.eq(c.sender.fullName)
                            ,Sender_Table.yearId.eq(c.sender.yearId)
                            ,Sender_Table.createdAt.eq(c.sender.createdAt)
                            ,Sender_Table.updatedAt.eq(c.sender.updatedAt))
                    .where(Sender_Table.id.eq(c.sender.id))
                    .and(BaseModel.scIdOp.eq(scId))
                    .execute(wrapper)

            // Each recipient row is updated by its id; only name, topic and fullTitle change.
            c.recipients.forEach{r->
                SQLite.update(Recipient::class.java)
                        .set(Recipient_Table.name.eq(r.name)
                                ,Recipient_Table.topic.eq(r.topic)
                                ,Recipient_Table.fullTitle.eq(r.fullTitle))
                        .where(Recipient_Table.id.eq(r.id))
                        .and(BaseModel.scIdOp.eq(scId))
                        .execute(wrapper)
            }
        }
    }

    /**
     * Applies the incoming notifications list: deleted ones are removed through deleteWrapper,
     * others are upserted through wrapper and their files saved through deleteWrapper.
     */
    private fun updateDBIncomingNotification(info: TeInfoResponse,tpy: Tpy,scId:String, wrapper: DatabaseWrapper, deleteWrapper:DatabaseWrapper) {
        info.incomingNotifications?.let { cList ->
            cList.forEach { c ->
                c.tpyId = tpy.id
                c.scId=scId

                // Server-side deletions arrive as entries with isDeleted set, so no separate
                // delete list is needed for these.
                if (c.isDeleted)
                    c.delete(deleteWrapper)
                else {
                    updateDBNotification(tpy, wrapper, scId, c)
                    // Files are saved after the notification and only get scId stamped here.
                    c.files.forEach { cf ->
                        cf.scId=scId
                        cf.save(deleteWrapper)
                    }
                }
            }
        }
    }

    /**
     * Applies the outgoing notifications list with tpyId and scId stamped; deleted entries are
     * removed, others saved with their files.
     */
    private fun updateDBOutcomeNotification(info: TeInfoResponse,tpy: Tpy,scId:String, wrapper: DatabaseWrapper) {

        info.outcomeNotifications?.let { cList ->
            cList.forEach { c ->
                c.tpyId = tpy.id
                c.scId=scId


                if (c.isDeleted)
                    c.delete(wrapper)
                else{
                    c.save(wrapper)
                    // orEmpty lets a notification with a null file list pass without error.
                    c.files.orEmpty().forEach { cf ->
                        cf.scId=scId
                        cf.save(wrapper)
                    }
                }
            }
        }

    }
    /**
     * Runs incoming then outgoing notifications, both on the same wrapper; personName is not used
     * in this method.
     */
    private fun saveNotifications(scId:String,tpy: Tpy, info: TeInfoResponse, databaseWrapper: DatabaseWrapper,personName:String) {

        updateDBIncomingNotification(info,tpy,scId, databaseWrapper,databaseWrapper)
        updateDBOutcomeNotification(info,tpy,scId, databaseWrapper)

    }

    /**
     * Syncs topics owned by personId in this school. A null topic list leaves topics untouched.
     * otherPersonsTopics holds equal topics owned by other persons in the school, and myTopics
     * holds this person's stored topics. Comparisons use Topic equality through contains.
     */
    private fun saveTopics(scId:String,tpyId: Long, info: TeInfoResponse, personId: Long, yearId: Int, databaseWrapper: DatabaseWrapper) {

        // A null topic list skips the whole sync, so stored topics and subscriptions stay as they
        // are.
        info.topics?.let { cListTopics ->
            val otherPersonsTopics = SQLite.select().from(Topic::class.java)
                    .where(Topic_Table.personId.notEq(personId))
                    .and(BaseModel.scIdOp.eq(scId)).queryList(databaseWrapper)

            val myTopics = SQLite.select().from(Topic::class.java)
                    .where(Topic_Table.personId.eq(personId))
                    .and(BaseModel.scIdOp.eq(scId)).queryList(databaseWrapper)


            // Pass one removes stored topics missing from the response. Example: stored {A, B} and
            // response {B, C} removes A.
            myTopics.forEach {storedTopic->

                if ( (info.topics==null || !info.topics.contains(storedTopic))){
                    // A removed topic is unsubscribed only when no other person in the school
                    // holds an equal topic and isTopicUsed reports it unused; the row is deleted
                    // either way.
                    if (!otherPersonsTopics.contains(storedTopic) && !isTopicUsed(storedTopic.id,scId,personId))
                        storedTopic.unsubscribe(SchoolsApp.instance)
                    storedTopic.delete(databaseWrapper)
                }
            }

            // Pass two saves each response topic; in the example, C is subscribed because myTopics
            // lacks it, while B is saved without a new subscription.
            cListTopics.forEach { c ->
                try {
                    // The subscribe check uses myTopics as loaded before pass one, and any
                    // exception in one topic is printed and the loop goes on to the next.
                    if (!myTopics.contains(c)) c.subscribe(SchoolsApp.instance)
                    c.personId = personId
                    c.yearId = yearId
                    c.scId = scId
                    c.save(databaseWrapper)
                } catch (ex: Exception) { ex.printStackTrace() }
            }
        }




    }

    /**
     * Stores the server timestamp as the tpy's mDate in both the session and the database, keeping
     * the two in step.
     */
    private fun saveMDate(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // A null timestamp leaves mDate unchanged, so the next first-sync checks still see the old
        // value.
        if (info.timestamp != null) {
            // The safe call does nothing when the session has no tpy; the database update below
            // still runs.
            session.tpy?.mDate = info.timestamp

            SQLite.update(Tpy::class.java).set(Tpy_Table.mDate.eq(info.timestamp))
                    .where(BaseModel.scIdOp.eq(scId)).and(Tpy_Table.id.eq(tpyId))
                    .execute(databaseWrapper)
        }


    }

    /**
     * Replaces this tpy's timetable in the school; a null list keeps the stored rows and an empty
     * list clears them.
     */
    private fun saveTimetable(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // The delete sits inside let, unlike contacts, so it only happens when the server sent a
        // timetable.
        info.timetable?.let { cList ->

            SQLite.delete().from(TeTimeTableItem::class.java)
                    .where(TeTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

            // Every item is stamped with tpyId and scId; its class and course are stamped too, and
            // those are dereferenced without null checks.
            cList.forEach { c ->
                c.tpyId = tpyId
                c.scId =scId

                // Classes reached through the timetable are tagged as teaching classes, the type
                // saveTeachingClassesCourses later deletes by.
                c.teClass.scId=scId
                c.teClass.tpyId=tpyId
                c.teClass.type= TeClassType.TEACHING_CLASS

                c.course.scId=scId
                c.course.tpyId=tpyId

                c.save(databaseWrapper)
            }
        }


    }

    /**
     * Same replace pattern as saveTimetable for monthly items, scoped by tpyId and scId; a null
     * list keeps them.
     */
    private fun saveMonthlyTimetable(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        info.teMonthlyTimeTableItems?.let { cList ->

            SQLite.delete().from(TeMonthlyTimeTableItem::class.java)
                    .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpyId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

            cList.forEach { c ->
                c.tpyId = tpyId
                c.scId =scId
                c.save(databaseWrapper)
            }
        }


    }

    /**
     * Replaces this tpy's supervised classes when the list is present.
     */
    private fun saveSupervisedClasses(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // The delete is limited to SUPERVISED_CLASS rows, so teaching classes of the same tpy in
        // the TeClass table are left alone.
        info.supervisedClasses?.let { cList ->
            SQLite.delete().from(TeClass::class.java)
                    .where(TeClass_Table.tpyId.eq(tpyId))
                    .and(TeClass_Table.type.eq(TeClassType.SUPERVISED_CLASS))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)


            cList.forEach { c ->
                c.tpyId = tpyId
                c.scId =scId
                c.stage?.scId =scId
                c.stage?.tpyId =tpyId

                // Setting the type keeps these rows inside the scope of the delete above on the
                // next sync.
                c.type = TeClassType.SUPERVISED_CLASS

                c.save(databaseWrapper)

            }
        }
    }

    /**
     * Replaces this tpy's teaching classes with those nested in the teaching classes-courses list.
     */
    private fun saveTeachingClassesCourses(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // Deletes only TEACHING_CLASS rows for this tpy and school, so supervised classes survive.
        info.teachingClassesCourses?.let { cList ->

            SQLite.delete().from(TeClass::class.java)
                    .where(TeClass_Table.tpyId.eq(tpyId))
                    .and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

            // Entries with a null teachingClass are skipped by the safe calls; only the class,
            // with its stage stamped, is saved from each entry.
            cList.forEach { c ->
                c.teachingClass?.tpyId = tpyId
                c.teachingClass?.scId = scId
                c.teachingClass?.stage?.scId = scId
                c.teachingClass?.stage?.tpyId=tpyId

                c.teachingClass?.type = TeClassType.TEACHING_CLASS

                c.teachingClass?.save(databaseWrapper)

            }
        }
    }

    /**
     * Replaces this tpy's courses in the school when the list is present; a null list keeps the
     * stored courses.
     */
    private fun saveCourses(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // Rows are removed with TeCourse_Table.scId directly rather than the shared
        // BaseModel.scIdOp used by the other helpers.
        info.teachingCourses?.let { cList ->

            SQLite.delete().from(TeCourse::class.java)
                    .where(TeCourse_Table.tpyId.eq(tpyId))
                    .and(TeCourse_Table.scId.eq(scId)).execute(databaseWrapper)

            cList.forEach { c ->
                c.scId = scId
                c.id = c.id
                c.tpyId = tpyId

                // The nested classes are stamped with school, tpy and TEACHING_CLASS before the
                // course is saved; this loop itself writes nothing.
                c.classes.forEach { cc ->
                    cc.scId = scId
                    cc.tpyId = tpyId
                    cc.type = TeClassType.TEACHING_CLASS

                    cc.stage?.scId = scId
                    cc.stage?.tpyId=tpyId
                }

                c.save(databaseWrapper)
            }
        }
    }


    /**
     * Keeps at most the one setting from the response for this tpy: old rows are deleted, then it
     * is saved. A null setting keeps what is stored.
     */
    private fun saveTeacherSetting(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // The delete happens only when a setting arrived, so a missing setting never clears the
        // stored one.
        info.teSetting?.let { c ->
            SQLite.delete().from(TeSetting::class.java)
                    .where(TeSetting_Table.tpyId.eq(tpyId)).and(TeSetting_Table.scId.eq(scId))
                    .execute(databaseWrapper)

            c.scId = scId
            c.tpyId = tpyId
            c.save(databaseWrapper)
        }
    }

    /**
     * Saves the response's driver for this tpy, or when the response has none, deletes the stored
     * driver rows that match this tpyId.
     */
    private fun saveTeacherDriver(scId:String,tpyId: Long, info: TeInfoResponse, databaseWrapper: DatabaseWrapper) {
        // The elvis branch runs only when info.driver is null, because the let block returns the
        // Unit result of save.
        info.driver?.let { c ->
            c.tpyId = tpyId
            c.scId = scId
            // The driver's id is forced to tpyId, matching the tpyId column that getDriver filters
            // on.
            c.id = tpyId
            c.imageUrl?.scId=scId
            c.save(databaseWrapper)
        }?: SQLite.delete().from(TeDriver::class.java)
                .where(TeDriver_Table.tpyId.eq(tpyId))
                .execute(databaseWrapper)
    }



    /**
     * Applies the server's list of deleted records, choosing the tables to clear from each entry's
     * type and matching the entry's deletedId within this school.
     */
    private fun deletedIds(scId:String,info:TeInfoResponse,databaseWrapper: DatabaseWrapper){
        // A null list does nothing; entries run in order and each can touch several tables.
        info.deletedIds?.let { dIds ->
          dIds.forEach { dl ->
            when (dl.type) {
//Lecture
                DeletedModelType.Lecture -> {SQLite.delete().from(TeLecture::class.java)
                        .where(StLecture_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                        .execute(databaseWrapper)
                    // After the lecture row, rows keyed by the same lectureId are cleared from the
                    // page, item, poll, question and slide tables, then the class and student join
                    // rows.
                    SQLite.delete().from(TeLectureBlankItem::class.java)
                            .where(StLectureBlankItem_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLectureConnectItem::class.java)
                            .where(StLectureConnectItem_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePage::class.java)
                            .where(StLecturePage_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePage360::class.java)
                            .where(TeLecturePage360_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageBlanks::class.java)
                            .where(TeLecturePageBlanks_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageConnect::class.java)
                            .where(TeLecturePageConnect_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageDraw::class.java)
                            .where(TeLecturePageDraw_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageFile::class.java)
                            .where(TeLecturePageFile_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageLink::class.java)
                            .where(TeLecturePageLink_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePagePoll::class.java)
                            .where(TeLecturePagePoll_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageQuestion::class.java)
                            .where(TeLecturePageQuestion_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageSlide::class.java)
                            .where(TeLecturePageSlide_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePageYoutube::class.java)
                            .where(TeLecturePageYoutube_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLecturePollItem::class.java)
                            .where(TeLecturePollItem_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLectureQuestionChoice::class.java)
                            .where(TeLectureQuestionChoice_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeLectureSlideItem::class.java)
                            .where(TeLectureSlideItem_Table.lectureId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    // Join tables use their own teLecture_id and teLecture_scId columns instead of
                    // lectureId and BaseModel.scIdOp.
                    SQLite.delete().from(TeLecture_TeClass::class.java)
                        .where(TeLecture_TeClass_Table.teLecture_id.eq(dl.deletedId)).and(TeLecture_TeClass_Table.teLecture_scId.eq(scId))
                        .execute(databaseWrapper)
                    SQLite.delete().from(TeLecture_TeStudent::class.java)
                        .where(TeLecture_TeStudent_Table.teLecture_id.eq(dl.deletedId)).and(TeLecture_TeClass_Table.teLecture_scId.eq(scId))
                        .execute(databaseWrapper)
                }

//Homeworks
                DeletedModelType.Homework -> {
                    // A deleted homework also removes its answers by hwId and its class and
                    // student join rows.
                    SQLite.delete().from(TeHomework::class.java)
                            .where(TeHomework_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeHomeworkAnswer::class.java)
                            .where(TeHomeworkAnswer_Table.hwId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeHomework_TeClass::class.java)
                        .where(TeHomework_TeClass_Table.teHomework_id.eq(dl.deletedId)).and(TeHomework_TeStudent_Table.teHomework_scId.eq(scId))
                        .execute(databaseWrapper)
                    SQLite.delete().from(TeHomework_TeStudent::class.java)
                        .where(TeHomework_TeStudent_Table.teHomework_id.eq(dl.deletedId)).and(TeHomework_TeStudent_Table.teHomework_scId.eq(scId))
                        .execute(databaseWrapper)
                }

//Quiz
                DeletedModelType.Quiz -> {
                    // A deleted quiz removes the quiz, then rows keyed by quizId across answer,
                    // choice, question, spy answer and spy result tables, then its join rows.
                    SQLite.delete().from(TeQuiz::class.java)
                            .where(TeQuiz_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuizAnswer::class.java)
                            .where(TeQuizAnswer_Table.quizId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuizChoice::class.java)
                            .where(TeQuizChoice_Table.quizId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuizQuestion::class.java)
                            .where(TeQuizQuestion_Table.quizId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuizSpyAnswer::class.java)
                            .where(TeQuizSpyAnswer_Table.quizId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuizSpyResult::class.java)
                            .where(TeQuizSpyResult_Table.quizId.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuiz_TeClass::class.java)
                            .where(TeQuiz_TeClass_Table.teQuiz_id.eq(dl.deletedId)).and(TeQuiz_TeClass_Table.teQuiz_scId.eq(scId))
                            .execute(databaseWrapper)
                    SQLite.delete().from(TeQuiz_TeStudent::class.java)
                            .where(TeQuiz_TeStudent_Table.teQuiz_id.eq(dl.deletedId)).and(TeQuiz_TeStudent_Table.teQuiz_scId.eq(scId))
                            .execute(databaseWrapper)
                }

//Notifications
                DeletedModelType.Notification -> {
                    // The entry does not say whether the notification was received or sent, so the
                    // id is deleted from both the incoming and the sent tables.
                    SQLite.delete().from(TeIncomingNotification::class.java)
                            .where(TeIncomingNotification_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)

                    SQLite.delete().from(TeSentNotification::class.java)
                            .where(TeSentNotification_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }

//Attendance
                DeletedModelType.Attendance -> {
                    // Attendance entries remove one TeAttendanceItem by id.
                    SQLite.delete().from(TeAttendanceItem::class.java)
                            .where(TeAttendanceItem_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }

                // These types are matched with an empty block, so such entries touch no table
                // here.
                DeletedModelType.Marks, DeletedModelType.StudentsBehavior,
                DeletedModelType.StudentsRating, DeletedModelType.Calendar -> {}

//Other
                DeletedModelType.DailyWisdom -> {
                    // The remaining types each delete one row by id and scId from a single table:
                    // wisdom, article category, article, library category, library document,
                    // monthly or weekly timetable item.
                    SQLite.delete().from(Wisdom::class.java)
                            .where(Wisdom_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }
                // Only the category row is removed; this method does not touch Article rows of
                // that category.
                DeletedModelType.ContentsCategories -> {
                    SQLite.delete().from(ArticleCat::class.java)
                            .where(ArticleCat_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }

                DeletedModelType.Contents -> {
                    SQLite.delete().from(Article::class.java)
                            .where(Article_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }

                DeletedModelType.BooksCategories -> {
                    SQLite.delete().from(LibraryCat::class.java)
                            .where(LibraryCat_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }

                DeletedModelType.Book -> {
                    SQLite.delete().from(LibraryDocument::class.java)
                            .where(LibraryDocument_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }

                // Monthly timetable items can also be removed by id here, besides the full replace
                // in saveMonthlyTimetable.
                DeletedModelType.MonthlyTimetable -> {
                    SQLite.delete().from(TeMonthlyTimeTableItem::class.java)
                            .where(TeMonthlyTimeTableItem_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }

                // A Timetable entry removes one TeTimeTableItem; because this runs after
                // saveTimetable, it also removes an item saved in the same pass.
                DeletedModelType.Timetable -> {
                    SQLite.delete().from(TeTimeTableItem::class.java)
                            .where(TeTimeTableItem_Table.id.eq(dl.deletedId)).and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                }
            }
        }

        }
    }


    /**
     * Counts unseen messages addressed to this person in their own copy for the given school and
     * year; messages they sent to others are not counted.
     */
    fun getUnSeenMessagesCount(scId:String,personId:Long, yearId:Int, databaseWrapper: DatabaseWrapper): Long {
        return SQLite
                .selectCountOf(Message_Table.seen)
                .from(Message::class.java)
                .where(Message_Table.seen.eq(false))
                .and(Message_Table.destId.eq(personId))
                .and(Message_Table.ownerPersonId.eq(personId))
                .and(Message_Table.scId.eq(scId))
                .and(Message_Table.yearId.eq(yearId))
                .longValue(databaseWrapper)
    }


    /**
     * Reads the driver stored for the session's current tpy and school, or null when none is
     * stored.
     */
    fun getDriver(databaseWrapper: DatabaseWrapper):TeDriver?
          = SQLite.select().from(TeDriver::class.java)
              .where(TeDriver_Table.tpyId.eq(session.tpy?.id))
              .and(TeDriver_Table.scId.eq(session.school.scId))
              .querySingle(databaseWrapper)

    /**
     * Sends the coordinates to the server only; saveLocation writes them locally.
     */
    suspend fun updateLocation(latitude: Double, longitude: Double): Response =
        appRemote.updateLocation(latitude, longitude)

    /**
     * Writes the coordinates onto the session's person and saves it, so the in-memory person and
     * its row match.
     */
    fun saveLocation(databaseWrapper: DatabaseWrapper,latitude: Double, longitude: Double){
        session.person.lat=latitude
        session.person.lng=longitude
        session.person.save(databaseWrapper)
    }


    /**
     * Sends the profile edits to the server with gender as an Int; updateInfo applies the same
     * edits locally with a GenderType.
     */
    suspend fun updateTeacherInfo(tpyId: Long, birthdate: String, phone: String,
                                  address: String, gender: Int): Response =
        remote.updateTeacherInfo(tpyId,birthdate, phone, address, gender)


    /**
     * Uploads a new staff image as multipart parts; the returned ModelFile is meant for saveImage.
     */
    suspend fun updateImage(tpyId: MultipartBody.Part, image: MultipartBody.Part): SingleResponse<ModelFile> =
        remote.updateStaffImage(tpyId, image)


    /**
     * Makes the uploaded file the session person's image, stamps it and the person with scId, and
     * updates the row.
     */
    fun saveImage(databaseWrapper: DatabaseWrapper,data:SingleResponse<ModelFile>,scId:String){
        session.person.imageUrl=data.item
        session.person.imageUrl?.scId=scId
        session.person.scId=scId
        session.person.update(databaseWrapper)

        // The event is posted after the database update, so a subscriber reloading the image reads
        // the new value; a null item sets and posts a null image.
        EventBus.getDefault().post(RefreshProfileImage(data.item))
    }


}
