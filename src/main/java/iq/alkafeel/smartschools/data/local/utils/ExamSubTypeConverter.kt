/*
 * Lets DBFlow keep an ExamSubType in a string column: the name is written, ExamSubType.fromName
 * restores it, and null maps to null.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter

import iq.alkafeel.smartschools.utils.ExamSubType

class ExamSubTypeConverter: TypeConverter<String, ExamSubType>(){

    override fun getDBValue(model: ExamSubType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): ExamSubType? {
        return data?.let{
            ExamSubType.fromName(it)
        }
    }
}
