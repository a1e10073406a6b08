/*
 * Holder for a byte array; the reference is final but the array contents can still change.
 */
package app.core;

public final class RawBytes {
    public final byte[] data;

    public RawBytes(final byte[] data) {
        this.data = data;
    }
}
