/*
 * Describes one recipient of a notification as read from JSON. The "name" key fills fullName, and
 * "seen_at" and "delivered_at" are each parsed by ZonedDateTimeDeserializer into a ZonedDateTime.
 * Either time may be null, as may the image.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer

import java.time.ZonedDateTime

data class TeNotificationPerson(
    @SerializedName("name")
    val fullName: String,
    val type: Int,
    @SerializedName("seen_at")
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val seenAt: ZonedDateTime?,
    @SerializedName("delivered_at")
    @JsonAdapter(ZonedDateTimeDeserializer::class)
    val deliveredAt: ZonedDateTime?,
    val image: ModelFile?
) : BaseModel()
