package app.core;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Writes the constants of an enum model (SignInGrantType, Gender…) as their JSON names: strs[i]
 * names values[i].
 */
public final class EnumJsonAdapter<T extends Enum<T>> {
    public final String[] strs;
    public final T[] values;

    public EnumJsonAdapter(String[] strs, T[] values) {
        this.strs = strs;
        this.values = values;
    }

    /**
     * The JSON string literal of the value's name, e.g. "\"facebook\"", or "null" for null.
     */
    public String serialize(T value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) return JSONObject.quote(strs[i]);
        }
        return "null";
    }

    /** The constant that the next JSON string names, or null for a name it does not know. */
    public T parse(JsonInput in) throws IOException {
        String name = in.nextString();
        for (int i = 0; i < strs.length; i++) {
            if (strs[i].equals(name)) return values[i];
        }
        return null;
    }

    /** Writes the value's name as the value of the field just named. */
    public void write(T value, JsonOutput out) throws IOException {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                out.writer.value(strs[i]);
                return;
            }
        }
        out.writer.nullValue();
    }
}
