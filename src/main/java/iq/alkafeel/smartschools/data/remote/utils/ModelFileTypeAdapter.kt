/*
 * Maps ModelFileType to its string shortcut for JSON. serialize writes the shortcut, and
 * deserialize reads the element as a string and resolves it through fromShortcut.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.ModelFileType
import java.lang.reflect.Type

internal class ModelFileTypeAdapter :
    JsonSerializer<ModelFileType>,
    JsonDeserializer<ModelFileType> {

    override fun serialize(
        src: ModelFileType?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(src?.shortcut)


    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ModelFileType? =
        json?.asString?.let(ModelFileType.Companion::fromShortcut)

}
