/*
 * Stores a Year column as a Gson JSON string of the whole object and rebuilds it with Gson on
 * read. A null value stays null in both directions.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.data.remote.response.Year

class YearConverter : TypeConverter<String, Year>() {

    private val gson = Gson()

    override fun getDBValue(model: Year?): String? {
        return model?.let { gson.toJson(it) }
    }

    override fun getModelValue(data: String?): Year? {
        return data?.let { gson.fromJson(it, Year::class.java) }
    }

}
