/*
 * Enumerates settings intents, each with an explicit wire number from -1 upward that differs from
 * the built-in Enum.ordinal() by one. STRS pairs names with VALUES by index for JSON and string
 * lookup, and the protobuf adapter reads the wire number through toOrdinal.
 */
package dramero.world.android.network.data;

import app.core.EnumJsonAdapter;
import app.core.EnumProtobufAdapter;

public enum SettingsIntent {
    unknown_(-1),
    long_term(0),
    hookups(1),
    new_friends(2);

    public static SettingsIntent[] VALUES = SettingsIntent.values();
    public static String[] STRS = {"unknown_", "long_term", "hookups", "new_friends"};
    public static EnumJsonAdapter<SettingsIntent> JSON_ADAPTER = new EnumJsonAdapter<SettingsIntent>(STRS, VALUES);
    public static EnumProtobufAdapter<SettingsIntent> PROTOBUF_ADAPTER = new EnumProtobufAdapter<SettingsIntent>(VALUES, SettingsIntent::toOrdinal);

    private int ordinal;

    SettingsIntent(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public String toJson() {
        return JSON_ADAPTER.serialize(this);
    }

    public static SettingsIntent fromString(String str) {
        // Exact, case-sensitive match against STRS: "hookups" hits index 2 and returns VALUES[2],
        // and any miss, including null, falls through to unknown_.
        for (int i = 0; i < STRS.length; i++) {
            if (STRS[i].equals(str)) {
                return VALUES[i];
            }
        }
        return VALUES[0];
    }

    // Ordinals start at -1 for unknown_, so shift by one into STRS.
    @Override
    public String toString() {
        return STRS[getOrdinal() + 1];
    }

    /**
     * Boxes getOrdinal() for PROTOBUF_ADAPTER, so new_friends gives 2; a null argument throws
     * NullPointerException.
     */
    public static Integer toOrdinal(SettingsIntent settingsIntent) {
        return ordinalOf(settingsIntent);
    }

    private static Integer ordinalOf(SettingsIntent settingsIntent) {
        return settingsIntent.getOrdinal();
    }
}
