/*
 * Pairs a student with an attendance item that may be null.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

class TeStudentAttendance(
    val student: TeStudent,
    var attendance: TeAttendanceItem?
)
