/*
 * Maps LoadState to its numeric id for JSON. serialize writes the id, and deserialize reads an int
 * and resolves it with LoadState.fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.LoadState
import java.lang.reflect.Type

internal class LoadStateAdapter : JsonSerializer<LoadState>, JsonDeserializer<LoadState> {
    override fun serialize(
        src: LoadState?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return JsonPrimitive(src?.id)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): LoadState? {
        return json?.let {
            // asInt also parses numeric strings, so "2" and 2 give the same id. A JSON number such
            // as 2.7 is truncated to 2.
            val id = json.asInt
            LoadState.fromId(id)
        }
    }
}
