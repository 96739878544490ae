/*
 * Converts a Unix timestamp in seconds into a LocalDateTime through a Calendar in the default time
 * zone, keeping the date, hour and minute.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.util.Calendar

internal class LocalDateTimeFromLong : JsonDeserializer<LocalDateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): LocalDateTime? {
        return json?.let {
            val calender = Calendar.getInstance()
            // Seconds are scaled to milliseconds: 86400 becomes 86,400,000, which is one day after
            // the epoch, read in the local zone.
            calender.timeInMillis = json.asLong * 1000
            LocalDateTime.of(
                calender[Calendar.YEAR],
                calender[Calendar.MONTH] + 1,
                calender[Calendar.DATE],
                calender[Calendar.HOUR_OF_DAY],
                calender[Calendar.MINUTE]
            )
        }
    }
}
