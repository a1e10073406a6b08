package app.core;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * The JSON that a ModelJsonAdapter reads; consumed tells whether the current field's value was
 * read. Numbers may come as strings.
 */
public final class JsonInput {
    public final JsonReader reader;
    boolean consumed;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    /** A boolean, also when written as a string ("true"), as FCM data carries every value. */
    public boolean nextBoolean() throws IOException {
        consumed = true;
        return reader.peek() == JsonToken.STRING ? Boolean.parseBoolean(reader.nextString()) : reader.nextBoolean();
    }

    public long nextLong() throws IOException {
        consumed = true;
        return reader.nextLong();
    }

    public String nextString() throws IOException {
        consumed = true;
        return reader.nextString();
    }
}
