/*
 * Static helpers for Android drawables: copying state between drawables, wiring callbacks,
 * applying optional paint settings, and scaling a color's alpha channel.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableUtils
{
    public static void copyDrawableProperties(Drawable dest, Drawable src)
    {
        // Nothing is copied when either drawable is null or both are the same object; setVisible
        // gets false so animations are not restarted.
        if (src != null && dest != null && dest != src)
        {
            dest.setBounds(src.getBounds());
            dest.setChangingConfigurations(src.getChangingConfigurations());
            dest.setLevel(src.getLevel());
            dest.setVisible(src.isVisible(), false);
            dest.setState(src.getState());
        }
    }

    public static void attachCallback(Drawable drawable, Drawable.Callback callback, TransformCallback scheduler)
    {
        if (drawable == null)
        {
            return;
        }
        drawable.setCallback(callback);
        if (drawable instanceof TransformAwareDrawable)
        {
            ((TransformAwareDrawable) drawable).setTransformCallback(scheduler);
        }
    }

    public static void applyPaintState(Drawable drawable, DrawableProperties paint)
    {
        if (drawable == null || paint == null)
        {
            return;
        }
        // A value of -1 marks alpha, dither or filterBitmap as unset and leaves the drawable
        // unchanged; for dither and filterBitmap any other value is true when nonzero.
        if (paint.alpha != -1)
        {
            drawable.setAlpha(paint.alpha);
        }
        if (paint.isSetColorFilter)
        {
            drawable.setColorFilter(paint.colorFilter);
        }
        if (paint.dither != -1)
        {
            drawable.setDither(paint.dither != 0);
        }
        if (paint.filterBitmap != -1)
        {
            drawable.setFilterBitmap(paint.filterBitmap != 0);
        }
    }

    public static int modulateColor(int color, int alpha)
    {
        if (alpha == 255)
        {
            return color;
        }
        if (alpha == 0)
        {
            return 16777215 & color;
        }
        // The alpha byte is scaled by alpha plus alpha>>7 over 256, and the low 24 color bits are
        // kept; for an opaque color and alpha 128, 255*129>>8 gives 128.
        return ((color >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24) | (16777215 & color);
    }
}
