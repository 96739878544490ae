/*
 * Backs the staff screen that composes and sends notifications, reading its navigation arguments
 * from SavedStateHandle once at construction. The check methods query local DBFlow tables filtered
 * by the session's school scId and tpy id and return numeric flags, where 1 means allowed or
 * present. Both send methods first compress image attachments on the IO dispatcher, then hand the
 * repository call to remoteOnly from BaseViewModel2. They return a MediatorLiveData at once and
 * attach the request's LiveData only after compression ends. The compressedImages set is shared by
 * both send methods, so paths recorded by one send carry over to later sends on the same view
 * model.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model

import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.hilt.android.lifecycle.HiltViewModel

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting_Table
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination_Table
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationPerson
import iq.alkafeel.smartschools.data.repositories.ImageRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.FileType

import java.time.LocalTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SendNotificationViewModel @Inject constructor(
    private val teNotificationRepository: TeNotificationRepository,
    val session: Session,
    savedStateHandle: SavedStateHandle,
    private val imageRepository: ImageRepository
) : BaseViewModel2(teNotificationRepository) {
    /**
     * Falls back to -1 when the argument is absent; studentId below does the same, while
     * selectedNotificationId falls back to 0.
     */
    val studentClass: Long = savedStateHandle.get<Long>("classId") ?: -1
    val studentId: Long = savedStateHandle.get<Long>("studentId") ?: -1
    val studentName: String? = savedStateHandle.get<String>("studentName")
    val selectedNotificationId: Long = savedStateHandle.get<Long>("selectedNotificationId") ?: 0
    val selectedNotificationDate: Long? = savedStateHandle.get<Long>("selectedNotificationDate")
    /**
     * Holds paths returned by compressImage. A send skips compressing any image whose filePath is
     * already in this set.
     */
    var compressedImages = ArraySet<String>()
    /**
     * Read as a raw Int and converted to AlertType only in checkNotificationPermissions; the send
     * methods pass the Int straight to the repository.
     */
    var type = savedStateHandle.get<Int>("type") ?: 0

    /**
     * Returns 1 with the first matching TeSetting's pubNotifications when the current time is
     * inside its window, and 0 with it when outside. With no setting row, or a null
     * notificationsPub, it returns 1 and null, so no time limit applies.
     */
    fun schoolTePermission(): Pair<Long, PubModel?> {
        SQLite.select().from<TeSetting>().where(TeSetting_Table.scId.eq(session.school.scId))
            .and(TeSetting_Table.tpyId.eq(session.tpy?.id)).queryList().let {
                val item = if (it.isNullOrEmpty()) null else it.first()
                if (item?.notificationsPub != null) {
                    val pub = item.pubNotifications!!
                    // from and to must be "HH:mm" strings; any other form makes LocalTime.parse
                    // throw, and a null value fails on the !! first.
                    val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
                    val now = LocalTime.now()
                    val from = LocalTime.parse(pub.from!!, dtf)
                    val to = LocalTime.parse(pub.to!!, dtf)
                    // The window includes from but excludes to. With 08:00 to 14:00, a time of
                    // 08:00 gives 1 and 14:00 gives 0.
                    if ((now.isAfter(from) or now.equals(from)) and now.isBefore(to))
                        return Pair(1L, pub)
                    else
                        return Pair(0L, pub)
                }
            }
        return Pair(1L, null)
    }

    fun checkNotificationPermissions(): Triple<Long, AlertType, List<TeNotificationDestination>?> {
        // Throws if type has no matching AlertType.
        val alertType: AlertType = AlertType.fromId(type)!!
        SQLite.select().from<TeNotificationDestination>().where(TeNotificationDestination_Table.scId.eq(session.school.scId))
            .and(TeNotificationDestination_Table.tpyId.eq(session.tpy?.id))
            .and(TeNotificationDestination_Table.Type.eq(alertType))
            .queryList().let {
                // The return inside ifEmpty leaves the whole method, because ifEmpty is inline. An
                // empty query therefore yields (0, alertType, null).
                val notificationDestination = it.ifEmpty { return Triple(0, alertType, null) }
                return Triple(1, alertType, notificationDestination)
            }
    }

    /**
     * Returns 1 if at least one TeClass row exists for this school and tpy, otherwise 0.
     */
    fun checkClasses(): Long {
        return SQLite.select().from<TeClass>().where(TeClass_Table.scId.eq(session.school.scId))
            .and(TeClass_Table.tpyId.eq(session.tpy?.id)).queryList().let {
                if (it.isNullOrEmpty()) return 0
                else return 1
            }
    }

    /**
     * The first value is canTeachersAddAdministrationNotif as a Long, or 0 when the setting row or
     * the field is missing. The second value is 1 in both branches.
     */
    fun checkSingleNotificationPermissions(): Pair<Long, Long> {
        SQLite.select().from<TeSetting>().where(TeSetting_Table.scId.eq(session.school.scId))
            .and(TeSetting_Table.tpyId.eq(session.tpy?.id)).queryList().let {
                val item = if (it.isNullOrEmpty()) null else it.first()
                if (item != null)
                    return Pair(item.canTeachersAddAdministrationNotif?.toLong() ?: 0, 1L)
                else
                    return Pair(0, 1L)
            }
    }

    //single student
    fun sendSingleStudentNotification(title: String, message: String, files: List<ModelFile>): LiveData<StatefulResponse3<SingleResponse<TeSentNotification>>> {
        // Returned before the coroutine runs, so observers see no value until addSource below
        // attaches the request.
        val statusWrapper = MediatorLiveData<StatefulResponse3<SingleResponse<TeSentNotification>>>()
        viewModelScope.launch(Dispatchers.Main) {
            // Compression runs on IO and finishes before remoteOnly is called, so the main thread
            // is not blocked while images are processed.
            withContext(Dispatchers.IO) {
                files.forEach { file ->
                    if (file.fileType == FileType.IMAGE && !compressedImages.contains(file.filePath)) {
                        val compressedFile = imageRepository.compressImage(file)
                        // Only a non-null result path is recorded. A failed compression leaves
                        // nothing in the set, so the same file is tried again on the next send.
                        if (compressedFile?.path != null) compressedImages += compressedFile.path
                    }
                }
            }

            // The lambda's statusWrapper parameter shadows the outer one and is given to
            // saveLocalNotification as db. session.tpy!! throws when the session has no tpy.
            val teacherNotification = remoteOnly(remote = {
                teNotificationRepository.sendSingleStudentNotification(
                    session.school.scId,
                    session.person.token,
                    session.tpy!!.id,
                    studentId,
                    title,
                    message,
                    type,
                    files
                )
            }, saveToDb = { response, statusWrapper ->
                teNotificationRepository.saveLocalNotification(
                    db = statusWrapper,
                    data = response,
                    images = files,
                    stuffName = session.person.name
                )
            })

            // Each emission from the request is copied into the wrapper that the caller already
            // holds.
            statusWrapper.addSource(teacherNotification) { statusWrapper.value = it }
        }
        return statusWrapper
    }

    //multiple ones
    fun sendNotification(
        listTopicIds: List<Long>,
        listClassesIds: List<Long>,
        listStudentsIds: List<Long>,
        title: String,
        message: String,
        files: List<ModelFile>
    ): LiveData<StatefulResponse3<SingleResponse<TeSentNotification>>> {
        // Works the same way as the single-student path, but sends to topic, class and student id
        // lists together.
        val statusWrapper = MediatorLiveData<StatefulResponse3<SingleResponse<TeSentNotification>>>()
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                files.forEach { file ->
                    if (file.fileType == FileType.IMAGE && !compressedImages.contains(file.filePath)) {
                        val compressedFile = imageRepository.compressImage(file)
                        // A path is recorded only when compression returns one, so a failed image
                        // is compressed again on a later send.
                        if (compressedFile?.path != null) compressedImages += compressedFile.path
                    }
                }
            }

            // The three id lists go to the repository unchanged, and the reply is saved locally
            // under session.person.name.
            val teacherNotification = remoteOnly(remote = {
                teNotificationRepository.sendNotification(
                    session.school.scId,
                    session.person.token,
                    session.tpy!!.id,
                    listTopicIds,
                    listClassesIds,
                    listStudentsIds,
                    title,
                    message,
                    type,
                    files
                )
            }, saveToDb = { response, statusWrapper ->
                teNotificationRepository.saveLocalNotification(
                    db = statusWrapper,
                    data = response,
                    images = files,
                    stuffName = session.person.name
                )
            })

            // Connects the request to the wrapper that the caller received when this method
            // returned.
            statusWrapper.addSource(teacherNotification) { statusWrapper.value = it }
        }
        return statusWrapper
    }

    //Viewed by
    fun getNotificationViews(id: Long): LiveData<StatefulResponse3<ListResponse<TeNotificationPerson>>> {
        // Passes no saveToDb step, so the list of viewers is fetched from the server but not
        // stored locally.
        return remoteOnly(remote = {
            teNotificationRepository.getNotificationViews(session.tpy!!.id, id)
        })
    }

    //view notification
    fun getNotification(id: Long): LiveData<StatefulResponse3<SingleResponse<TeSentNotification>>> {
        // Passes dbThenRemote a local lookup of the sent notification by id, a remote fetch scoped
        // to school and tpy, and a save step that writes the remote result with the same school,
        // tpy and id.
        return dbThenRemote(fetchFromDb = {
            teNotificationRepository.getSentNotificationFromDB(it, id)
        }, remote = {
            teNotificationRepository.getSentNotification(
                session.school.scId,
                session.tpy!!.id,
                id
            )
        }, saveToDb = { networkModel, statusWrapper ->
            teNotificationRepository.getSentNotificationSaveDB(
                statusWrapper,
                networkModel,
                session.school.scId,
                session.tpy!!.id,
                id
            )
        })
    }
}
