/*
 * Adds a TeCounts summary to a ListResponse of TeStudentAlert items.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import iq.alkafeel.smartschools.data.remote.response.ListResponse

data class TeStudentAlertResponse(
    val counts: TeCounts
): ListResponse<TeStudentAlert>()
