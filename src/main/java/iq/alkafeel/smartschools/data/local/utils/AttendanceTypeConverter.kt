/*
 * Lets DBFlow store an AttendanceType as text: writing keeps the value's name, reading passes the
 * stored string to AttendanceType.fromName, and null passes through unchanged.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter

import iq.alkafeel.smartschools.utils.AttendanceType

class AttendanceTypeConverter: TypeConverter<String, AttendanceType>(){

    override fun getDBValue(model: AttendanceType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): AttendanceType? {
        return data?.let{
            AttendanceType.fromName(it)
        }
    }
}
