/*
 * Stores a TeStudentType column as the text of its name and restores it through
 * TeStudentType.fromName. A null value stays null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.TeStudentType

class TeStudentTypeConverter : TypeConverter<String, TeStudentType>() {

    override fun getDBValue(model: TeStudentType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): TeStudentType? {
        return data?.let { TeStudentType.fromName(it) }
    }

}
