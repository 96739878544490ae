/*
 * Supplies the monthly timetable to the fragment by querying the repository with identifiers read
 * from the current session.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table

import androidx.lifecycle.LiveData

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StTableMonth
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.repositories.student.StTimetableRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class StMonthlyTimetableViewModel @Inject constructor(
    val repository: StTimetableRepository,
    private val session: Session,
    private val appExecutors: AppExecutors
) : BaseViewModel2(repository) {

    /**
     * dbOnly wraps the repository call and supplies its first argument. The school and student ids
     * are required, and the class id is null when the session has no class. session.spy must be
     * set, or the !! throws.
     */
    fun loadMonthlyTable(): LiveData<StatefulResponse3<ListResponse<StTableMonth>>> = dbOnly {
        repository.loadMonthlyTimetable(it,
            session.school.scId,
            session.spy?.stClass?.id,
            session.spy!!.id
        )
    }
}
