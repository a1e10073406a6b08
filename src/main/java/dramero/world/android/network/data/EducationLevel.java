/*
 * Maps education levels to wire ordinals from -1 to 2 and to snake_case names, keeping the value
 * and name tables aligned by index so that string lookup, toString and the JSON and protobuf
 * adapters agree.
 */
package dramero.world.android.network.data;

import app.core.EnumJsonAdapter;
import app.core.EnumProtobufAdapter;

public enum EducationLevel {
    defaultLevel(-1),
    highSchool(0),
    undergraduate(1),
    postgraduate(2);
    /**
     * Wire ordinal, separate from the built-in ordinal() and one lower than the declaration index.
     */
    private int ordinal;
    public static EducationLevel[] VALUES = values();
    /**
     * Must keep declaration order, because fromString and toString index it alongside VALUES.
     */
    public static String[] STRS = {"default_level", "high_school", "undergraduate", "postgraduate"};
    public static EnumJsonAdapter<EducationLevel> JSON_ADAPTER = new EnumJsonAdapter<>(STRS, VALUES);
    public static EnumProtobufAdapter<EducationLevel> PROTOBUF_ADAPTER = new EnumProtobufAdapter<>(VALUES, EducationLevel::toOrdinal);


    EducationLevel(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public static EducationLevel fromString(String name) {
        for (int i = 0; i < STRS.length; ++i) {
            if (STRS[i].equals(name)) return VALUES[i];
        }
        // Unmatched or null names fall back to defaultLevel.
        return VALUES[0];
    }

    public static Integer toOrdinal(EducationLevel l) {
        return l.getOrdinal();
    }

    public String toJson() {
        return JSON_ADAPTER.serialize(this);
    }

    // STRS starts with defaultLevel, whose ordinal is -1
    @Override
    public String toString() {
        // For example, highSchool has ordinal 0, so index 1 yields "high_school".
        return STRS[getOrdinal() + 1];
    }
}
