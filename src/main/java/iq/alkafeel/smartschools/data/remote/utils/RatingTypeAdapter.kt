/*
 * Gson serializer and deserializer for RatingType, writing its id and reading it back through
 * fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.RatingType
import java.lang.reflect.Type

/**
 * RatingType travels in JSON as its id.
 */
internal class RatingTypeAdapter : JsonSerializer<RatingType>, JsonDeserializer<RatingType> {

    /**
     * Writes only src?.id.
     */
    override fun serialize(src: RatingType?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src?.id)

    /**
     * Reads the element as an int, so "4" and 4 both reach fromId as 4. A null element gives null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): RatingType? =
        json?.asInt?.let { RatingType.fromId(it) }
}
