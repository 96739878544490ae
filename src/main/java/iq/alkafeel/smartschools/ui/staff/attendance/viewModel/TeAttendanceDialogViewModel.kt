/*
 * Backs a staff attendance dialog by adding or deleting attendance records through the repository,
 * and by storing records locally when working offline. Offline records are saved as
 * TeAttendanceItem rows flagged waiting, and each save schedules AttendanceOfflineWorker with the
 * school, the session's tpy id, the spyId and the person's token. uploadLocal later gathers the
 * waiting rows for the current school, sends them as one bulk request and hands the response to
 * deleteWaitingAttendances. The spyId and optional item come from the SavedStateHandle, while
 * offline outcomes are reported through saveAttendanceOffline rather than returned.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.remote.request.staff.BulkAttendanceItem
import iq.alkafeel.smartschools.data.remote.request.staff.TeAttendanceBulk
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeAttendanceBulkResponse
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository
import iq.alkafeel.smartschools.service.staff.AttendanceOfflineWorker
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.date.toLocalDate
import iq.alkafeel.smartschools.utils.date.toZonedDateTime

import java.time.LocalDate
import java.time.ZonedDateTime

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * delete, add and every path that saves offline dereference session.tpy with !!, so they throw
 * when it is null.
 */
class TeAttendanceDialogViewModel @Inject constructor(
    val session: Session,
    private val repo: TeAttendanceRepository,
    savedStateHandle: SavedStateHandle
)
    : BaseViewModel2(repo) {


    val studentAttendanceItem: TeAttendanceItem? = savedStateHandle.get("attendanceItem")
    val permissionType:Int? = savedStateHandle["permissionType"]

    var date:String? = null

    var word:String? = null
    /**
     * Falls back to -1 when the saved state has no spyId, and that value is then used as it is in
     * queries and saved rows.
     */
    val spyId = savedStateHandle
        .get<Long>("spyId") ?: -1L

    /**
     * Offline saves post their outcome here from the IO dispatcher, hence postValue; callers
     * observe it instead of getting a return value.
     */
    val saveAttendanceOffline
            = MediatorLiveData<StatefulResponse3<String>>()


    fun uploadLocal()
    :LiveData<StatefulResponse3<TeAttendanceBulkResponse>>? {

        // Selects rows of the current school still flagged waiting, which saveAndSchedule sets on
        // every offline save.
        val list = SQLite.select()
            .from(TeAttendanceItem::class.java)
            .where(TeAttendanceItem_Table.scId.eq(session.school.scId))
            .and(TeAttendanceItem_Table.waiting.eq(true))
            .and(BaseModel.scIdOp.eq(session.school.scId))
            .queryList()

        // Returns null, not a LiveData, when nothing is waiting, so callers must handle the null.
        return if (list.isNotEmpty()) {

            val list = list.map {
                BulkAttendanceItem(it)
            }
            val bulk = TeAttendanceBulk(list)

            // The saveToDb lambda receives the bulk response and a db handle, and passes the same
            // bulk so the repository can match what was sent.
            remoteOnly(
                { repo.addAttendanceBulk(bulk) },

                saveToDb = { response, db ->
                    repo.deleteWaitingAttendances(response,bulk,db,session.school.scId)
                }

            )
        }
        else null
    }


    fun delete(id: Long): LiveData<StatefulResponse3<Response>> {
        // The remote delete is keyed by school, the session's tpy id and the record id; the local
        // copy is handled in saveToDb with the same school and id.
        return remoteOnly(
            { repo.deleteAttendance(session.school.scId,session.tpy!!.id, id) },
            saveToDb = { response, db ->
                repo.deleteLocalAttendance(response, db, session.school.scId, id)
            })
    }

    fun add(
        id: Long, type: AttendanceType,
        details: String, date: String, lessons: Int, createdDate: LocalDate?
    ): LiveData<StatefulResponse3<SingleResponse<TeAttendanceItem>>> {

        // Uses the spyId from saved state, not a parameter; saveNewAttendance is given the school,
        // tpy id and the session person's name for the stored result.
        return remoteOnly(
            {
                repo.addAttendance(
                    session.school.scId, session.person.token,id,
                    session.tpy!!.id, spyId,type, details, date, lessons, createdDate
                )
            },
            saveToDb = { response, db ->
                repo.saveNewAttendance(
                    response, db, session.school.scId,
                    session.tpy!!.id, session.person.name
                )
            })
    }


    fun savingBulkOffline(teAttendanceBulk: TeAttendanceBulk, date:String) {

        viewModelScope.launch(Dispatchers.IO) {


            // Each entry is looked up by its spyId, the tpy id, the school and the shared date;
            // entries that already exist are skipped without any message.
            teAttendanceBulk.attendances.forEachIndexed { index, attendance ->

                val item = withContext(Dispatchers.IO) {
                    SQLite.select()
                        .from(TeAttendanceItem::class.java)
                        .where(TeAttendanceItem_Table.spyId.eq(attendance.spyId))
                        .and(TeAttendanceItem_Table.tpyId.eq(session.tpy!!.id))
                        .and(BaseModel.scIdOp.eq(session.school.scId))
                        .and(TeAttendanceItem_Table.date.eq(date.toLocalDate()))
                        .querySingle()
                }

                // For example, a clock reading of 5000 and index 3 give the id 50003, so ids
                // within one batch differ by the appended index.
                if (item == null) {
                    // offline id: current time followed by the item's index
                    saveAndSchedule(attendance.details ?: "", attendance.type,
                        date.toLocalDate(),
                        attendance.localCreatedAt?.toZonedDateTime(),
                        attendance.lessons,
                        ("" + System.currentTimeMillis() + index).toLong(),
                        attendance.spyId)
                }

            }

            // Posted once after the loop as a Remote result, whether or not any entry was saved.
            saveAttendanceOffline.postValue(StatefulResponse3.Remote("\u062a\u0645\u062a \u0627\u0644\u0627\u0636\u0627\u0641\u0629 \u0628\u0646\u062c\u0627\u062d"))
        }
    }

    fun savingOffline(details: String,
                      type: AttendanceType,
                      date: LocalDate,
                      createdDate: ZonedDateTime,
                      lessons: Int,
                      isEditDialog: Boolean
                      ) {
        viewModelScope.launch(Dispatchers.IO){

            // Matches by the dialog's spyId, the school and the date only.
            val item = withContext(Dispatchers.IO){
                SQLite.select()
                    .from(TeAttendanceItem::class.java)
                    .where(TeAttendanceItem_Table.spyId.eq(spyId))
                    .and(BaseModel.scIdOp.eq(session.school.scId))
                    .and(TeAttendanceItem_Table.date.eq(date))
                    .querySingle()
            }

            if (item != null){
                if (isEditDialog){

                    // Reuses the found row's id so the saved item takes that row's place instead
                    // of adding another row.
                    saveAndSchedule(details, type, date, createdDate, lessons, item.id, spyId)

                    saveAttendanceOffline.postValue(
                    StatefulResponse3.Remote("\u062a\u0645 \u0627\u0644\u062a\u0639\u062f\u064a\u0644 \u0628\u0646\u062c\u0627\u062d"))

                }else{
                    // Outside the edit dialog an Error is posted either way, and nothing is saved;
                    // the message depends on whether lessons, details and type all match the
                    // stored row.
                    if (item.lessons == lessons && item.details == details && item.type == type){
                        saveAttendanceOffline.postValue(
                            StatefulResponse3.Error("\u062a\u0645\u062a \u0627\u0644\u0627\u0636\u0627\u0641\u0629 \u0645\u0633\u0628\u0642\u0627",ErrorType.NotImplemented))

                    }else{
                        saveAttendanceOffline.postValue(
                            StatefulResponse3.Error("\u062a\u0645\u062a \u0627\u0636\u0627\u0641\u0629 \u0627\u0644\u0639\u0646\u0635\u0631 \u0645\u0633\u0628\u0642\u0627 \u064a\u0631\u062c\u0649 \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0639\u0646\u0635\u0631 \u0644\u0644\u0627\u0631\u0633\u0627\u0644",
                                ErrorType.NotImplemented))
                    }


                }
            }

            // A separate check rather than an else; item does not change in between, so exactly
            // one of the two blocks runs.
            if (item == null){

                // A null offlineId makes saveAndSchedule use the current time as the id.
                saveAndSchedule(details, type, date, createdDate, lessons, null, spyId)

                saveAttendanceOffline.postValue(
                    StatefulResponse3.Remote("\u062a\u0645\u062a \u0627\u0644\u0627\u0636\u0627\u0641\u0629 \u0628\u0646\u062c\u0627\u062d"))
            }
        }
    }


    private fun saveAndSchedule(details: String,
                                type: AttendanceType,
                                date: LocalDate?,
                                createdDate: ZonedDateTime?,
                                lessons: Int,
                                offlineId: Long?,
                                spyId:Long) {

        val item = TeAttendanceItem()

        // Callers pass an existing row's id, a batch-built id, or null to get a fresh time-based
        // one.
        if(offlineId != null){
            item.id = offlineId
        }else{
            item.id = System.currentTimeMillis()
        }

        item.details = details
        item.spyId = spyId
        item.tpyId = session.tpy!!.id
        item.type = type
        item.stuffName = session.person.name
        item.date = date
        item.createdAt = createdDate
        item.lessons = lessons
        item.scId = session.school.scId
        // The waiting flag is what uploadLocal selects on when it collects rows to upload.
        item.waiting = true
        item.save()

        // Scheduled after each save, so a bulk save schedules once per newly stored entry.
        AttendanceOfflineWorker.schedule(session.school.scId,
            session.tpy!!.id, spyId,
            session.person.token)

    }

}
