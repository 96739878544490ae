/*
 * Reads an "HH:mm" string as a LocalDateTime on the current date. Only the hour and minute come
 * from the JSON.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDateTime

internal class LocalDateHoursDeserializer : JsonDeserializer<LocalDateTime?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): LocalDateTime? {
        return when {
            json == null -> null
            else -> {
                val split = json.asString.split(":")
                val hour = split.getOrNull(0)?.toInt()
                val min = split.getOrNull(1)?.toInt()
                if (hour != null && min != null) {
                    // For "08:30" this gives today at 08:30, with seconds and nanoseconds taken
                    // from now(). A value without a colon, such as "08", has no minute and returns
                    // null.
                    LocalDateTime.now().withHour(hour).withMinute(min)
                } else null
            }
        }
    }
}
