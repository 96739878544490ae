/*
 * Maps AttendanceType to its numeric id for JSON and back. Unlike the adapters that call a
 * companion fromId, deserialize searches the enum entries itself.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.AttendanceType
import java.lang.reflect.Type

internal class AttendanceTypeAdapter : JsonSerializer<AttendanceType>, JsonDeserializer<AttendanceType> {
    override fun serialize(
        src: AttendanceType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        return JsonPrimitive(src?.id)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AttendanceType? {
        return json?.let {
            val id = it.asInt
            // Linear search over entries. An id with no matching entry yields null instead of
            // throwing, so the field is left null.
            AttendanceType.entries.firstOrNull { type -> type.id == id }
        }
    }
}
