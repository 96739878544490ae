/*
 * Lets DBFlow keep a LoadState in a string column: the value's name is stored, LoadState.fromName
 * turns it back, and null stays null.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter

import iq.alkafeel.smartschools.utils.LoadState

class DownloadStateTypeConverter: TypeConverter<String, LoadState>(){

    override fun getDBValue(model: LoadState?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): LoadState? {
        return data?.let{
            LoadState.fromName(it)
        }
    }
}
