/*
 * Turns a JSON date string into a LocalDate using the shared dateFormatter. A Kotlin-null element
 * yields null.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate

internal class LocalDateDeserializer : JsonDeserializer<LocalDate?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): LocalDate? {
        return when {
            json == null -> null
            else -> LocalDate.parse(json.asString, dateFormatter)
        }
    }
}
