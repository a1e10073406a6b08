/*
 * Enumerates sign-in grant kinds, each mapped to a wire number from -1 to 3 that toOrdinal hands
 * to the protobuf adapter. Each also maps to a name in STRS, used by JSON serialization,
 * fromString and toString.
 */
package dramero.world.android.network.data;

import app.core.EnumJsonAdapter;
import app.core.EnumProtobufAdapter;

public enum SignInGrantType {
    unknown_(-1),
    password(0),
    confirmation_code(1),
    facebook(2),
    snapchat(3);

    public static SignInGrantType[] VALUES = SignInGrantType.values();
    public static String[] STRS = {"unknown_", "password", "confirmation_code", "facebook", "snapchat"};
    public static EnumJsonAdapter<SignInGrantType> JSON_ADAPTER = new EnumJsonAdapter<SignInGrantType>(STRS, VALUES);
    public static EnumProtobufAdapter<SignInGrantType> PROTOBUF_ADAPTER = new EnumProtobufAdapter<SignInGrantType>(VALUES, SignInGrantType::toOrdinal);

    private int ordinal;

    SignInGrantType(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public String toJson() {
        return JSON_ADAPTER.serialize(this);
    }

    public static SignInGrantType fromString(String str) {
        // Scans STRS in order: "facebook" matches index 3 and yields facebook, whose wire number
        // is 2, while unmatched input yields unknown_.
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
        // snapchat, wire number 3, reads STRS[4]; new constants need the next consecutive number
        // for this index to stay valid.
        return STRS[getOrdinal() + 1];
    }

    public static Integer toOrdinal(SignInGrantType signInGrantType) {
        return ordinalOf(signInGrantType);
    }

    private static Integer ordinalOf(SignInGrantType signInGrantType) {
        return signInGrantType.getOrdinal();
    }
}
