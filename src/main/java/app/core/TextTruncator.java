package app.core;

public final class TextTruncator implements AutoCloseable {
    public static String truncate(String str) {
        // A 124-char string returns its 124 chars plus "..." (127 chars), as does anything longer.
        // Shorter strings are returned unchanged, and null throws.
        return str.length() >= 124 ? str.substring(0, 124) + "..." : str;
    }

    @Override
    public final void close() {
        // Nothing to release.
    }
}
