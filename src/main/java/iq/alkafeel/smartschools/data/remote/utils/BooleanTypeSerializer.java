/*
 * Gson serializer that writes a Boolean as the number 1 or 0.
 */
package iq.alkafeel.smartschools.data.remote.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanTypeSerializer implements JsonSerializer<Boolean> {
    /**
     * Reads the element as an integer and returns true only when it equals 1, so 0 and 5 both give
     * false.
     */
    public Boolean deserialize(final JsonElement jsonElement, final Type type,
                               final JsonDeserializationContext context) throws JsonParseException{
        return jsonElement.getAsInt() == 1;
    }
    @Override
    public JsonElement serialize(Boolean value, Type type, JsonSerializationContext context) {
        // true becomes 1 and false becomes 0, which keeps the output in the same numeric form the
        // deserializers in this package read.
        if(value)
            return new JsonPrimitive(1);
        else
            return new JsonPrimitive(0);
    }
}
