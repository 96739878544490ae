/*
 * Gson serializer and deserializer for Constant.StatusCode, writing its value and turning a number
 * back into the constant through fromValue.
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
 * Constant.StatusCode travels in JSON as its value.
 */
internal class StatusCodeConverter : JsonSerializer<Constant.StatusCode>, JsonDeserializer<Constant.StatusCode> {

    /**
     * Writes src?.value as the JSON primitive.
     */
    override fun serialize(src: Constant.StatusCode?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src?.value)

    /**
     * A null element gives null. Whatever fromValue returns for an unknown number is passed on as
     * it is, and handleStatus treats a null status code as false.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Constant.StatusCode? =
        json?.asInt?.let { Constant.StatusCode.fromValue(it) }
}
