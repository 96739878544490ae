/*
 * Reads the student-alert screen's arguments from saved state, checks a locally stored per-school,
 * per-year setting for a notification time window, and loads the student's alerts from the
 * repository. Each emitted state of the remote load is mapped so that it feeds
 * countsPairTeStudentAlert when counts arrive and is re-wrapped as a plain list response for the
 * caller. schoolTePermission queries the local database synchronously on whatever thread calls it.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting_Table
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeCounts
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentAlert
import iq.alkafeel.smartschools.data.repositories.staff.TeStudentAlertsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class StudentAlertsViewModel @Inject constructor(
    val session: Session,
    savedStateHandle: SavedStateHandle,
    private val repo: TeStudentAlertsRepository
) : BaseViewModel2(repo) {
    /**
     * These are navigation arguments, and each is null when its key is absent. studentId must be
     * present before getStudentNotificationViews is called, because it is forced non-null there.
     */
    val teClass: TeClass? = savedStateHandle["class"]
    val studentId: Long? = savedStateHandle["spyId"]
    val studentName: String? = savedStateHandle["studentName"]

    // First is 1 when the current time lies inside the allowed notification window, else 0
    fun schoolTePermission(): Pair<Long, PubModel?> {
        // Only the first matching setting row is used. With no row, the method returns Pair(1,
        // null), which treats the window as open.
        val settings = SQLite.select().from(TeSetting::class.java)
            .where(TeSetting_Table.scId.eq(session.school.scId)).and(TeSetting_Table.tpyId.eq(session.tpy?.id))
            .queryList()
        val setting = settings.firstOrNull()
        return if (setting?.notificationsPub != null) {
            val pub = setting.pubNotifications!!
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            val currentTime = LocalTime.now()
            // Both bounds must be non-null strings in HH:mm form, or this throws.
            val startTime = LocalTime.parse(pub.from!!, formatter)
            val endTime = LocalTime.parse(pub.to!!, formatter)
            // The start is inclusive and the end exclusive: with 08:00–14:00, 08:00 gives 1 and
            // 14:00 gives 0. When from is not earlier than to, no time passes both checks and the
            // result is 0.
            if ((currentTime.isAfter(startTime) || currentTime == startTime) && (currentTime.isBefore(
                    endTime
                ))
            ) Pair(1, pub) else Pair(
                0,
                pub
            )

        } else Pair(1, null)
    }

    /**
     * This is filled only by getStudentNotificationViews, with the counts and the same items.
     * States without counts leave it unchanged.
     */
    val countsPairTeStudentAlert =
        MutableLiveData<Pair<TeCounts?, List<TeStudentAlert>>>()

    fun getStudentNotificationViews(): LiveData<StatefulResponse3<ListResponse<TeStudentAlert>>> {
        // wrap keeps the response's state but replaces the body with a ListResponse of the items,
        // which is empty when they are missing, carrying the original status.
        return remoteOnly({ repo.getStudentNotificationViews(studentId!!, 100) }).map {
            if (it.get()?.counts != null) {
                countsPairTeStudentAlert.postValue(Pair(it.get()?.counts, it.get()?.items ?: emptyList()))
            }
            it.wrap(ListResponse<TeStudentAlert>(it.get()?.items ?: emptyList()).apply { status = it.get()?.status })
        }
    }

}
