/*
 * Stores a LoadState column as the text of its name and restores it with LoadState.fromName. A
 * null value maps to null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.LoadState

class LoadStateTypeConverter : TypeConverter<String, LoadState>(){

    override fun getDBValue(model: LoadState?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): LoadState? {
        return data?.let { LoadState.fromName(it) }
    }
}
