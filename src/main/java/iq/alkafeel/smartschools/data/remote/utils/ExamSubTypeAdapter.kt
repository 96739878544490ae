/*
 * Maps ExamSubType to its numeric id for JSON. deserialize reads an int and passes it to
 * ExamSubType.fromId, whose result becomes the field value.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.ExamSubType
import java.lang.reflect.Type

class ExamSubTypeAdapter :
    JsonSerializer<ExamSubType>,
    JsonDeserializer<ExamSubType> {

    override fun serialize(
        src: ExamSubType?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(src?.id)


    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ExamSubType? = json?.asInt?.let(ExamSubType.Companion::fromId)
}
