/*
 * Stores a FileType column as the text of its name and reads it back through FileType.fromName. A
 * null value stays null in both directions.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.FileType

class FileTypeConverter : TypeConverter<String, FileType>() {

    override fun getDBValue(model: FileType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): FileType? {
        return data?.let { FileType.fromName(it) }
    }

}
