/*
 * Stores a Constant.StatusCode column as the text of its name and reads it back through
 * Constant.StatusCode.fromName. A null value stays null in both directions.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.Constant

class StatusCodeConverter : TypeConverter<String, Constant.StatusCode>() {

    override fun getDBValue(model: Constant.StatusCode?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): Constant.StatusCode? {
        return data?.let { Constant.StatusCode.fromName(it) }
    }

}
