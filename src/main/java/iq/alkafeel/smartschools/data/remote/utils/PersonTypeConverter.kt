/*
 * Gson serializer and deserializer for Constant.PersonType, storing its value on write and mapping
 * it back through fromValue on read.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.Constant
import java.lang.reflect.Type

/**
 * Constant.PersonType travels in JSON as its value.
 */
internal class PersonTypeConverter : JsonSerializer<Constant.PersonType>, JsonDeserializer<Constant.PersonType> {

    /**
     * Writes src?.value as the JSON primitive.
     */
    override fun serialize(src: Constant.PersonType?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src?.value)

    /**
     * asInt also accepts a numeric string such as "2", but a non-numeric string makes it throw
     * NumberFormatException. A null element gives null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Constant.PersonType? =
        json?.asInt?.let { Constant.PersonType.fromValue(it) }
}
