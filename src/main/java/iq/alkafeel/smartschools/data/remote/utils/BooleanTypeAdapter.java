/*
 * Gson adapter that writes a Boolean as 1 or 0 and reads it back as true only for the integer 1.
 */
package iq.alkafeel.smartschools.data.remote.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value ? 1 : 0);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        // Any other integer, such as 2, reads as false.
        return in.nextInt() == 1;
    }
}
