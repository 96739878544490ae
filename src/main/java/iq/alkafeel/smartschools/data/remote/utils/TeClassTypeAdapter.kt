/*
 * Gson serializer and deserializer for TeClassType, writing its id and reading it back through
 * fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.TeClassType
import java.lang.reflect.Type

/**
 * TeClassType travels in JSON as its id.
 */
internal class TeClassTypeAdapter : JsonSerializer<TeClassType>, JsonDeserializer<TeClassType> {

    /**
     * Writes only src?.id.
     */
    override fun serialize(src: TeClassType?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src?.id)

    /**
     * Reads the element as an int, so "1" and 1 both reach fromId as 1. A null element gives null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): TeClassType? =
        json?.asInt?.let { TeClassType.fromId(it) }
}
