/*
 * Stores a MarkType column as the text of its name and restores it with MarkType.fromName. A null
 * value stays null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.MarkType

class MarkTypeConverter : TypeConverter<String, MarkType>() {

    override fun getDBValue(model: MarkType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): MarkType? {
        return data?.let { MarkType.fromName(it) }
    }

}
