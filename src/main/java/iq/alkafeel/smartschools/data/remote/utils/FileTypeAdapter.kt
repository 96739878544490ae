/*
 * Maps FileType to its numeric id in both directions. serialize wraps the id in a JsonPrimitive,
 * and deserialize converts the element with asInt and looks it up through FileType.fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.FileType
import java.lang.reflect.Type

internal class FileTypeAdapter : JsonSerializer<FileType>, JsonDeserializer<FileType> {
    override fun serialize(
        src: FileType?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return JsonPrimitive(src?.id)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): FileType? {
        return json?.let {
            // Reads json rather than the lambda's it; both refer to the same non-null element
            // here.
            val id = json.asInt
            FileType.fromId(id)
        }
    }
}
