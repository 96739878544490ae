/*
 * Stores LocalDateTime columns as ISO date-time text with a T separator and no zone or offset. It
 * parses them back with the same formatter.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeConverter : TypeConverter<String, LocalDateTime>() {

    companion object {
        private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    override fun getDBValue(model: LocalDateTime?): String? {
        return model?.format(formatter)
    }

    override fun getModelValue(data: String?): LocalDateTime? {
        // Malformed text makes parse throw a DateTimeParseException instead of returning null.
        return data?.let { LocalDateTime.parse(it, formatter) }
    }
}
