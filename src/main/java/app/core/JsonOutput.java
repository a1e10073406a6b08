package app.core;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The JSON that a ModelJsonAdapter writes, one named field at a time.
 */
public final class JsonOutput {
    public final JsonWriter writer;

    public JsonOutput(JsonWriter writer) {
        this.writer = writer;
    }

    public void writeString(String name, String value) throws IOException {
        writer.name(name).value(value);
    }

    public void writeBoolean(String name, boolean value) throws IOException {
        writer.name(name).value(value);
    }

    /** Names a field whose value is written next. */
    public void writeFieldName(String name) throws IOException {
        writer.name(name);
    }

    public void writeField(String name, long value) throws IOException {
        writer.name(name).value(value);
    }
}
