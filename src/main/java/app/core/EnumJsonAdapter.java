package app.core;

import org.json.JSONObject;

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
}
