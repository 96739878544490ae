/*
 * Converts AlertType to and from its numeric id in JSON. serialize writes the id as a primitive,
 * and deserialize reads an int and resolves it through AlertType.fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.AlertType
import java.lang.reflect.Type

internal class AlertTypeAdapter : JsonSerializer<AlertType>, JsonDeserializer<AlertType> {
    override fun serialize(
        src: AlertType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        return JsonPrimitive(src?.id)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AlertType? {
        return json?.let {
            // asInt accepts a number or a numeric string, so 4 and "4" both give id 4. Other text
            // makes asInt throw NumberFormatException.
            val id = it.asInt
            AlertType.fromId(id)
        }
    }
}
