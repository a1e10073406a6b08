/*
 * Anything that can hand out a Bitmap on request.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap getBitmap();
}
