/*
 * Describes one student's homework entry as the server returns it to staff, decoded by Gson. It
 * carries the student, course and class ids, the embedded course and files, answer details, and
 * status flags for done, active, expired and locked. The date and createDate fields are parsed
 * through ZonedDateTimeDeserializer.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer
import java.time.ZonedDateTime

data class StudentHomework(
    @SerializedName("is_answered")
    val isAnswered: Boolean,
    @SerializedName("auto_lock")
    val isAutoLock: Boolean?,
    @SerializedName("class_id")
    val classId: Int,
    val content: String?,
    val course: TeCourse,
    @SerializedName("course_id")
    val courseId: Int,
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val date: ZonedDateTime,
    val files: List<File>,
    val id: Long,
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    @SerializedName("created_at")
    val createDate: ZonedDateTime?,
    @SerializedName("is_done")
    val isDone: Boolean?,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("is_expired")
    val isExpired: Boolean,
    @SerializedName("is_locked")
    val isLocked: Boolean,
    @SerializedName("lock_date")
    val lockDate: ZonedDateTime,
    val rating: Int?,
    @SerializedName("student_name")
    val studentName: String,
    val title: String,
    @SerializedName("answer_id")
    val answerId: Long,
    @SerializedName("answer_rating")
    val answerRating: Long,
    @SerializedName("answer_date")
    val answerDate: String?
)
