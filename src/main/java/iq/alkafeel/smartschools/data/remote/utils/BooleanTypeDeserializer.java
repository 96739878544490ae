/*
 * Gson deserializer that accepts a Boolean in either numeric or literal form.
 */
package iq.alkafeel.smartschools.data.remote.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BooleanTypeDeserializer implements JsonDeserializer<Boolean> {

    public Boolean deserialize(final JsonElement jsonElement, final Type type,
            final JsonDeserializationContext context) throws JsonParseException {
        try {
            // A numeric 1, or the string "1", gives true and any other number false; a non-numeric
            // element such as true makes getAsInt throw, and the code then reads it as a boolean
            // literal.
            return jsonElement.getAsInt() == 1;
        } catch (Exception ignored) {
        }
        return jsonElement.getAsBoolean();
    }


}
