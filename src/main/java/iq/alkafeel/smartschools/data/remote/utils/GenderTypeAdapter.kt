/*
 * Maps Constant.GenderType to the integer held in its value property. serialize writes that value,
 * and deserialize reads an int and resolves it with GenderType.fromValue.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.Constant.GenderType
import java.lang.reflect.Type

internal class GenderTypeAdapter :
    JsonSerializer<GenderType>,
    JsonDeserializer<GenderType> {

    override fun serialize(
        src: GenderType?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(src?.value)


    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): GenderType? =
        json?.asInt?.let { GenderType.fromValue(it) }
}
