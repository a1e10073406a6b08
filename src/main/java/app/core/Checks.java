/*
 * Static guards for null references and for null or empty strings.
 */
package app.core;

import android.text.TextUtils;

/**
 * Argument checks that throw at once instead of failing later.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Returns the argument, so it can wrap an expression inline.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void requireNotEmpty(String value, String name) {
        // isEmpty is true for null and for length 0, so a string of only spaces passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
    }
}
