/*
 * Adds TeHomeworkRatingStatistics counts to a ListResponse of StudentHomework items.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import iq.alkafeel.smartschools.data.remote.response.ListResponse

data class TeStudentHomeworks(
    val counts: TeHomeworkRatingStatistics
) : ListResponse<StudentHomework>()
