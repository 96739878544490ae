/*
 * Stores a TeClassType column as the text of its name and restores it with TeClassType.fromName. A
 * null value stays null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.TeClassType

class TeClassTypeConverter : TypeConverter<String, TeClassType>() {

    override fun getDBValue(model: TeClassType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): TeClassType? {
        return data?.let { TeClassType.fromName(it) }
    }

}
