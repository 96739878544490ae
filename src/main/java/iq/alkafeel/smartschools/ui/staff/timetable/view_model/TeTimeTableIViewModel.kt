/*
 * Loads one weekday's timetable items for the session's tpy and school from the local database,
 * ordered by orderNo ascending, and exposes them as LiveData.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem_Table

import javax.inject.Inject

class TeTimeTableIViewModel @Inject constructor(val session: Session) : ViewModel() {
    /**
     * Each call replaces _timeTableList with a new LiveData and runs the query synchronously on
     * the calling thread. Observers of an earlier result get no update, and setting value requires
     * the main thread.
     */
    fun initTimeTableList(day:Int) : LiveData<List<TeTimeTableItem>>{
        _timeTableList = MutableLiveData()
        _timeTableList.value =
            SQLite.select().from(TeTimeTableItem::class.java)
                .where(TeTimeTableItem_Table.day.eq(day))
                .and(TeTimeTableItem_Table.tpyId.eq(session.tpy!!.id))
                .and(BaseModel.scIdOp.eq(session.school.scId))
                .orderBy(TeTimeTableItem_Table.orderNo, true).queryList()
        return timeTableList
    }

    /**
     * Reading timeTableList before any call to initTimeTableList throws, because this field is
     * still uninitialised.
     */
    private lateinit var _timeTableList: MutableLiveData<List<TeTimeTableItem>>
    val timeTableList: LiveData<List<TeTimeTableItem>> get() = _timeTableList
}
