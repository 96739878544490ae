/*
 * Forwards a text and a flag to the view model's searchFilter and returns its attendance list; the
 * receiver must be non-null.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import iq.alkafeel.smartschools.data.local.entities.staff.TeStudentAttendance
import iq.alkafeel.smartschools.ui.staff.attendance.viewModel.StudentAbViewModel

internal class SearchFilterFunction(private val receiver: StudentAbViewModel?) : Function2<String, Boolean, List<TeStudentAttendance>> {
    override fun invoke(p1: String, p2: Boolean): List<TeStudentAttendance> =
        (receiver as StudentAbViewModel).searchFilter(p1, p2)
}
