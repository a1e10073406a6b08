/*
 * Enumerates orientation values with wire numbers -1 to 2 in declaration order. VALUES and STRS
 * must stay index-aligned, because fromString and toString translate between names and constants
 * purely by position, and both adapters are built once from those arrays.
 */
package dramero.world.android.network.data;

import app.core.EnumJsonAdapter;
import app.core.EnumProtobufAdapter;

public enum SexOrientation {
    unknown_(-1),
    male(0),
    female(1),
    both(2);

    public static SexOrientation[] VALUES = SexOrientation.values();
    public static String[] STRS = {"unknown_", "male", "female", "both"};
    public static EnumJsonAdapter<SexOrientation> JSON_ADAPTER = new EnumJsonAdapter<SexOrientation>(STRS, VALUES);
    public static EnumProtobufAdapter<SexOrientation> PROTOBUF_ADAPTER = new EnumProtobufAdapter<SexOrientation>(VALUES, SexOrientation::toOrdinal);

    private int ordinal;

    SexOrientation(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public String toJson() {
        return JSON_ADAPTER.serialize(this);
    }

    public static SexOrientation fromString(String str) {
        // Any string not exactly in STRS, null included, returns VALUES[0], which is unknown_
        // because values() follows declaration order.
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
     * Method reference target for PROTOBUF_ADAPTER; returns, for example, 1 for female.
     */
    public static Integer toOrdinal(SexOrientation sexOrientation) {
        return ordinalOf(sexOrientation);
    }

    private static Integer ordinalOf(SexOrientation sexOrientation) {
        return sexOrientation.getOrdinal();
    }
}
