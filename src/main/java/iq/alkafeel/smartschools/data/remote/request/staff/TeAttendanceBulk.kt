/*
 * Wraps converted BulkAttendanceItem entries so they are sent together in one body.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

data class TeAttendanceBulk(
    var attendances:List<BulkAttendanceItem>
)
