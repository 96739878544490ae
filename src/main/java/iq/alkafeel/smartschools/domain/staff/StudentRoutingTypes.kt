/*
 * Enumerates five student-related targets and carries no data or behaviour.
 */
package iq.alkafeel.smartschools.domain.staff

enum class StudentRoutingTypes {
    Rating,
    Chat,
    Alerts,
    HomeWorks,
    Attendance
}
