/*
 * Stores a PubModel column as Gson JSON of the whole object and rebuilds it with Gson on read. A
 * null value stays null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.google.gson.Gson
import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.data.local.entities.general.PubModel

class PubModelConverter : TypeConverter<String, PubModel>() {

    /**
     * Each converter instance reuses this one Gson for every read and write.
     */
    private val gson = Gson()

    override fun getDBValue(model: PubModel?): String? {
        return model?.let { gson.toJson(it) }
    }

    override fun getModelValue(data: String?): PubModel? {
        return data?.let { gson.fromJson(it, PubModel::class.java) }
    }


}
