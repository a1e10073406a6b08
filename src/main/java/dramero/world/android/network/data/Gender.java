/*
 * Defines the gender values used in network data, each carrying a wire ordinal from -1 to 1 and a
 * matching name in STRS. toString and fromString convert between a value and its name, and the
 * static JSON and protobuf adapters are built from the same VALUES and STRS arrays.
 */
package dramero.world.android.network.data;

import app.core.EnumJsonAdapter;
import app.core.EnumProtobufAdapter;

public enum Gender {
    default_(-1),
    male(0),
    female(1);

    private int ordinal;

    public int getOrdinal() {
        return ordinal;
    }

    Gender(int ordinal) {
        this.ordinal = ordinal;
    }

    public static Gender[] VALUES = Gender.values();
    public static String[] STRS = {
        "default_gender",
        "male",
        "female"
    };

    public String toJson() {
        return Gender.JSON_ADAPTER.serialize(this);
    }

    @Override
    public String toString() {
        // STRS is indexed from zero while the ordinals start at -1, so one is added: male has
        // ordinal 0 and gives STRS[1], "male".
        return STRS[getOrdinal()+1];
    }

    /**
     * Scans STRS in order; a name that is not found, including null, falls back to VALUES[0],
     * default_.
     */
    public static Gender fromString(String s) {
        for (int i = 0; i < STRS.length; i++) {
            if (STRS[i].equals(s)) {
                return VALUES[i];
            }
        }
        return VALUES[0];
    }
    /**
     * Static fields initialise in textual order, so VALUES and STRS must stay declared above these
     * adapters or the adapters would receive null arrays.
     */
    public static EnumJsonAdapter<Gender> JSON_ADAPTER = new EnumJsonAdapter<>(STRS, VALUES);
    public static EnumProtobufAdapter<Gender> PROTOBUF_ADAPTER = new EnumProtobufAdapter<>(VALUES, Gender::boxOrdinal);

    public static Integer boxOrdinal(Gender g) {
        return g.getOrdinal();
    }
}
