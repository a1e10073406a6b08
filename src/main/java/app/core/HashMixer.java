/*
 * Mixes a string's hashCode with an offset and then a multiplier, using int arithmetic that wraps
 * silently on overflow.
 */
package app.core;

public final class HashMixer {
    public static int mixHash(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }
}
