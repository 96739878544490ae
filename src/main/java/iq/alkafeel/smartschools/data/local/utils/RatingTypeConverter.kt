/*
 * Stores a RatingType column as the text of its name and restores it with RatingType.fromName. A
 * null value stays null both ways.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.converter.TypeConverter
import iq.alkafeel.smartschools.utils.RatingType

class RatingTypeConverter : TypeConverter<String, RatingType>() {

    override fun getDBValue(model: RatingType?): String? {
        return model?.name
    }

    override fun getModelValue(data: String?): RatingType? {
        return data?.let { RatingType.fromName(it) }
    }

}
