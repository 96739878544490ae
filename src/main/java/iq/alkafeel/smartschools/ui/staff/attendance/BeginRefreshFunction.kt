/*
 * Calls beginRefresh on the held fragment; the receiver must be non-null when invoked.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

internal class BeginRefreshFunction(private val receiver: AttendanceClassesFragment?) : Function0<Unit> {
    override fun invoke(): Unit = (receiver as AttendanceClassesFragment).beginRefresh()
}
