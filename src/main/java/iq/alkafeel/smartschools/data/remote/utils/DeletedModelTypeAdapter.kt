/*
 * Maps DeletedModelType to a string shortcut rather than a number. serialize writes the shortcut,
 * and deserialize reads the element as a string and resolves it through fromShortcut.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.domain.DeletedModelType
import java.lang.reflect.Type

internal class DeletedModelTypeAdapter :
    JsonSerializer<DeletedModelType>,
    JsonDeserializer<DeletedModelType> {

    override fun serialize(
        src: DeletedModelType?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(src?.shortcut)


    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): DeletedModelType? =
        json?.asString?.let(DeletedModelType.Companion::fromShortcut)
}
