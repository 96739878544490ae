/*
 * Gson hook that turns a JSON string into a LocalDateTime using the shared dateTimeFormatter; a
 * null element gives null.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDateTime

/**
 * Reads an ISO date-time; an offset, if present, is dropped.
 */
class LocalDateTimeDeserializer : JsonDeserializer<LocalDateTime?> {
    /**
     * If the text does not fit dateTimeFormatter, LocalDateTime.parse throws
     * DateTimeParseException and the Gson read fails.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDateTime? =
        json?.let { LocalDateTime.parse(it.asString, dateTimeFormatter) }
}
