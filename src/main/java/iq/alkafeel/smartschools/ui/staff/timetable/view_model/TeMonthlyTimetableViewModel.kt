/*
 * Supplies the monthly timetable screen with entries loaded from the local database for the
 * session's tpy and school, using the current filter.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeTableMonth
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeTimetableRepository
import iq.alkafeel.smartschools.domain.staff.MonthlyTableFilter
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class TeMonthlyTimetableViewModel @Inject constructor(
    val repository : TeTimetableRepository,
    private val session : Session,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * This is read once from the saved state under the key "filter" and falls back to General.
     * Because it is a var, changing it before fetchItems changes what the next load asks for.
     */
    var filter = savedStateHandle.get<MonthlyTableFilter>("filter") ?: MonthlyTableFilter.General

    /**
     * session.tpy!! throws if the session has no tpy.
     */
    fun fetchItems(): LiveData<StatefulResponse3<ListResponse<TeTableMonth>>> = dbOnly { databaseWrapper: DatabaseWrapper -> repository.loadMonthlyItems(databaseWrapper,session.tpy!!.id,session.school.scId,filter) }

}
