/*
 * Stores ZonedDateTime columns as text made with the shared dateTimeFormatter from the remote
 * utils. It parses them back with that same formatter.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.data.remote.utils.dateTimeFormatter
import java.time.ZonedDateTime

class ZoneDateTimeConverter : TypeConverter<String, ZonedDateTime>(){

    override fun getDBValue(model: ZonedDateTime?): String? {
        return model?.format(dateTimeFormatter)
    }

    override fun getModelValue(data: String?): ZonedDateTime? {
        // Stored text must match the current formatter's pattern, so changing that formatter
        // changes how existing rows parse.
        return data?.let { ZonedDateTime.parse(it, dateTimeFormatter) }
    }

}
