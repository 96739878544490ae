/*
 * Stores a LongList column as JSON text through Gson. Writing serializes the wrapped list, and
 * reading parses the stored text into a LongList.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter

class LongListTypeConverter : TypeConverter<String, LongList>() {
    val gson = Gson()

    override fun getDBValue(model: LongList?): String? {
        return gson.toJson(model?.list)
    }

    override fun getModelValue(data: String): LongList {
        return gson.fromJson(data, LongList::class.java)
    }
}
