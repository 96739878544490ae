/*
 * Stores a LoadingType column as the text of its name and restores it with LoadingType.fromName. A
 * null value maps to null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.LoadingType

class LoadingTypeConverter : TypeConverter<String, LoadingType>() {

    override fun getDBValue(model: LoadingType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): LoadingType? {
        return data?.let { LoadingType.fromName(it) }
    }

}
