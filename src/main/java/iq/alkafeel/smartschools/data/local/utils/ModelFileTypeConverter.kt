/*
 * Stores a ModelFileType column as the text of its name and restores it through
 * ModelFileType.fromName. A null value stays null in both directions.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.ModelFileType

class ModelFileTypeConverter : TypeConverter<String, ModelFileType>() {

    override fun getDBValue(model: ModelFileType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): ModelFileType? {
        return data?.let { ModelFileType.fromName(it) }
    }
}
