/*
 * Lists the local processing states a media item can have, each with a wire ordinal from -1 to 2
 * and a name in STRS. It converts between values and names, and its JSON and protobuf adapters are
 * built from these arrays.
 */
package dramero.world.android.network.data;

import app.core.EnumJsonAdapter;
import app.core.EnumProtobufAdapter;

public enum MediaLocalStatus {
    unknown_(-1),
    normal(0),
    raw(1),
    preprocessed(2),
    ;

    private int ordinal;

    public int getOrdinal() {
        return ordinal;
    }

    MediaLocalStatus(int ordinal) {
        this.ordinal = ordinal;
    }

    public static MediaLocalStatus[] VALUES = MediaLocalStatus.values();
    public static String[] STRS = {
        "unknown_",
        "normal",
        "raw",
        "preprocessed"
    };

    public String toJson() {
        return MediaLocalStatus.JSON_ADAPTER.serialize(this);
    }

    @Override
    public String toString() {
        // Adds one because the first ordinal is -1: raw has ordinal 1 and gives STRS[2], "raw".
        return STRS[getOrdinal()+1];
    }

    /**
     * A name that matches no entry, including null, gives VALUES[0], unknown_.
     */
    public static MediaLocalStatus fromString(String s) {
        for (int i = 0; i < STRS.length; i++) {
            if (STRS[i].equals(s)) {
                return VALUES[i];
            }
        }
        return VALUES[0];
    }
    public static EnumJsonAdapter<MediaLocalStatus> JSON_ADAPTER = new EnumJsonAdapter<>(STRS, VALUES);
    /**
     * The protobuf adapter gets each value's wire number directly from getOrdinal, which autoboxes
     * the int.
     */
    public static EnumProtobufAdapter<MediaLocalStatus> PROTOBUF_ADAPTER = new EnumProtobufAdapter<>(VALUES, MediaLocalStatus::getOrdinal);
}
