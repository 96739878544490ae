/*
 * Gson hook that turns a JSON string into a ZonedDateTime using the shared dateTimeFormatter; a
 * null element gives null.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.ZonedDateTime

/**
 * Reads an ISO date-time with offset or zone, e.g. "2024-05-01T08:30:00+03:00".
 */
class ZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime?> {
    /**
     * Unlike the LocalDateTime reader, the result keeps its zone. Text that does not fit the
     * formatter makes parse throw DateTimeParseException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZonedDateTime? =
        json?.let { ZonedDateTime.parse(it.asString, dateTimeFormatter) }
}
