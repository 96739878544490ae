/*
 * Maps LoadingType to its numeric id in JSON. deserialize passes the element's asInt straight to
 * LoadingType.fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.LoadingType
import java.lang.reflect.Type

internal class LoadingTypeAdapter : JsonSerializer<LoadingType>, JsonDeserializer<LoadingType> {
    override fun serialize(
        src: LoadingType?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return JsonPrimitive(src?.id)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): LoadingType? {
        return json?.let {
            // Only a Kotlin null skips the lookup. Any element that reaches this line must be
            // readable as an int; otherwise asInt throws and the exception propagates out of the
            // parse.
            LoadingType.fromId(json.asInt)
        }
    }
}
