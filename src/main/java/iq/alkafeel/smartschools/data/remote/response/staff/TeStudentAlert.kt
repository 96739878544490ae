/*
 * Holds one alert with its title, message, sender, recipients, topic and year, read from
 * snake_case JSON keys; four timestamp fields are parsed into ZonedDateTime by
 * ZonedDateTimeDeserializer.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.Recipient
import iq.alkafeel.smartschools.data.local.entities.general.Sender
import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer

import java.time.ZonedDateTime

/**
 * The JSON recipients list is exposed as topic, beside topicId, and seen_at stays a raw string
 * with no date adapter.
 */
data class TeStudentAlert(
    val id: Long,
    @SerializedName("topic_id")
    val topicId: Long,
    @SerializedName("recipients")
    val topic: List<Recipient>,
    val title: String,
    val message: String,
    @SerializedName("year_id")
    val yearId: Int,
    @SerializedName("delivered_at")
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val deliveredAt: ZonedDateTime?,
    @SerializedName("seen_at")
    val seenAt: String?,
    @SerializedName("sender")
    val sender: Sender,
    val type: Int,
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val date: ZonedDateTime,
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    @SerializedName("created_at")
    val createdDate: ZonedDateTime,
    @SerializedName("updated_at")
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val updateDate: ZonedDateTime?
)
