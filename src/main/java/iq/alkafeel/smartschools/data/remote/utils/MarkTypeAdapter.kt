/*
 * Maps MarkType to its numeric id in JSON. serialize writes the id, and deserialize reads an int
 * and resolves it through MarkType.fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.MarkType
import java.lang.reflect.Type

internal class MarkTypeAdapter :
    JsonSerializer<MarkType>,
    JsonDeserializer<MarkType> {

    override fun serialize(
        src: MarkType?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(src?.id)

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): MarkType? =
        json?.asInt?.let(MarkType.Companion::fromId)
}
