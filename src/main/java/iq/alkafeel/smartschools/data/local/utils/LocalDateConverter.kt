/*
 * Stores LocalDate columns as ISO yyyy-MM-dd text and parses them back with the same formatter, so
 * values round-trip. A null value stays null.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateConverter : TypeConverter<String, LocalDate>() {

    companion object{
        private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    }

    override fun getDBValue(model: LocalDate?): String? {
        return model?.format(formatter)
    }

    override fun getModelValue(data: String?): LocalDate? {
        // Text that is not in that form makes LocalDate.parse throw a DateTimeParseException.
        return data?.let { LocalDate.parse(it, formatter) }
    }
}
