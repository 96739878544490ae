/*
 * Gson serializer and deserializer for NotificationRecipientType, writing the id and rebuilding
 * the value from it through fromId.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import iq.alkafeel.smartschools.utils.NotificationRecipientType
import java.lang.reflect.Type

/**
 * NotificationRecipientType travels in JSON as its id.
 */
internal class NotificationRecipientTypeAdapter : JsonSerializer<NotificationRecipientType>, JsonDeserializer<NotificationRecipientType> {

    /**
     * Writes only src?.id. Nothing else about the value goes into the JSON.
     */
    override fun serialize(src: NotificationRecipientType?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src?.id)

    /**
     * Unlike the sibling adapters, this one reads the element as a string: a numeric 3 becomes the
     * text "3" before fromId sees it. A null element gives null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): NotificationRecipientType? =
        json?.asString?.let { NotificationRecipientType.fromId(it) }
}
