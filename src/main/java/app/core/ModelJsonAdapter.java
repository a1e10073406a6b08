/*
 * Subclasses supply a fresh model, a per-field reader and a field writer. parse drives the reader
 * through one JSON object, and serialize and write wrap the subclass's fields in braces. For each
 * field, parse relies on the input's consumed flag to tell whether parseField read the value.
 */
package app.core;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Reads and writes one kind of JsonModel, field by field. Fields the model does not read, and null
 * values, are skipped; after reading, nullCheck fills what was left out.
 */
public abstract class ModelJsonAdapter<T extends JsonModel> {

    public abstract void parseField(JsonModel model, String field, JsonInput reader) throws IOException;

    public abstract void serializeFields(JsonModel model, JsonOutput writer) throws IOException;

    public abstract JsonModel newInstance();

    public final T parse(String json) throws IOException {
        return parse(new JsonInput(new JsonReader(new StringReader(json))));
    }

    @SuppressWarnings("unchecked")
    public final T parse(JsonInput in) throws IOException {
        T model = (T) newInstance();
        in.reader.beginObject();
        while (in.reader.hasNext()) {
            String name = in.reader.nextName();
            if (in.reader.peek() == JsonToken.NULL) {
                in.reader.skipValue();
                continue;
            }
            // The flag is cleared before each field so that a value parseField leaves unread gets
            // skipped. Without the skip, the next nextName call would land on a value instead of a
            // name.
            in.consumed = false;
            parseField(model, name, in);
            if (!in.consumed) {
                in.reader.skipValue();
            }
        }
        in.reader.endObject();
        // The flag is set once the object has ended. When a parseField hands this same input to a
        // nested parse, the enclosing loop then sees the nested object as read and does not skip
        // it again.
        in.consumed = true;
        model.nullCheck();
        return model;
    }

    public final String serialize(JsonModel model) {
        StringWriter out = new StringWriter();
        try {
            write(model, new JsonOutput(new JsonWriter(out)));
        } catch (IOException e) {
            // serialize declares no checked exception, so any IOException from write is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    public final void write(JsonModel model, JsonOutput out) throws IOException {
        out.writer.beginObject();
        serializeFields(model, out);
        out.writer.endObject();
    }
}
