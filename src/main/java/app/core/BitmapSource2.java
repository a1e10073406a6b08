/*
 * Abstract image source whose concrete subclasses hand out their image as a Bitmap.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * BitmapSource
 */
public abstract class BitmapSource2 extends ImageSource {
    public abstract Bitmap getBitmap();
}
