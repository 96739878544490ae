/*
 * Describes a subject together with its videos, read from JSON by Gson; created and updated
 * timestamps are parsed into ZonedDateTime through ZonedDateTimeDeserializer rather than Gson's
 * default handling.
 */
package iq.alkafeel.smartschools.data.remote.response.student.videos

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer

import java.time.ZonedDateTime

/**
 * Only name and stVideos lack defaults, and stVideos has no SerializedName, so its JSON key must
 * be spelled stVideos; isDeleted is the one mutable field.
 */
data class StVideoSubject(
    val active: Int? = null,
    @SerializedName("course_id") val courseId: Int? = null,
    @SerializedName("created_at")
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val createdAt: ZonedDateTime? = null,
    @SerializedName("updated_at")
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val updateAt: ZonedDateTime? = null,
    @SerializedName("is_deleted") @JvmField var isDeleted: Boolean = false,
    val id: Int? = null,
    val name: String,
    val order: Int? = null,
    val stage: Int? = null,
    @SerializedName("stage_title") val stageTitle: String? = null,
    val stVideos: List<StVideo>,
    @SerializedName("videos_count") val videosCount: Int? = null,
)
