/*
 * Supplies the attendance list to a screen as LiveData and reads a record type from saved
 * navigation state.
 */
package iq.alkafeel.smartschools.ui.student.attendance.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StAttendanceRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class StAttendanceViewModel @Inject constructor(
    val session: Session,
    private val repository: StAttendanceRepository,
    savedStateHandle: SavedStateHandle) : BaseViewModel2(repository) {
    /**
     * Falls back to 1 when the "type" key is absent from the saved state.
     */
    val type: Int = savedStateHandle.get<Int>("type") ?: 1

    fun load(): LiveData<StatefulResponse3<ListResponse<StAttendance>>> {
        // Each call runs the repository query through BaseViewModel2's dbOnly and returns that
        // result.
        return dbOnly {
            repository.getAttendances()
        }
    }

}
