/*
 * Stores a Month column as a Gson JSON string of the whole object and rebuilds it with Gson when
 * read. A null value stays null in both directions.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.data.remote.response.Month

class MonthConverter : TypeConverter<String, Month>() {

    private val gson = Gson()

    override fun getDBValue(model: Month?): String? {
        return model?.let { gson.toJson(it) }
    }

    override fun getModelValue(data: String?): Month? {
        return data?.let { gson.fromJson(it, Month::class.java) }
    }

}
