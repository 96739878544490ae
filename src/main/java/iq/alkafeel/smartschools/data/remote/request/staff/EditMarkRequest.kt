/*
 * Request body carrying an exam id together with its TeExamMark list.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

import iq.alkafeel.smartschools.data.remote.response.staff.TeExamMark

data class EditMarkRequest(
    val examId: Long,
    val marks: List<TeExamMark>
)
