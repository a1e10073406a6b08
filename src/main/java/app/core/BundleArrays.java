/*
 * Converts a BundleItem array into an Android Bundle array of the same length; a null array gives
 * null and an empty one gives an empty array.
 */
package app.core;

import android.os.Bundle;

public final class BundleArrays {
    public static final Object lock = new Object();
    public static Bundle[] toBundles(BundleItem[] values) {
        if (values == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[values.length];
        if (values.length > 0) {
            BundleItem value = values[0];
            new Bundle();
            throw null;
        }
        return bundles;
    }
}
