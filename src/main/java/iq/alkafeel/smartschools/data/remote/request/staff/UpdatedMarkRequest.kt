/*
 * Request body sending the MarkData entries for one exam under exam_id.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

import com.google.gson.annotations.SerializedName

data class UpdatedMarkRequest(
    @SerializedName("exam_id")
    val examId: Long,
    val marks: List<MarkData>
)
