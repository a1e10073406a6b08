package app.core;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * The JSON that a ModelJsonAdapter reads; consumed tells whether the current field's value was
 * read.
 */
public final class JsonInput {
    public final JsonReader reader;
    boolean consumed;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    public boolean nextBoolean() throws IOException {
        consumed = true;
        return reader.nextBoolean();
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
