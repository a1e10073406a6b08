/*
 * Three shake modes; fromString throws IllegalArgumentException for a name that matches none of
 * them.
 */
package app.core;

public enum ShakeMode {
    NONE,
    SHAKE,
    FLICK;

    public static ShakeMode fromString(String name) {
        return Enum.valueOf(ShakeMode.class, name);
    }
}
