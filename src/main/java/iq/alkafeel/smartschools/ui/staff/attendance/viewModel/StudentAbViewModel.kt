package iq.alkafeel.smartschools.ui.staff.attendance.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudentAttendance
import iq.alkafeel.smartschools.data.local.utils.TrackingMediatorLiveData
import iq.alkafeel.smartschools.data.remote.request.staff.BulkAttendanceItem
import iq.alkafeel.smartschools.data.remote.request.staff.TeAttendanceBulk
import iq.alkafeel.smartschools.data.remote.response.ListResponse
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
import iq.alkafeel.smartschools.utils.extension.toSimpleDateString

import java.time.LocalDate
import java.time.ZonedDateTime

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudentAbViewModel @Inject constructor(
        val session: Session,
        private val repo: TeAttendanceRepository,
        savedStateHandle: SavedStateHandle
) : BaseViewModel2(repo) {

    val saveAttendanceOffline = MediatorLiveData<StatefulResponse3<String>>()
    var word: String? = null
    var date: String? = null
    var selectedDate: Calendar? = null
    var selectedClassPosition = 0
    val spyId = savedStateHandle.get<Long>("spyid") ?: -1L

    val permissionType = savedStateHandle.get<Int>("permissionType") ?: -1

    fun schoolTePermission(): Long {
        return SQLite.select().from(TeSetting::class.java)
                .where(TeAttendanceItem_Table.scId.eq(session.school.scId))
                .and(TeAttendanceItem_Table.tpyId.eq(session.tpy?.id))
                .queryList().firstOrNull()?.canTeachersAddAttendance?.toLong() ?: 0L
    }


    private var searchingEnable = false
    private var searchingWord = ""

    val studentAttendance = TrackingMediatorLiveData<StatefulResponse3<ListResponse<TeStudentAttendance>>>()
    fun getStudentsAttendance(classId: Long) {
        val data = remoteOnly({
            repo.getStudentsAttendance(classId, selectedDate.toSimpleDateString())
        })
        studentAttendance.addSource(data) { studentAttendance.value = it }
    }

    fun getClasses(): LiveData<StatefulResponse3<ListResponse<TeClass>>> {
        val normalEmployee = dbOnly { repo.getClassesLocal(session.school.scId, session.tpy!!.id,it,word) }
        return normalEmployee.map {
            it.get()?.items?.sortBy { it.title }

            it.get()?.items?.forEach {
                if (it.students.size > 1)
                    it.students.sortBy { it.fullName }
            }
            it
        }
    }

    fun uploadLocal(): LiveData<StatefulResponse3<TeAttendanceBulkResponse>>? {
        val items = SQLite.select().from(TeAttendanceItem::class.java)
                .where(TeAttendanceItem_Table.scId.eq(session.school.scId))
                .and(TeAttendanceItem_Table.waiting.eq(true))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .queryList()
        if(!items.isNullOrEmpty()){
            val bulk = TeAttendanceBulk(items.map { BulkAttendanceItem(it) })
            return remoteOnly({repo.addAttendanceBulk(bulk)},saveToDb = { it, databaseWrapper ->
                repo.deleteWaitingAttendances(it,bulk,databaseWrapper,session.school.scId)
            })
        }else return null
    }

    fun addBulk(teAttendanceBulk: TeAttendanceBulk): LiveData<StatefulResponse3<TeAttendanceBulkResponse>> {
        return remoteOnly({repo.addAttendanceBulk(teAttendanceBulk)})
    }

    fun delete(id: Long): LiveData<StatefulResponse3<Response>> {
        return remoteOnly({ repo.deleteAttendance(session.school.scId, session.tpy!!.id, id) }, saveToDb = { it, databaseWrapper ->
            repo.deleteLocalAttendance(it, databaseWrapper, session.school.scId, id) })
    }

    fun add(id: Long, type: AttendanceType, details: String, date: String, lessons: Int, createdDate: LocalDate?): LiveData<StatefulResponse3<SingleResponse<TeAttendanceItem>>> {
        return remoteOnly({
            repo.addAttendance(session.school.scId, session.person.token, id, session.tpy!!.id, spyId, type, details, date, lessons, createdDate)
        }, saveToDb = { it, databaseWrapper ->
            repo.saveNewAttendance(it, databaseWrapper, session.school.scId, session.tpy!!.id, session.person.name)
        })
    }

    fun getAttendance(): LiveData<StatefulResponse3<ListResponse<TeAttendanceItem>>> {
        return dbThenRemote({
            repo.getAttendances(spyId)
        }, saveToDb = { it, databaseWrapper ->
            repo.saveAttendances(it,databaseWrapper,spyId,session.school.scId)
        }, fetchFromDb = {
            repo.getAttendancesFromDB(spyId,session.school.scId)
        }).map {
            it.get()?.items = it.get()?.items?.filter { it.type != AttendanceType.PRESENT }
            it.get()?.items?.let { list->
                if(list.size>1) list.sortByDescending { it.date }
            }
            it
        }
    }

    fun savingBulkOffline(teAttendanceBulk: TeAttendanceBulk, date: String){
        viewModelScope.launch(Dispatchers.IO) {
            teAttendanceBulk.attendances.forEachIndexed { i, it ->
                val existedItem = withContext(Dispatchers.IO) {  SQLite.select().from(TeAttendanceItem::class.java)
                    .where(TeAttendanceItem_Table.spyId.eq(it.spyId))
                    .and(TeAttendanceItem_Table.tpyId.eq(session.tpy!!.id))
                    .and(BaseModel.scIdOp.eq(session.school.scId))
                    .and(TeAttendanceItem_Table.date.eq(date.toLocalDate()))
                    .querySingle()}
                if (existedItem == null){
                    // offline id made of the current time followed by the item index
                    saveAndSchedule(it.details?:"", it.type,date.toLocalDate(),it.localCreatedAt?.toZonedDateTime(),it.lessons,"${System.currentTimeMillis()}$i".toLong(),it.spyId)
                }
            }
            saveAttendanceOffline.postValue(StatefulResponse3.Remote("تمت الاضافة بنجاح"))
        }

    }

    fun savingOffline(details: String, type: AttendanceType, date: LocalDate, createdDate: ZonedDateTime, lessons: Int,isEditDialog:Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val existedItem = withContext(Dispatchers.IO) {  SQLite.select().from(TeAttendanceItem::class.java)
                    .where(TeAttendanceItem_Table.spyId.eq(spyId))
                    .and(BaseModel.scIdOp.eq(session.school.scId))
                    .and(TeAttendanceItem_Table.date.eq(date))
                    .querySingle()}
            if (existedItem != null){
                if (isEditDialog){
                    saveAndSchedule(details,type,date,createdDate,lessons,existedItem.id,spyId)
                    saveAttendanceOffline.postValue(StatefulResponse3.Remote("تم التعديل بنجاح"))
                }
                else if (existedItem.lessons == lessons && existedItem.details == details && existedItem.type == type )
                    saveAttendanceOffline.postValue(StatefulResponse3.Error("تمت الاضافة مسبقا", ErrorType.NotImplemented))
                else
                    saveAttendanceOffline.postValue(StatefulResponse3.Error("تمت اضافة العنصر مسبقا يرجى تعديل العنصر للارسال", ErrorType.NotImplemented))
            }
            if (existedItem == null){
                saveAndSchedule(details,type,date,createdDate,lessons,null,spyId)
                saveAttendanceOffline.postValue(StatefulResponse3.Remote("تمت الاضافة بنجاح"))
            }
        }
    }

    private fun saveAndSchedule(details: String, type: AttendanceType, date: LocalDate?, createdDate: ZonedDateTime?, lessons: Int, existedItemId: Long?,spyId: Long) {
        val newItem = TeAttendanceItem()
        if (existedItemId != null)
            newItem.id = existedItemId
        else newItem.id = System.currentTimeMillis()
        newItem.details = details
        newItem.spyId = spyId
        newItem.tpyId = session.tpy!!.id
        newItem.type = type
        newItem.stuffName = session.person.name
        newItem.date = date
        newItem.createdAt = createdDate
        newItem.lessons = lessons
        newItem.scId = session.school.scId
        newItem.waiting = true
        newItem.save()
        AttendanceOfflineWorker.schedule(session.school.scId,session.tpy!!.id,spyId,session.person.token)

    }

    fun searchFilter(word: String, filterEnable: Boolean): List<TeStudentAttendance> {
        this.searchingWord = word
        this.word = word
        this.searchingEnable = filterEnable
        val nonNullList = studentAttendance.value?.get()?.items
        return if (nonNullList?.isNotEmpty() == true)
            nonNullList.filter {
                val regex = Regex(".*${Regex.escape(searchingWord)}.*", RegexOption.IGNORE_CASE)
                it != null && regex.matches(it.student.fullName!!) }
        else emptyList()
    }

}
