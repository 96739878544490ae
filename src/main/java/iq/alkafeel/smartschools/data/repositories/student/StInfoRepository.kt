/*
 * Synchronises one student's school data between the remote API and the local DBFlow database, and
 * builds the student's home dashboard from the stored rows. The info and infoFromWorker fetches
 * feed saveStudentInfoToDB, which stamps each received entity with the spy and school ids and then
 * upserts, replaces or reconciles its table. It then applies server deletions and finally stores
 * the returned mDate on the session's spy as the cursor for the next sync. getDashboardData reads
 * those rows on a disk executor through a fixed sequence of set* helpers, some of which also mark
 * rows seen, and posts the ordered card list through LiveData. The injected Session supplies the
 * current person, school and spy to nearly every query, so it must be populated before these
 * methods run.
 */
package iq.alkafeel.smartschools.data.repositories.student

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat_Table
import iq.alkafeel.smartschools.data.local.entities.general.Article_Table
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.general.Behavior_Table
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat_Table
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument_Table
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance_Table
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StCourse_Table
import iq.alkafeel.smartschools.data.local.entities.student.StDriver
import iq.alkafeel.smartschools.data.local.entities.student.StDriver_Table
import iq.alkafeel.smartschools.data.local.entities.student.StExam
import iq.alkafeel.smartschools.data.local.entities.student.StExam_Table
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction_Table
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StHomework_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureConnectItem
import iq.alkafeel.smartschools.data.local.entities.student.StLectureConnectItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLectureSlideItem
import iq.alkafeel.smartschools.data.local.entities.student.StLectureSlideItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StLecture_Table
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.data.local.entities.student.StMark_Table
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StNotification_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion_Table
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz_Table
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.local.entities.student.StRating_Table
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem_Table
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem_Table
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.response.DeletedId
import iq.alkafeel.smartschools.data.remote.response.PagedListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StInfo
import iq.alkafeel.smartschools.data.remote.response.student.StInfoResponse
import iq.alkafeel.smartschools.data.remote.response.student.StSetting
import iq.alkafeel.smartschools.data.remote.response.student.StSetting_Table
import iq.alkafeel.smartschools.data.remote.response.student.StTrip
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import iq.alkafeel.smartschools.domain.DeletedModelType
import iq.alkafeel.smartschools.domain.student.StMainViewItem
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.RatingType
import iq.alkafeel.smartschools.utils.RefreshProfileImage
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds
import iq.alkafeel.smartschools.utils.extension.toLocalDate
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.NetworkUtils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs

import okhttp3.MultipartBody

import org.greenrobot.eventbus.EventBus

/**
 * Repository for one logged-in student. The injected Session acts as shared mutable state: methods
 * read the current person, school and spy from it, and several write back to it (the spy's mDate
 * and alert fields, the person's profile and image), so every holder of the same Session sees
 * those changes. Remote calls go through StudentRemote or AppRemote. Database work either takes a
 * caller-supplied DatabaseWrapper or runs through dbAsync or appExecutors.diskIO.
 */
class StInfoRepository @Inject constructor(
    private val remote: StudentRemote,
    private val appExecutors: AppExecutors,
    private val schoolsApp: SchoolsApp,
    private val appRemote: AppRemote,
    private val session: Session
) : BaseRepository() {

    /**
     * count of showed new details and notifications in main view
     */
    private val notReadElementCount = 5

    /**
     * Drawable resource id handed to urgent dashboard cards as their highlight, for example
     * rejected homework, recent attendance, today's notifications and new lectures; cards without
     * urgency pass null or leave the highlight out.
     */
    val importantNewsColor = R.drawable.warning_card_gradient_color

    /**
     * Reports whether the session's selected student record is an archived one. It finds the
     * highest Spy id stored for the current person in the current school, then posts false when
     * that id equals session.spy's id and true otherwise. For example, stored ids 12 and 17 with
     * session.spy.id 12 post true. When no row matches, MAX yields NULL and nothing is posted. A
     * caught exception likewise leaves the LiveData without a value, so observers may never
     * receive one.
     */
    fun checkIsArchive(): MutableLiveData<Boolean> {

        val result = MutableLiveData<Boolean>()

        // The query runs on a DBFlow async transaction, so the LiveData returned below is still
        // empty at the moment of return and is filled later through postValue.
        dbAsync {
            try {
                val spy = SQLite.select(Method.max(Spy_Table.id))
                        .from(Spy::class.java)
                        .where(Spy_Table.person_id.eq(session.person.id))
                        .and(Spy_Table.scId.eq(session.school.scId))
                        .query(it)
                if (spy?.moveToFirst() == true) {
                    val id = if (spy.isNull(0)) null else spy.getLong(0)
                    id?.let {
                        if (session.spy?.id == id)
                            result.postValue(false)
                        else
                            result.postValue(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Suspends on the remote info call for the given spy, passing mDate as the incremental-sync
     * cursor, with null and false as the last two arguments; infoFromWorker instead passes three
     * section names and true. The response is not stored here, so callers must hand it to
     * saveStudentInfoToDB.
     */
    suspend fun info(spyId: Long, mDate: String?): StInfoResponse =
        remote.info(spyId, mDate, null, false)

    /**
     * Persists one info response for spyId in school scId through the caller's wrapper, so when
     * the caller runs it inside a transaction the writes commit or roll back together; the school
     * save, which uses its own dbAsync transaction, is the exception. Nothing is written when data
     * is null, the Spy row for (spyId, scId) is missing, the status is not accepted, or info is
     * null. Each entity list is optional: a null list leaves its table untouched, while an empty
     * list matters for the sections that replace or reconcile, such as contacts, timetable,
     * monthly items and homework.
     */
    fun saveStudentInfoToDB(data: StInfoResponse?, spyId: Long, scId: String, databaseWrapper: DatabaseWrapper, checkResponse: Boolean, session: Session) {
        data?.let { infoData ->
            // stored record of the student selected at log in

            var spy = SQLite.select().from(Spy::class.java)
                .where(Spy_Table.id.eq(spyId))
                .and(Spy_Table.scId.eq(scId))
                .querySingle(databaseWrapper)


            // The person id, year id and class id used below all come from this stored Spy, so
            // without it the whole response is dropped; the Spy row must exist before any sync.
            if (spy == null) return@let

            // handleStatus decides acceptance from the response status, and the flag is written
            // back onto the response object so callers can read it after this method returns.
            val accepted = PagedListResponse.handleStatus(infoData.status)

            infoData.isAccepted = accepted

            // The status drives push-topic cleanup only when checkResponse is true; the worker
            // path passes false, so background syncs never unsubscribe. NO_SEND removes only this
            // person's topics when the person state is also NO_SEND, and every topic of the school
            // otherwise. OK does nothing. OFFLINE and DISABLED compare the person state's numeric
            // value with NO_SEND's: at or above it this person's topics go, below it all school
            // topics go. Any other code removes this person's topics. This runs before the
            // acceptance check, so it also applies to rejected responses.
            if (checkResponse)
                when (infoData.status.statusCode) {
                    Constant.StatusCode.NO_SEND -> {
                        if (infoData.status.personState == Constant.StatusCode.NO_SEND)
                            Topic.unSubscribeFromMyTopics(spy.person.id, scId)
                        else
                            Topic.unSubscribeAllTopics(scId)
                    }
                    Constant.StatusCode.OK -> {
                    }
                    Constant.StatusCode.OFFLINE,
                    Constant.StatusCode.DISABLED -> {
                        if (infoData.status.personState.value >= Constant.StatusCode.NO_SEND.value)
                            Topic.unSubscribeFromMyTopics(spy.person.id, scId)
                        else
                            Topic.unSubscribeAllTopics(scId)
                    }
                    else -> {
                        Topic.unSubscribeFromMyTopics(spy.person.id, scId)
                    }
                }

            val info = infoData.info
            // Everything after this point needs an accepted status and a non-null info body; a
            // rejected response has still had its topic side effects above.
            if (!accepted || info == null) return@let

            // save trip
            info.trip?.spyId = spyId
            info.trip?.scId = scId


            session.school = session.school
            // The school row is written on a separate asynchronous transaction rather than through
            // databaseWrapper, so it may commit after, and independently of, the rest of this
            // method's writes.
            dbAsync { wrapper ->
                if (session.school.exists()) session.school.update(wrapper)
                else session.school.save(wrapper)
            }


            // save ratings
            info.ratings?.also { ratings ->
                for (item in ratings) {
                    item.spyId = spyId
                    item.scId = scId
                    item.course?.spyId = spyId
                    item.course?.scId = scId
                    // A known rating has only its rating value and createdAt rewritten, matched by
                    // id within the school, so other stored columns such as the seen flag that
                    // setRating sets survive a resync. An unknown id is inserted with the stamped
                    // spy and school ids, and its nested course is stamped as well.
                    if (item.exists(databaseWrapper)) SQLite.update(StRating::class.java).set(StRating_Table.rating.eq(item.rating), StRating_Table.createdAt.eq(item.createdAt)).where(StRating_Table.id.eq(item.id)).and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
                    else item.insert(databaseWrapper)
                }
            }

            // save behaviors
            info.behaviors?.also { ratings ->
                for (item in ratings) {
                    item.spyId = spyId
                    item.scId = scId
                    // Behaviours follow the same pattern as ratings: a known row is refreshed by
                    // an update statement instead of save, so columns outside the set clause keep
                    // their stored values, and an unknown row is inserted.
                    if (item.exists(databaseWrapper)) SQLite.update(Behavior::class.java).set(Behavior_Table.behavior.eq(item.behavior), StRating_Table.createdAt.eq(item.createdAt)).where(StRating_Table.id.eq(item.id)).and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
                    else item.insert(databaseWrapper)
                }
            }

            // save fee transactions
            info.feeTransactions?.also { transactions ->
                for (item in transactions) {
                    item.spyId = spyId
                    item.scId = scId
                    // Fee transactions are upserted with save, which in DBFlow inserts or updates
                    // by primary key. This method never removes them, so getFee and
                    // getPayingFeeSum cover every transaction received so far.
                    item.save(databaseWrapper)
                }
            }

            // save driver
            if (info.driver != null) {
                info.driver.spyId = spyId
                info.driver.scId = scId
                // The driver's id is forced to spyId, so each sync overwrites the same single row
                // for this student. When the response has no driver, the student's driver rows are
                // deleted and getDriver then returns null.
                info.driver.id = spyId
                info.driver.imageUrl?.scId = scId
                info.driver.save(databaseWrapper)
            } else {
                SQLite.delete().from(StDriver::class.java).where(StDriver_Table.spyId.eq(spyId)).execute(databaseWrapper)
            }

            // save attendance
            info.attendances?.also { attendances ->
                for (item in attendances) {
                    item.spyId = spyId
                    item.scId = scId
                    // A known attendance row gets updatedAt, date, type, lessons and details
                    // rewritten, matched by id and school; a new one is inserted. Attendance rows
                    // are removed only through Attendance entries in deletedIds.
                    if (item.exists(databaseWrapper)) {
                        SQLite.update(StAttendance::class.java)
                            .set(
                                StAttendance_Table.updatedAt.eq(item.updatedAt),
                                StAttendance_Table.date.eq(item.date),
                                StAttendance_Table.type.eq(item.type),
                                StAttendance_Table.lessons.eq(item.lessons),
                                StAttendance_Table.details.eq(item.details)
                            ).where(StAttendance_Table.id.eq(item.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute(databaseWrapper)
                    } else
                        item.insert(databaseWrapper)
                }
            }

            // save contacts
            if (info.contacts != null) {
                val contacts = info.contacts
                // Contacts are reconciled against those stored for this owner person, year and
                // school: every stored contact the response no longer contains is deleted, then
                // each received one is stamped and saved. Membership uses Contact's equality. An
                // empty received list therefore deletes all stored contacts for the year, while a
                // null list skips the whole block.
                val stored = SQLite.select().from(Contact::class.java).where(Contact_Table.ownerPersonId.eq(spy.person.id))
                    .and(Contact_Table.yearId.eq(spy.yearId))
                    .and(BaseModel.scIdOp.eq(scId)).queryList(databaseWrapper)

                // containsAll is only a shortcut: when every stored contact is still present, the
                // per-item scan and its delete calls are skipped.
                if (!contacts.containsAll(stored)) {
                    stored.forEach { storedItem ->
                        if (!contacts.contains(storedItem)) storedItem.delete(databaseWrapper)
                    }
                }

                contacts.forEach {
                    it.scId = scId
                    it.ownerPersonId = spy.person.id
                    it.yearId = spy.yearId
                    it.lastMessage?.scId = scId
                    it.lastMessage?.ownerPersonId = spy.person.id
                    it.save(databaseWrapper)
                }
            }

            // save messages
            info.messages?.forEach { message ->
                message.scId = scId
                message.attachment?.scId = scId
                message.ownerPersonId = spy.person.id
                // A null mDate on the stored Spy marks the first full sync, so historic messages
                // are stored as already seen instead of inflating the unread counts that
                // getUnSeenMessagesCount and the dashboard report.
                if (spy.mDate == null) message.isSeen = true

                if (message.isDeleted) {
                    message.delete(databaseWrapper)
                } else {
                    // A known message has only text, updatedAt, destination, source, name and year
                    // rewritten, scoped to its owner and school, so a seen flag recorded locally
                    // is kept; an unknown one is saved. A message the server flags as deleted is
                    // removed instead.
                    if (message.exists(databaseWrapper))
                        SQLite.update(Message::class.java).set(
                            Message_Table.text.eq(message.text),
                            Message_Table.updatedAt.eq(message.updatedAt),
                            Message_Table.destId.eq(message.destId),
                            Message_Table.sourceId.eq(message.sourceId),
                            Message_Table.name.eq(message.name),
                            Message_Table.yearId.eq(message.yearId)
                        ).where(Message_Table.id.eq(message.id))
                            .and(Message_Table.ownerPersonId.eq(message.ownerPersonId))
                            .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
                    else
                        message.save(databaseWrapper)
                }
            }

            // setup topic subscription
            info.topics?.also { itemList ->
                val allOtherTopics = HashSet(SQLite.select().from(Topic::class.java)
                    .where(BaseModel.scIdOp.eq(scId))
                    .and(OperatorGroup.clause(Topic_Table.personId.notEq(spy.person.id)).or(Topic_Table.yearId.notEq(spy.yearId)))
                    .queryList(databaseWrapper))
                // Topics are compared in three groups: allOtherTopics holds this school's topics
                // stored for another person or another year, myOtherTopics those of this person
                // and year, and receivedItems what the server sends now. A stored topic of this
                // person that is missing from the response is unsubscribed only when no other
                // person or year still has it, because the subscription is shared. A received
                // topic is subscribed only when it is in neither stored group; otherwise it is
                // just saved. HashSet membership relies on Topic's equals and hashCode.
                val myOtherTopics = HashSet(SQLite.select().from(Topic::class.java)
                    .where(Topic_Table.personId.eq(spy.person.id))
                    .and(Topic_Table.yearId.eq(spy.yearId))
                    .and(BaseModel.scIdOp.eq(scId)).queryList(databaseWrapper))
                val receivedItems = HashSet(itemList)

                myOtherTopics.forEach { topic ->
                    if (!receivedItems.contains(topic) && !allOtherTopics.contains(topic)) {
                        // The row is deleted inside the unsubscribe callback, so the stored row
                        // follows the subscription step. If deleting through databaseWrapper
                        // throws, it falls back to DBFlow's own delete().
                        topic.unsubscribe(SchoolsApp.instance) {
                            try {
                                topic.delete(databaseWrapper)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                topic.delete()
                            }
                        }
                    }
                }
                receivedItems.forEach { topic ->
                    topic.scId = scId
                    topic.personId = spy.person.id
                    topic.yearId = spy.yearId
                    if (!myOtherTopics.contains(topic) && !allOtherTopics.contains(topic)) {
                        // Saving happens in the subscribe callback, so the topic row is written
                        // only once the subscribe call reports back; the catch retries the same
                        // save once.
                        topic.subscribe(SchoolsApp.instance) {
                            try {
                                topic.save(databaseWrapper)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                topic.save(databaseWrapper)
                            }
                        }
                    } else {
                        // A topic already stored for this or another record needs no new
                        // subscription, and saving only refreshes its person, year and school
                        // stamps.
                        topic.save(databaseWrapper)
                    }
                }
            }

            // save notification
            info.notifications?.forEach { notification ->
                notification.isTrimmed = false
                notification.spyId = spyId
                notification.scId = scId
                // isTrimmed is reset for every received notification. A server-deleted one is
                // removed and skipped before the seen, stamping and upsert steps below.
                if (notification.isDeleted == true) {
                    notification.delete(databaseWrapper)
                    return@forEach
                }
                if (spy.mDate == null) notification.isSeen = true
                notification.sender.scId = scId
                notification.recipient.scId = scId
                notification.recipient.spyId = spyId
                // As with messages, the first sync (null mDate) stores notifications as seen. A
                // new notification is saved; a known one gets only title, message, type ids,
                // timestamps and the deleted flag rewritten for this spy and school, so its local
                // seen flag survives.
                if (!notification.exists()) notification.save(databaseWrapper)
                else
                    SQLite.update(StNotification::class.java)
                        .set(
                            StNotification_Table.title.eq(notification.title),
                            StNotification_Table.message.eq(notification.message),
                            StNotification_Table.tpyId.eq(notification.tpyId),
                            StNotification_Table.createdAt.eq(notification.createdAt),
                            StNotification_Table.updatedAt.eq(notification.updatedAt),
                            StNotification_Table.isDeleted.eq(notification.isDeleted),
                            StNotification_Table.type.eq(notification.type)
                        ).where(StNotification_Table.id.eq(notification.id))
                        .and(StNotification_Table.spyId.eq(spyId))
                        .and(BaseModel.scIdOp.eq(scId))
                        .execute(databaseWrapper)

            }

            // save timetable
            info.timetableItems?.also { timetableItems ->
                SQLite.delete(StTimeTableItem::class.java)
                    .where(StTimeTableItem_Table.spyId.eq(spyId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                // The weekly timetable is fully replaced: the delete above clears every stored
                // item for this spy and school, and the received list is then saved. An empty list
                // therefore clears the timetable, while a null list keeps it.
                for (item in timetableItems) {
                    item.spyId = spyId
                    item.scId = scId
                    item.course.spyId = spyId
                    item.course.scId = scId
                    item.save(databaseWrapper)
                }
            }

            // save monthly timetable
            info.monthlyTimetableItems?.also { remoteItems ->

                val storedItems = SQLite
                    .select()
                    .from(StMonthlyTableItem::class.java)
                    .where(StMonthlyTableItem_Table.scId.eq(scId))
                    .and(StMonthlyTableItem_Table.classId.eq(spy.stClass.id))
                    .queryList(databaseWrapper)

                // Stored items for the student's class that the response no longer contains are
                // deleted, and their WorkManager jobs are cancelled by tag; minus compares by
                // StMonthlyTableItem equality. The stored set is filtered by class and school, not
                // by spy.
                storedItems.minus(remoteItems).forEach {
                    it.delete(databaseWrapper)
                    deleteMonthlyJob(it)
                }

                remoteItems.forEach {
                    it.spyId = spyId
                    it.scId = scId
                    it.classId = spy.stClass.id
                    // New items are inserted. exists() here reads through the default database
                    // rather than databaseWrapper. For a known item, a change to date, title or
                    // type also resets state to 0; an unchanged item keeps its stored state. For
                    // example, an item whose date moved by one day gets the new date and state 0.
                    if (!it.exists()) it.insert(databaseWrapper)
                    else {
                        // only rows whose date, title or type changed
                        SQLite
                            .update(StMonthlyTableItem::class.java)
                            .set(
                                StMonthlyTableItem_Table.date.eq(it.date),
                                StMonthlyTableItem_Table.title.eq(it.title),
                                StMonthlyTableItem_Table.type.eq(it.type),
                                StMonthlyTableItem_Table.state.eq(0)
                            )
                            .where(StMonthlyTableItem_Table.id.eq(it.id))
                            .and(BaseModel.scIdOp.eq(scId))
                            .and(OperatorGroup.clause()
                                .and(StMonthlyTableItem_Table.date.notEq(it.date))
                                .or(StMonthlyTableItem_Table.title.notEq(it.title))
                                .or(StMonthlyTableItem_Table.type.notEq(it.type)))
                            .executeUpdateDelete(databaseWrapper)
                    }
                }
            }

            //save calendar
            info.schoolCalendarItems?.also { calendarItems ->
                for (item in calendarItems) {
                    // Calendar items are school-wide, so only scId is stamped. They are upserted
                    // with save and removed only through Calendar entries in deletedIds.
                    item.scId = scId
                    item.save(databaseWrapper)
                }
            }


            // save courses
            info.courses?.also { courses ->
                for (item in courses) {
                    // Courses are upserted per spy and school; nothing here removes courses the
                    // server stops sending.
                    item.spyId = spyId
                    item.scId = scId
                    item.save(databaseWrapper)
                }
            }

            // save exams
            info.exams?.also { exams ->
                for (item in exams) {
                    item.spyId = spyId
                    item.scId = scId
                    item.course?.scId = scId
                    item.course?.spyId = spyId
                    item.examType?.scId = scId
                    // Exams are stamped together with their nested course and exam type, then
                    // inserted when unknown and updated in full otherwise.
                    if (!item.exists()) item.save(databaseWrapper)
                    else
                        item.update(databaseWrapper)
                }
            }

            // save marks
            info.marks?.also { itemList ->
                for (item in itemList) {
                    item.spyId = spyId
                    item.scId = scId
                    item.exam?.spyId = spyId
                    item.exam?.scId = scId
                    item.exam?.examType?.scId = scId
                    item.exam?.course?.scId = scId
                    item.exam?.course?.spyId = spyId
                    // A new mark is saved. For a known mark, a fresh StMark keyed by id, school
                    // and spy loads the stored copy. The received mark is written back only when
                    // that copy was already seen, and it carries seen = true so setMarks does not
                    // announce it again.
                    if (!item.exists()) item.save(databaseWrapper)
                    else {
                        val oldItem = StMark()
                        oldItem.id = item.id
                        oldItem.scId = item.scId
                        oldItem.spyId = spyId
                        oldItem.load(databaseWrapper)

                        if (oldItem.seen) {
                            item.seen = true
                            item.update(databaseWrapper)
                        }
                    }
                }
            }

            // save quizzes
            info.quizzes?.also { quizzes ->
                for (item in quizzes) {
                    // Quizzes take spy.id, the id of the row found for spyId, and server-flagged
                    // deletions are removed. The questions, choices and answers of a quiz are
                    // cleared only by the Quiz branch of deleteId.
                    item.scId = scId
                    item.spyId = spy.id
                    item.course?.scId = scId
                    item.course?.spyId = spyId
                    if (item.isDeleted) {
                        item.delete(databaseWrapper)
                    } else
                        item.save(databaseWrapper)
                }
            }

            // save questions
            info.quizQuestions?.also { questions ->
                for (item in questions) {
                    // Questions are upserted with no deletion handling of their own; deleteId
                    // removes them by quizId when their quiz is deleted.
                    item.scId = scId
                    item.spyId = spyId
                    item.save(databaseWrapper)
                }
            }

            // save answers
            info.quizAnswers?.also { answers ->
                for (item in answers) {
                    // Answers are upserted the same way and are likewise removed only through
                    // deleteId's Quiz branch, by quizId.
                    item.scId = scId
                    item.spyId = spyId
                    item.save(databaseWrapper)
                }
            }


            // save homework
            info.homeworks?.also { itemList ->
                SQLite.update(StHomework::class.java)
                    .set(StHomework_Table.isActive.eq(false))
                    .where(StHomework_Table.scId.eq(scId))
                    .and(StHomework_Table.spyId.eq(spyId))
                    .execute(databaseWrapper)

                // The update above first marks every stored homework of this spy inactive, and the
                // received items are then saved with their own isActive value. Homework the server
                // stops sending stays stored but drops out of setHomeWork, which lists only active
                // rows. A server-deleted item is removed and skipped.
                for (item in itemList) {
                    item.scId = scId
                    item.spyId = spy.id
                    if (item.isDeleted) {
                        item.delete(databaseWrapper)
                        continue
                    }
                    // A received answer is linked to its homework. Each attached file is first
                    // merged with any stored copy through load, then retagged as a
                    // homework-response file of this homework before saving, so the file's model
                    // link always points at the current homework.
                    item.answer?.let { answer ->
                        answer.hwId = item.id
                        answer.spyId = spyId
                        answer.scId = scId
                        answer.files?.forEach { file ->
                            file.scId = scId
                            if (file.exists(databaseWrapper)) file.load(databaseWrapper)
                            file.modelType = ModelFileType.HomeworkResponse
                            file.modelId = item.id
                            file.save(databaseWrapper)
                        }
                        answer.save(databaseWrapper)
                    }
                    item.course.spyId = spyId
                    item.course.scId = scId
                    item.save(databaseWrapper)
                }
            }


            // Settings and attendance alerts are written after the main entities. The alerts go
            // onto session.spy, the in-memory selected record, not onto the spy row loaded at the
            // top.
            saveStudentSetting(scId, spyId, info, databaseWrapper)
            saveStudentAlerts(scId, session.spy, info, databaseWrapper)


            // Each lecture takes the seen state of a stored row with the same id and school,
            // replacing the received value, so reading progress survives a resync; a new lecture
            // starts unseen. Lectures are also stamped with the student's class id.
            info.lectures?.forEach { item ->
                val lecture = SQLite
                    .select()
                    .from(StLecture::class.java)
                    .where(StLecture_Table.scId.eq(scId))
                    .and(StLecture_Table.id.eq(item.id))
                    .querySingle(databaseWrapper)

                item.scId = scId
                item.spyId = spyId
                item.classId = spy.stClass.id
                item.seen = lecture?.isSeen ?: false
                item.save(databaseWrapper)
            }


            // Server deletions run after all upserts, so an id that is both sent and listed as
            // deleted ends up removed. A type without a branch throws from deleteId and aborts the
            // rest, including the mDate update below.
            info.deletedIds?.forEach {
                deleteId(it, scId, databaseWrapper)
            }

            // The new mDate is stored on session.spy last, so the next info call asks only for
            // later changes. If anything above throws, the cursor is not advanced and the same
            // changes are fetched again.
            infoData.info.mDate?.let {
                session.spy?.mDate = it
                session.spy?.update(databaseWrapper)
            }
        }
    }

    /**
     * Replaces the student's settings row: existing rows for the spy and school are deleted, then
     * the received object is saved. A null settings object leaves the stored row in place.
     */
    private fun saveStudentSetting(scId: String, spyId: Long, info: StInfo, databaseWrapper: DatabaseWrapper) {
        info.studentSettings?.also { settings ->

            SQLite.delete().from(StSetting::class.java)
                    .where(StSetting_Table.spyId.eq(spyId))
                    .and(StSetting_Table.scId.eq(scId))
                    .execute(databaseWrapper)
            settings.scId = scId
            settings.spyId = spyId
            settings.save(databaseWrapper)
        }
    }

    /**
     * Copies the first, second and final attendance alert values onto the given Spy and updates
     * its row; setAttendanceAlerts later turns them into cards. A null spy makes the assignments
     * and the update no-ops, and null alerts skip the block.
     */
    private fun saveStudentAlerts(scId: String, spy: Spy?, info: StInfo, databaseWrapper: DatabaseWrapper) {
        info.attendancesAlerts?.also {

            spy?.attendancesFirstAlerts = info.attendancesAlerts.first
            spy?.attendancesSecondAlerts = info.attendancesAlerts.second
            spy?.attendancesFinalAlerts = info.attendancesAlerts.final
            spy?.update(databaseWrapper)
        }
    }


    /**
     * Blocking variant for background work. It checks connectivity, calls infoOld synchronously
     * for only the notifications, messages and driver sections, and saves the body with
     * checkResponse false, so topics are never unsubscribed from here. Success returns a Remote
     * result carrying no data. An unsuccessful HTTP reply, no network or any exception returns an
     * Error, and exceptions are also logged. The writable database is used directly, with no
     * enclosing transaction, so each statement commits on its own.
     */
    fun infoFromWorker(scId: String, spyId: Long, mDate: String) : StatefulResponse3<List<StNotification>?> {
        return try {
            val isConnected = NetworkUtils.isConnected(schoolsApp)

            if (isConnected) {
                val item = remote.infoOld(spyId, mDate,
                    arrayListOf("notifications", "messages", "driver"), true).execute()

                if (item.isSuccessful) {
                    val data = item.body()
                    val databaseWrapper = FlowManager.getDatabase(AlserajDB::class.java).writableDatabase
                    saveStudentInfoToDB(data, spyId, scId, databaseWrapper, false, session)
                    StatefulResponse3.Remote(null, null)
                } else {
                    StatefulResponse3.Error("failure", ErrorType.NotImplemented)
                }
            } else {
                StatefulResponse3.Error("noNetwork", ErrorType.NotImplemented)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.logCrash(e)
            StatefulResponse3.Error("failure", ErrorType.NotImplemented)
        }
    }


    /**
     * Applies one server deletion: the type picks the table, and the row with that id in this
     * school is deleted. Quiz, Lecture and Homework also delete child rows whose quizId, lectureId
     * or hwId matches the deleted id. A type without a branch throws NoWhenBranchMatchedException,
     * which propagates out of saveStudentInfoToDB.
     */
    private fun deleteId(deletedId: DeletedId, scId: String, databaseWrapper: DatabaseWrapper) {
        when (deletedId.type) {
            DeletedModelType.Book -> {
                SQLite.delete().from(LibraryDocument::class.java).where(LibraryDocument_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Attendance -> {
                SQLite.delete().from(StAttendance::class.java).where(StAttendance_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.BooksCategories -> {
                SQLite.delete().from(LibraryCat::class.java).where(LibraryCat_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Calendar -> {
                SQLite.delete().from(StSchoolCalendarItem::class.java).where(StSchoolCalendarItem_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Contents -> {
                SQLite.delete().from(Article::class.java).where(Article_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.ContentsCategories -> {
                SQLite.delete().from(ArticleCat::class.java).where(ArticleCat_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.DailyWisdom -> {
                SQLite.delete().from(Wisdom::class.java).where(Wisdom_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Marks -> {
                SQLite.delete().from(StMark::class.java).where(StMark_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.MonthlyTimetable -> {
                SQLite.delete().from(StMonthlyTableItem::class.java).where(StMonthlyTableItem_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.StudentsBehavior -> {
                SQLite.delete().from(Behavior::class.java).where(Behavior_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.StudentsRating -> {
                SQLite.delete().from(StRating::class.java).where(StRating_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Quiz -> {
                SQLite.delete().from(StQuiz::class.java).where(StQuiz_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StQuizQuestion::class.java).where(StQuizQuestion_Table.quizId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StQuestionChoice::class.java).where(StQuestionChoice_Table.quizId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StQuestionAnswer::class.java).where(StQuestionAnswer_Table.quizId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Lecture -> {
                SQLite.delete().from(StLecture::class.java).where(StLecture_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StLectureBlankItem::class.java).where(StLectureBlankItem_Table.lectureId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StLectureConnectItem::class.java).where(StLectureConnectItem_Table.lectureId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StLecturePage::class.java).where(StLecturePage_Table.lectureId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StLectureQuestionAnswer::class.java).where(StLectureQuestionAnswer_Table.lectureId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StLectureQuestionChoice::class.java).where(StLectureQuestionChoice_Table.lectureId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StLectureSlideItem::class.java).where(StLectureSlideItem_Table.lectureId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Homework -> {
                SQLite.delete().from(StHomework::class.java).where(StHomework_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)

                SQLite.delete().from(StHomeworkAnswer::class.java).where(StHomeworkAnswer_Table.hwId.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Notification -> {
                SQLite.delete().from(StNotification::class.java).where(StNotification_Table.id.eq(deletedId.deletedId))
                        .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            DeletedModelType.Timetable -> {
                SQLite.delete().from(TeTimeTableItem::class.java).where(TeTimeTableItem_Table.id.eq(deletedId.deletedId))
                    .and(BaseModel.scIdOp.eq(scId)).execute(databaseWrapper)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Cancels every WorkManager job tagged with the item's jobTag. Sync calls it when a monthly
     * item is removed, so no scheduled work outlives its row.
     */
    private fun deleteMonthlyJob(item: StMonthlyTableItem) {
        WorkManager.getInstance(SchoolsApp.instance).cancelAllWorkByTag(item.jobTag)
    }


    data class AlertItem(val title: String, val alert: String?)

    /**
     * Adds a trip card when the caller supplies a trip. The trip is passed in rather than read
     * from the database, so a null trip simply yields no card. getDashboardData calls this first,
     * so the card precedes everything but marks.
     */
    private fun setTrip(trip: StTrip?, items: MutableList<StMainViewItem>, dashboardListener: DashboardListener) {
        if (trip == null) return
        val tripItem = StTripItemView(
            dashboardListener = dashboardListener,
            trip = trip,
            iconRes = iq.alkafeel.smartschools.customs.R.drawable.ic_driver,
            position = R.color.main_item_notification,
            badgeCount = importantNewsColor
        )
        items.add(tripItem)
    }

    /**
     * Selects the session student's unfinished quizzes that start before nextWeek and have not yet
     * ended, earliest start first. The card gets the full list, a preview of at most five and the
     * total count: 8 matches give a 5-item preview with count 8, while 4 matches are passed whole
     * as the preview.
     */
    private fun setQuizzes(items: MutableList<StMainViewItem>, nextWeek: Long, dashboardListener: DashboardListener, session: Session) {
        val quizzes = SQLite
            .select()
            .from(StQuiz::class.java)
            .where(StQuiz_Table.finished.eq(false))
            .and(StQuiz_Table.startDate.lessThan(nextWeek.toZonedDateTime()))
            .and(StQuiz_Table.endDate.greaterThanOrEq(ZonedDateTime.now()))
            .and(StQuiz_Table.scId.eq(session.school.scId))
            .and(StQuiz_Table.spyId.eq(session.spy?.id))
            .orderBy(StQuiz_Table.startDate, true)
            .queryList()
        if (quizzes.isNotEmpty()) {
            val quizzesItems =
                if (quizzes.size < 6) quizzes
                else quizzes.subList(0, 5)


            items.add(QuizzesItem(
                quizzes,
                this,
                dashboardListener,
                quizzesItems,
                iq.alkafeel.smartschools.customs.R.drawable.ic_nav_quiz,
                quizzes.size
            ))
        }
    }

    /**
     * Adds a greeting card when today's day and month in the given calendar equal those of the
     * person's birth date, converted from epoch seconds into a Calendar in the default zone; the
     * year is ignored. The greeting joins the school name with wording chosen by the person's
     * gender. A null birth date falls back to epoch second 0.
     */
    private fun setBirthDay(calendar: Calendar, items: MutableList<StMainViewItem>, session: Session) {
        //birthDay
        val birthDay = Calendar.getInstance()
        birthDay.timeInMillis = ((session.person.birthDate?.toEpochSeconds() ?: 0) * 1000)

        if (calendar.get(Calendar.DAY_OF_MONTH) == birthDay.get(Calendar.DAY_OF_MONTH) &&
                calendar.get(Calendar.MONTH) == birthDay.get(Calendar.MONTH)) {
            val title = "تهنئكم ادارة ${session.school.schoolName }" + " بعيد ميلاد " + (if (session.person.gender == Constant.GenderType.MALE) "ابنكم " else "ابنتكم ") + "متمنين " + (if (session.person.gender == Constant.GenderType.MALE) "له " else "لها ") + "دوام الصحة و العافية."
            items.add(BirthDayItem(title, R.drawable.st_ic_birthday_cake))
        }
    }

    private fun setHomeWork(items: MutableList<StMainViewItem>, dashboardListener: DashboardListener, session: Session) {
        // Makes one card for each of up to ten active homework items of the session student,
        // titled with the course. A matching answer with a commentDate selects the first status
        // text, the notification background and the urgent highlight. Otherwise the second text,
        // the surface colour and no highlight are used. Each homework costs one extra answer
        // query.
        val homework = SQLite
            .select()
            .from(StHomework::class.java)
            .where(StHomework_Table.spyId.withTable().eq(session.spy?.id))
            .and(StHomework_Table.scId.withTable().eq(session.school.scId))
            .and(StHomework_Table.isActive.withTable().eq(true))
            .limit(10)
            .queryList()
        for (hw in homework) {

            val courseTitle = "واجب بيتي - " + hw.course.title

            // only an answer that got a comment counts as rejected
            val answer = SQLite
                .select()
                .from(StHomeworkAnswer::class.java)
                .where(StHomeworkAnswer_Table.hwId.eq(hw.id))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .and(StHomeworkAnswer_Table.spyId.eq(session.spy?.id))
                .querySingle()?.takeIf { it.commentDate != null }

            val dueText = if (answer != null) "تم رفض الحل السابق للواجب" else "لم يتم حل الواجب"

            val importantColor: Int?
            val background = if (answer != null) {
                importantColor = importantNewsColor
                R.color.main_item_notification
            } else {
                importantColor = null
                R.color.colorSurface
            }

            items.add(HomeWorkItem(
                badge = background,
                rightColor = importantColor,
                resourceName = dueText,
                title = courseTitle,
                dashboardListener = dashboardListener,
                text = hw.title,
                icon = iq.alkafeel.smartschools.customs.R.drawable.ic_nav_homework
            ))
        }
    }

    /**
     * Shows at most one attendance record dated between fromDate and toDate inclusive;
     * getDashboardData passes the start of today and three days later. Type 1 selects the first
     * label and every other type the second. With no ordering, querySingle takes whichever
     * matching row the database returns first.
     */
    private fun setAttendance(items: MutableList<StMainViewItem>, dashboardListener: DashboardListener, fromDate: Long, toDate: Long, session: Session) {
        val attendance = SQLite
            .select()
            .from(StAttendance::class.java)
            .where(StAttendance_Table.date.greaterThanOrEq(fromDate.toLocalDate()))
            .and(StAttendance_Table.date.lessThanOrEq(toDate.toLocalDate()))
            .and(StAttendance_Table.spyId.eq(session.spy?.id))
            .and(BaseModel.scIdOp.eq(session.school.scId))
            .querySingle()

        if (attendance != null) {
            val type = if (attendance.type == 1)
                "غياب"
            else
                "اجازة"
            val dateText = attendance.date.formatDate()
            items.add(AttendanceItem(
                title = type,
                attendance = attendance,
                dashboardListener = dashboardListener,
                text = dateText,
                icon = iq.alkafeel.smartschools.customs.R.drawable.ic_nav_absences,
                badge = R.color.main_item_notification,
                rightColor = importantNewsColor
            ))
        }
    }

    /**
     * Builds alert entries from the three alert fields that saveStudentAlerts stored on
     * session.spy, drops the null ones, and adds one combined card when at least one remains. No
     * database query is made here.
     */
    private fun setAttendanceAlerts(items: MutableList<StMainViewItem>, dashboardListener: DashboardListener, fromDate: Long, toDate: Long, session: Session) {

        val alertItems = listOfNotNull(
            session.spy?.attendancesFirstAlerts?.let { FirstAlertItem(it) },
            session.spy?.attendancesSecondAlerts?.let { SecondAlertItem(it) },
            session.spy?.attendancesFinalAlerts?.let { FinalAlertItem(it) })
        if (alertItems.isNotEmpty()) {
            items.add(StudentAlertsItem(alertItems, dashboardListener, R.drawable.ic_alert))
        }
    }

    /**
     * Picks the student's marks that were updated since the start of today or are still unseen,
     * newest id first. unseenCount is taken before the list is cut to five, and the card receives
     * unseenCount minus five. For example, 7 marks show 5 with 2 extra, while 3 marks pass -2. The
     * card is inserted at index 0, so it sits above every earlier card.
     */
    private fun setMarks(items: MutableList<StMainViewItem>, dashboardListener: DashboardListener, today: Long, session: Session) {
        var results = SQLite
            .select()
            .from(StMark::class.java)
            .where(StMark_Table.spyId.eq(session.spy?.id))
            .and(OperatorGroup.clause(StMark_Table.updatedAt.greaterThanOrEq(today.toZonedDateTime())).or(StMark_Table.seen.eq(false)))
            .and(BaseModel.scIdOp.eq(session.school.scId))
            .orderBy(StMark_Table.id, false)
            .queryList()

        if (results.isNotEmpty()) {
            val unseenCount = results.size

            results = if (results.size > notReadElementCount) results.subList(0, notReadElementCount) else results

            results.forEach {
                // A mark whose nested exam has no course gets one through a subquery on that
                // exam's course_id within the school, so the card can show the subject.
                if (it.exam?.course == null)
                    it.exam?.course = SQLite.select().from(StCourse::class.java)
                        .where(StCourse_Table.id.eq(SQLite.select(StExam_Table.course_id).from(StExam::class.java).where(StExam_Table.id.eq(it.exam?.id)).and(StExam_Table.scId.withTable().eq(session.school.scId))))
                        .and(StCourse_Table.scId.withTable().eq(session.school.scId))
                        .querySingle()
            }
            items.add(0,
                MarksItem(
                    results,
                    dashboardListener,
                    iq.alkafeel.smartschools.customs.R.drawable.ic_nav_marks,
                    unseenCount - notReadElementCount
                )
            )
            // After the card is built, every unseen mark of the student is flagged seen. The next
            // dashboard build therefore shows only marks updated today, so rebuilding the
            // dashboard changes what it shows.
            SQLite
                .update(StMark::class.java)
                .set(StMark_Table.seen.eq(true))
                .where(StMark_Table.seen.eq(false))
                .and(StMark_Table.spyId.eq(session.spy?.id))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .execute()
        }
    }

    /**
     * Lists up to five monthly items dated strictly after now and before now plus three days,
     * earliest first; with now = N seconds the window is (N, N+259200). The shared calendar is
     * moved forward three days in place, so any later reader of the same Calendar sees the shifted
     * time.
     */
    private fun setMonthlyTable(items: MutableList<StMainViewItem>, dashboardListener: DashboardListener, calendar: Calendar, session: Session) {
        val today = calendar.timeInMillis / 1000
        calendar.add(Calendar.DATE, 3)
        val monthlyTable = SQLite
            .select()
            .from(StMonthlyTableItem::class.java)
            .where(StMonthlyTableItem_Table.spyId.eq(session.spy?.id))
            .and(StMonthlyTableItem_Table.date.greaterThan(today.toZonedDateTime()))
            .and(StMonthlyTableItem_Table.date.lessThan((calendar.timeInMillis / 1000).toZonedDateTime()))
            .and(BaseModel.scIdOp.eq(session.school.scId))
            .orderBy(StMonthlyTableItem_Table.date, true)
            .limit(5)
            .queryList()
        for (item in monthlyTable) {
            items.add(MonthlyTableItem(
                item = item,
                dashboardListener = dashboardListener,
                icon = iq.alkafeel.smartschools.customs.R.drawable.ic_nav_monthly_table
            ))
        }
    }

    /**
     * Marks all of the student's ratings and behaviours seen, then builds up to two cards. The
     * summary card holds the newest behaviour, wrapped as a BEHAVIOR rating, plus a GENERAL rating
     * in front when the first latest rating has no course. The remaining latest course ratings go
     * on a second card only if they were created within the last day.
     */
    private fun setRating(items: MutableList<StMainViewItem>, dashboardListener: DashboardListener, session: Session, calendar: Calendar) {

        SQLite
            .update(StRating::class.java)
            .set(StRating_Table.seen.eq(true))
            .where(StRating_Table.spyId.eq(session.spy?.id))
            .and(StRating_Table.seen.eq(false))
            .and(BaseModel.scIdOp.eq(session.school.scId))
            .execute()

        SQLite
            .update(Behavior::class.java)
            .set(Behavior_Table.seen.eq(true))
            .where(Behavior_Table.spyId.eq(session.spy?.id))
            .and(Behavior_Table.seen.eq(false))
            .and(BaseModel.scIdOp.eq(session.school.scId))
            .execute()

        // latest rating id of each course
        val cursor = SQLite
            .select(Method.max(StRating_Table.id))
            .from(StRating::class.java)
            .where(StRating_Table.spyId.eq(session.spy?.id))
            .and(StRating_Table.scId.eq(session.school.scId))
            .groupBy(StRating_Table.course_id)
            .orderBy(StRating_Table.id, false)
            .query()

        // The grouped MAX query yields the newest rating id for each course_id. Ratings without a
        // course form one group of their own, because GROUP BY collects NULLs together. The set of
        // ids then fetches the full rows.
        val ids = mutableSetOf<Long>()

        while (cursor!!.moveToNext()) {
            ids.add(cursor.getLong(0))
        }

        // Ascending order on course_id places a NULL course first in SQLite, which is why the
        // first row is the one tested as the general rating below.
        val lastRatings = SQLite
            .select()
            .from(StRating::class.java)
            .where(StRating_Table.spyId.eq(session.spy?.id))
            .and(StRating_Table.scId.eq(session.school.scId))
            .and(StRating_Table.id.`in`(ids))
            .orderBy(StRating_Table.course_id, true)
            .queryList()


        val results = mutableListOf<StRating>()

        SQLite
            .select()
            .from(Behavior::class.java)
            .where(Behavior_Table.spyId.eq(session.spy?.id))
            .and(Behavior_Table.scId.eq(session.school.scId))
            .orderBy(Behavior_Table.id, false)
            .querySingle()?.let {
                // The newest behaviour row becomes an StRating with the behaviour's id, creation
                // time and value, so both kinds can share one card.
                StRating(
                    id = it.id,
                    scId = session.school.scId,
                    spyId = session.spy!!.id,
                    createdAt  = it.createdAt,
                    rating = it.behavior
                ).also {
                    it.type = RatingType.BEHAVIOR
                    results.add(it)
                }
            }


        // When the first latest rating has no course, it is retagged GENERAL, moved to the front
        // of results and removed from lastRatings, so it does not reappear among the subject
        // ratings. An empty lastRatings gives a null general and nothing changes.
        val general = lastRatings.firstOrNull()
        if (general?.course == null)
            general?.let {
                it.type = RatingType.GENERAL
                results.add(0, it)
                lastRatings.removeAt(0)
            }

        if (results.isNotEmpty())
            items.add(StRatingsItemView(
                ratings = results,
                dashboardListener = dashboardListener,
                icon = iq.alkafeel.smartschools.customs.R.drawable.ic_nav_info
            ))

        // ratings created within the last day
        val certificationItems = lastRatings.filter {
            // calendar is a fresh Calendar from the caller, so this is now in epoch seconds
            // compared with createdAt plus 86400. A rating created 20 hours ago passes and one
            // created 25 hours ago does not; a null createdAt compares against 0 and is dropped.
            val nextMonth = calendar.timeInMillis / 1000
            nextMonth < (it.createdAt?.toEpochSecond()?.plus(TimeUnit.DAYS.toSeconds(1)) ?: 0)
        }

        if (certificationItems.isNotEmpty()) {
            items.add(
                StSubjectRatingsItemView(
                    ratings = certificationItems,
                    dashboardListener = dashboardListener, icon = R.drawable.certificate2
                )
            )
        }
    }


    /**
     * Builds the home card list on the diskIO executor and posts it once, so the returned LiveData
     * stays empty until that work finishes. Cards appear in the order the steps run, except marks,
     * which are inserted at the top. Several steps write seen flags, so building the dashboard
     * changes stored data. The trip and the menu lists come from the caller; everything else is
     * read from the database for the session's person, school and spy.
     */
    fun getDashboardData(
            session: Session,
            menuItems: List<MenuItem>?,
            secMenuItems: List<MenuItem>?,
            trip: StTrip?,
            dashboardListener: DashboardListener
    ): LiveData<List<StMainViewItem>> {
        val liveData = MutableLiveData<List<StMainViewItem>>()

        appExecutors.diskIO.execute {
            val items = mutableListOf<StMainViewItem>()


            setTrip(trip, items, dashboardListener)

            val calendar = Calendar.getInstance()

            // Start of today in the default zone, in epoch seconds; every window below is an
            // offset from it. With today = T: tomorrow is T+86400, fromDate is T+259200 and
            // nextWeek is T+604800. Despite its name, fromDate serves as the upper bound of the
            // three-day windows.
            val today = LocalDate.now()
                .atStartOfDay()
                .atZone(TimeZone.getDefault().toZoneId())
                .toEpochSecond()


            // day boundaries in epoch seconds
            val tomorrow = today + TimeUnit.DAYS.toSeconds(1)

            val fromDate = today + TimeUnit.DAYS.toSeconds(3)

            val nextWeek = today + TimeUnit.DAYS.toSeconds(7)

            setQuizzes(items, nextWeek, dashboardListener, session)
            // setBirthDay reads the calendar before setMonthlyTable, which runs later and adds
            // three days to this same instance.
            setBirthDay(calendar, items, session)
            //homework
            setHomeWork(items, dashboardListener, session)
            //attendance
            setAttendance(items, dashboardListener, today, fromDate, session)
            //attendance alerts
            setAttendanceAlerts(items, dashboardListener, today, fromDate, session)
            //marks
            setMarks(items, dashboardListener, today, session)
            //monthly table
            setMonthlyTable(items, dashboardListener, calendar, session)

            //rating
            setRating(items, dashboardListener, session, Calendar.getInstance())


            /** unread messages */
            if (menuItems?.contains(MenuItem(5L)) == true) {
                // Unread messages are listed only when menuItems contains an item equal to
                // MenuItem(5L). The query takes unseen messages owned by the session person and
                // not sent by the student's own person, grouped by sender so each sender appears
                // once. The preview is cut to five, and the extra count is size minus five, which
                // is negative for fewer senders.
                val unseen = SQLite
                    .select()
                    .from(Message::class.java)
                    .where(Message_Table.seen.eq(false))
                    .and(Message_Table.ownerPersonId.eq(session.person.id))
                    .and(Message_Table.sourceId.notEq(session.spy?.person?.id))
                    .and(BaseModel.scIdOp.eq(session.school.scId))
                    .orderBy(Message_Table.updatedAt, false)
                    .groupBy(Message_Table.sourceId)
                    .queryList()

                if (unseen.isNotEmpty()) {
                    items.add(NewMessagesItem(
                        dashboardListener,
                        if (unseen.size > notReadElementCount) unseen.subList(0, notReadElementCount) else unseen,
                        iq.alkafeel.smartschools.customs.R.drawable.ic_nav_messaging,
                        unseen.size - notReadElementCount)
                    )
                }
            }

            //scientific news
            val currentCalendar = Calendar.getInstance()
            // oneWeek is the absolute epoch second seven days before now, while twoWeeks is a bare
            // duration in seconds.
            val oneWeek = currentCalendar.timeInMillis / 1000 - TimeUnit.DAYS.toSeconds(7)
            val twoWeeks = TimeUnit.DAYS.toSeconds(14)

            //schoolNews
            val scientific = SQLite
                .select()
                .from(StNotification::class.java)
                .where(StNotification_Table.spyId.eq(session.spy?.id))
                .and(StNotification_Table.type.eq(AlertType.SCIENTIFIC_TYPE))
                .and(StNotification_Table.updatedAt.greaterThanOrEq(oneWeek.toZonedDateTime()))
                .and(StNotification_Table.updatedAt.lessThanOrEq(today.toZonedDateTime()))
                .and(StNotification_Table.seen.eq(false))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .orderBy(StNotification_Table.updatedAt, false)
                .queryList()
            // Two scientific sets feed two cards. scientific holds unseen notifications updated in
            // the past seven days up to the start of today; scientificNews holds everything
            // updated since the start of today, seen or not. A notification from today therefore
            // lands only in scientificNews, whose card gets the urgent highlight.
            val scientificNews = SQLite
                .select()
                .from(StNotification::class.java)
                .where(StNotification_Table.spyId.eq(session.spy?.id))
                .and(StNotification_Table.type.eq(AlertType.SCIENTIFIC_TYPE))
                .and(StNotification_Table.updatedAt.greaterThanOrEq(today.toZonedDateTime()))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .orderBy(StNotification_Table.updatedAt, false)
                .queryList()
            // Like the other list cards, each notification card gets at most five rows and size
            // minus five as its extra count.
            if (scientificNews.isNotEmpty()) {
                items.add(
                        NewNotificationsItem(
                                dashboardListener,
                                if (scientificNews.size > notReadElementCount) scientificNews.subList(0, notReadElementCount) else scientificNews,
                                iq.alkafeel.smartschools.customs.R.drawable.ic_nav_noti,
                                scientificNews.size - notReadElementCount,
                                importantNewsColor))
            }
            if (scientific.isNotEmpty()) {
                items.add(
                        UnreadNotificationsItem(
                                dashboardListener,
                                if (scientific.size > notReadElementCount) scientific.subList(0, notReadElementCount) else scientific,
                                iq.alkafeel.smartschools.customs.R.drawable.ic_nav_noti,
                                scientific.size - notReadElementCount
                            )
                        )
            }

            // The administrative pair splits differently: administrationNews is unseen
            // notifications from the past seven days including today, and administratorNews is all
            // of today's. Both are capped at five rows, so the extra count passed to their cards
            // is never positive, and an unseen item from today can appear on both cards.
            val administrationNews = SQLite
                .select()
                .from(StNotification::class.java)
                .where(StNotification_Table.spyId.eq(session.spy?.id))
                .and(StNotification_Table.type.eq(AlertType.ADMINISTRATION_TYPE))
                .and(StNotification_Table.updatedAt.greaterThanOrEq(oneWeek.toZonedDateTime()))
                .and(StNotification_Table.seen.eq(false))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .orderBy(StNotification_Table.updatedAt, false)
                .limit(5)
                .queryList()
            val administratorNews = SQLite
                .select()
                .from(StNotification::class.java)
                .where(StNotification_Table.spyId.eq(session.spy?.id))
                .and(StNotification_Table.type.eq(AlertType.ADMINISTRATION_TYPE))
                .and(StNotification_Table.updatedAt.greaterThanOrEq(today.toZonedDateTime()))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .orderBy(StNotification_Table.updatedAt, false)
                .limit(5)
                .queryList()
            if (administratorNews.isNotEmpty()) {
                items.add(
                        NewAdminNotificationsItem(
                                dashboardListener,
                                if (administratorNews.size > notReadElementCount) administratorNews.subList(0, notReadElementCount) else administratorNews,
                                iq.alkafeel.smartschools.customs.R.drawable.ic_nav_noti2,
                                administratorNews.size - notReadElementCount,
                                importantNewsColor
                        )
                )
            }
            if (administrationNews.isNotEmpty()) {
                items.add(
                        UnreadAdminNotificationsItem(
                                dashboardListener,
                                if (administrationNews.size > notReadElementCount) administrationNews.subList(0, notReadElementCount) else administrationNews,
                                iq.alkafeel.smartschools.customs.R.drawable.ic_nav_noti2,
                                administrationNews.size - notReadElementCount
                        )
                )
            }

            //lectures
            val lectures = SQLite.select().from(StLecture::class.java)
                    .where(StLecture_Table.spyId.eq(session.spy?.id))
                    .and(StLecture_Table.publishedAt.greaterThanOrEq(oneWeek.toZonedDateTime()))
                    .and(OperatorGroup.clause(StLecture_Table.publishedAt.greaterThan(today.toZonedDateTime()))
                            .or(StLecture_Table.seen.eq(false)))
                    .and(BaseModel.scIdOp.eq(session.school.scId))
                    .orderBy(StLecture_Table.publishedAt, false)
                    .limit(5)
                    .queryList()
            // Lectures count when published within the past week and either after the start of
            // today or still unseen, newest first. The query's limit of five means the preview is
            // the whole list and the extra count is at most zero.
            if (lectures.isNotEmpty()) {
                items.add(
                        NewLecturesItem(
                                dashboardListener,
                                if (lectures.size > notReadElementCount) lectures.subList(0, notReadElementCount) else lectures,
                                iq.alkafeel.smartschools.customs.R.drawable.ic_nav_lectures,
                                lectures.size - notReadElementCount,
                                importantNewsColor
                        )
                )
            }


            /** wisdom */
            if (secMenuItems?.contains(MenuItem(13L)) == true) {
                val wisdomCalendar = Calendar.getInstance()
                val day = wisdomCalendar.get(Calendar.DAY_OF_MONTH)
                val month = wisdomCalendar.get(Calendar.MONTH)
                val year = wisdomCalendar.get(Calendar.YEAR)
                // The wisdom card appears only when secMenuItems contains an item equal to
                // MenuItem(13L) and Wisdom.getTodayWisdom returns a row for the school; the card
                // shows that row's content.
                val wisdom = Wisdom.getTodayWisdom(session.school.scId)
                if (wisdom != null) {
                    items.add(
                            WisdomItem(
                                    dashboardListener,
                                    wisdom,
                                    wisdom.content,
                                    iq.alkafeel.smartschools.customs.R.drawable.ic_nav_wise,
                                    iq.alkafeel.smartschools.R.color.colorSurface
                            )
                    )
                }
            }

            //schoolCalendar
            val calendars = SQLite
                    .select()
                    .from(StSchoolCalendarItem::class.java)
                    .where(StSchoolCalendarItem_Table.date.greaterThanOrEq(today.toLocalDate()))
                    .and(StSchoolCalendarItem_Table.date.lessThan(tomorrow.toLocalDate()))
                    .and(BaseModel.scIdOp.eq(session.school.scId))
                    .orderBy(StSchoolCalendarItem_Table.date, true)
                    .limit(5)
                    .queryList()
            // Today's card takes school calendar items dated in [today, tomorrow); the upcoming
            // card below takes [tomorrow, today plus three days). Both are sorted by date and
            // capped at five.
            if (calendars.isNotEmpty()) {
                items.add(TodayCalendarItem(calendars, dashboardListener, iq.alkafeel.smartschools.customs.R.drawable.ic_nav_school_calendar))
            }

            val calendarsNext = SQLite
                    .select()
                    .from(StSchoolCalendarItem::class.java)
                    .where(StSchoolCalendarItem_Table.date.greaterThanOrEq(tomorrow.toLocalDate()))
                    .and(StSchoolCalendarItem_Table.date.lessThan(fromDate.toLocalDate()))
                    .and(BaseModel.scIdOp.eq(session.school.scId))
                    .orderBy(StSchoolCalendarItem_Table.date, true)
                    .limit(5)
                    .queryList()
            if (calendarsNext.isNotEmpty()) {
                items.add(UpcomingCalendarItem(calendarsNext, dashboardListener, iq.alkafeel.smartschools.customs.R.drawable.ic_nav_school_calendar))
            }


            /** timeTable */
            val days = arrayOf("الاحد", "الاثنين", "الثلاثاء", "الاربعاء", "الخميس", "الجمعة", "السبت")

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The decrement and the two checks
            // keep dayIndex within 0..6, so a Monday morning gives 1 and a Monday afternoon gives
            // 2.
            var dayIndex = currentCalendar.get(Calendar.DAY_OF_WEEK)
            // before noon use today's index, afterwards the next day's
            if (LocalDateTime.now().hour.let { it < 12 }) dayIndex--
            if (dayIndex == 7) dayIndex = 0
            if (dayIndex == -1) dayIndex = 6

            var timetable: List<StTimeTableItem>? = null
            // The search starts one past dayIndex and steps modulo 8 until it comes back to
            // dayIndex, stopping at the first day value with timetable rows for the student. For
            // dayIndex 1 it tries 2, 3, 4, 5, 6, 7 and 0. If none has rows, dayIndex's own rows
            // are used, and nextDayIndex then equals dayIndex.
            var nextDayIndex = dayIndex + 1

            // look for the next day that has timetable items
            while (nextDayIndex != dayIndex) {
                timetable = SQLite.select()
                        .from(StTimeTableItem::class.java)
                        .where(StTimeTableItem_Table.day.eq(nextDayIndex))
                        .and(StTimeTableItem_Table.spyId.eq(session.spy?.id))
                        .and(BaseModel.scIdOp.eq(session.school.scId)).queryList()
                if (!timetable.isNullOrEmpty()) break
                nextDayIndex = (nextDayIndex + 1) % 8
            }
            if (timetable.isNullOrEmpty()) {
                timetable = SQLite.select()
                        .from(StTimeTableItem::class.java)
                        .where(StTimeTableItem_Table.day.eq(dayIndex))
                        .and(StTimeTableItem_Table.spyId.eq(session.spy?.id))
                        .and(BaseModel.scIdOp.eq(session.school.scId)).queryList()
            }

            if (timetable?.isNotEmpty() == true)
                // The title takes days[abs(nextDayIndex - 1) % 7] from the index the search ended
                // on; for example, nextDayIndex 2 selects index 1, the second name.
                items.add(
                        TimeTableItem(
                            timetable!!,
                            dashboardListener,
                            "جدول يوم ${days[abs(nextDayIndex - 1) % days.size]}",
                            iq.alkafeel.smartschools.customs.R.drawable.ic_nav_timetable
                        )
                )


            // The list is built on the executor thread, so it must be published with postValue
            // rather than setValue.
            liveData.postValue(items)

        }

        return liveData
    }


    /**
     * Navigation callbacks handed to every dashboard card: opening a menu section, a wisdom, a
     * lecture or driver tracking, each by id.
     */
    interface DashboardListener {
        fun openMenuItemSection(menuItemId: Long)

        fun openWisdom(id: Long)
        fun openLecture(id: Long)
        fun driverTracking(id: Long)
    }

    /**
     * Sends profile edits for spyId to the server, with gender as an Int. It only calls the
     * remote: the local overload below must be called separately to mirror the change, and that
     * overload takes its arguments in a different order.
     */
    suspend fun updateInfo(spyId: Long, address: String?, phoneNumber: String?, birthDate: String?, gender: Int): Response =
        remote.updateInfo(spyId, address, phoneNumber, birthDate, gender)


    /**
     * Writes the edits into session.person and updates its row through the wrapper. birthDate must
     * be in yyyy-MM-dd form for toLocalDate, and null clears it. Every call also sets the person
     * active.
     */
    fun updateInfo(birthDate: String?, phoneNumber: String?, address: String?, gender: Constant.GenderType, databaseWrapper: DatabaseWrapper) {
        session.person.birthDate = birthDate?.let { birthDate.toLocalDate("yyyy-MM-dd") }
        session.person.phone = phoneNumber
        session.person.address = address
        session.person.gender = gender
        session.person.active = true
        session.person.update(databaseWrapper)
    }

    /**
     * Pass-through to AppRemote; nothing is stored locally.
     */
    suspend fun updateLocation(latitude: Double, longitude: Double): Response =
        appRemote.updateLocation(latitude, longitude)

    /**
     * Counts, on an async transaction, the unseen messages both addressed to and owned by personId
     * in this school and year, then posts the number. On failure the error is logged and 0 is set,
     * so observers receive a value either way.
     */
    fun getUnSeenMessagesCount(scId: String, personId: Long, yearId: Int): LiveData<Long> {
        val result = MutableLiveData<Long>()

        dbAsync {
            val messageUnSeenCount = SQLite
                .selectCountOf(Message_Table.seen)
                .from(Message::class.java)
                .where(Message_Table.seen.eq(false))
                .and(Message_Table.destId.eq(personId))
                .and(Message_Table.ownerPersonId.eq(personId))
                .and(Message_Table.scId.eq(scId))
                .and(Message_Table.yearId.eq(yearId))
                .longValue(it)

            result.postValue(messageUnSeenCount)

        }.error { _, error ->
            CrashUtils.logCrash(error)
            result.value = 0L
        }
        return result
    }

    /**
     * Uploads the image; the spy id and image multipart parts go to the remote, and the returned
     * ModelFile is what saveUpdateImage stores.
     */
    suspend fun updateImage(spyId: MultipartBody.Part?, image: MultipartBody.Part?, personId: Long, scId: String?): SingleResponse<ModelFile> =
        remote.updateStudentImage(spyId, image)

    /**
     * Stores the uploaded file on session.person, stamps both the file and the person with scId,
     * and updates the row. It then posts RefreshProfileImage on the default EventBus. The update
     * comes before the post, so subscribers that read the person already see the new image.
     */
    fun saveUpdateImage(databaseWrapper: DatabaseWrapper, data: SingleResponse<ModelFile>, scId: String) {
        session.person.imageUrl = data.item
        session.person.imageUrl?.scId = scId
        session.person.scId = scId
        session.person.update(databaseWrapper)

        // notify listeners to refresh the profile image
        EventBus.getDefault().post(RefreshProfileImage(data.item))

    }

    /**
     * Returns the session student's driver row, or null when none is stored; saveStudentInfoToDB
     * keeps it under id = spyId and deletes it when a sync arrives without a driver.
     */
    fun getDriver(databaseWrapper: DatabaseWrapper): StDriver? =
            SQLite.select().from(StDriver::class.java)
                    .where(StDriver_Table.spyId.eq(session.spy?.id))
                    .and(StDriver_Table.scId.eq(session.school.scId))
                    .querySingle(databaseWrapper)

    /**
     * Totals the amount of the session student's fee transactions in the school with SUM aliased
     * as itemCount. With no rows SUM is NULL, and getIntOrDefault turns that into 0; a null cursor
     * also leaves 0. The cursor is closed after reading.
     */
    fun getPayingFeeSum(databaseWrapper: DatabaseWrapper): Long {
        val paidFeeSumCursor = SQLite.select(Method.sum(StFeeTransaction_Table.amount).`as`("itemCount")).from(StFeeTransaction::class.java)
                .where(StFeeTransaction_Table.spyId.eq(session.spy!!.id))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .query(databaseWrapper)

        var paidFeeSum = 0L
        if (paidFeeSumCursor != null) {
            if (paidFeeSumCursor.moveToFirst())
                paidFeeSum = paidFeeSumCursor.getIntOrDefault("itemCount").toLong()
            paidFeeSumCursor.close()
        }

        return paidFeeSum
    }

    /**
     * Lists the fee transactions of the given spy and school, not the session's, newest date
     * first.
     */
    fun getFee(spyId: Long, scId: String, databaseWrapper: DatabaseWrapper): List<StFeeTransaction> {

        return SQLite.select().from(StFeeTransaction::class.java)
                .where(StFeeTransaction_Table.spyId.eq(spyId))
                .and(BaseModel.scIdOp.eq(scId))
                .orderBy(StFeeTransaction_Table.date, false)
                .queryList(databaseWrapper)

    }
}
