/*
 * Lets DBFlow store an AlertType as a string: the value's name is written, AlertType.fromName
 * reads it back, and null stays null.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter

import iq.alkafeel.smartschools.utils.AlertType

class AlertTypeConverter: TypeConverter<String, AlertType>(){

    override fun getDBValue(model: AlertType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): AlertType? {
        return data?.let{
            AlertType.fromName(it)
        }
    }
}
