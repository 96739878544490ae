/*
 * Stores a Constant.PersonType column as the text of its name and reads it back through
 * Constant.PersonType.fromName. A null value stays null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.Constant

class PersonTypeConverter : TypeConverter<String, Constant.PersonType>() {

    override fun getDBValue(model: Constant.PersonType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): Constant.PersonType? {
        return data?.let { Constant.PersonType.fromName(it) }
    }

}
