/*
 * Lookup contract that returns a drawable for a key, with a separate availability check per key.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getDrawable(DrawableKey key);
    boolean isAvailable(DrawableKey key);
}
