package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.remote.response.Response

/**
 * Staff: Bulk attendance response
 */
class TeAttendanceBulkResponse(
    val success: List<Int>?,
    val fail: List<Int>?,
    @SerializedName("fail_reasons")
    val failReasons: Map<String, String>?,
) : Response()
