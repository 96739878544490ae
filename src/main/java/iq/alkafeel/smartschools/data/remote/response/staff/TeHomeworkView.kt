/*
 * Holds one person's entry in a homework view as read from JSON. The "name" key fills fullName.
 * "seen_at" is parsed into a ZonedDateTime by ZonedDateTimeDeserializer, and both seenAt and image
 * may be null.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer

import java.time.ZonedDateTime

data class TeHomeworkView(
    @SerializedName("name")
    val fullName: String,
    val image: ModelFile?,
    @SerializedName("seen_at")
    @JsonAdapter(value = ZonedDateTimeDeserializer::class)
    val seenAt: ZonedDateTime?
): BaseModel()
