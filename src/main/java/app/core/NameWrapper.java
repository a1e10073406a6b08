/*
 * Holds one string exactly as given, which may be null.
 */
package app.core;

public final class NameWrapper {
    public final String value;

    public NameWrapper(String str) {
        this.value = str;
    }
}
