/*
 * Gson serializer and deserializer for TeStudentType, writing its id and reading it back through
 * fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.TeStudentType
import java.lang.reflect.Type

/**
 * TeStudentType travels in JSON as its id.
 */
internal class TeStudentTypeAdapter : JsonSerializer<TeStudentType>, JsonDeserializer<TeStudentType> {

    /**
     * Writes only src?.id.
     */
    override fun serialize(src: TeStudentType?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src?.id)

    /**
     * Reads the element as an int, so "2" and 2 both reach fromId as 2. A null element gives null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): TeStudentType? =
        json?.asInt?.let { TeStudentType.fromId(it) }
}
