/*
 * One mark entry for an exam; spyId, both mark forms and note may each be null.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

import com.google.gson.annotations.SerializedName

data class MarkData(
    @SerializedName("exam_id")
    val examId: Long,
    @SerializedName("spy_id")
    val spyId: Long?,
    val mark: String?,
    val markValue: Double?,  // قيمة الدرجة
    val note: String?
)
