package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** Gives the app's text views their typeface from the textStyle they declare. */
public final class FontAttributeHelper {
    private static final Typeface[] TYPEFACES = new Typeface[4];

    private FontAttributeHelper() {
    }

    /** The app typeface for a Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC). */
    public static Typeface getTypeface(int style) {
        int index = style & 3;
        if (TYPEFACES[index] == null) {
            TYPEFACES[index] = Typeface.create(Typeface.DEFAULT, index);
        }
        return TYPEFACES[index];
    }

    public static void applyFontAttributes(TextView view, Context context, AttributeSet attrs) {
        int style = Typeface.NORMAL;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
            style = a.getInt(0, Typeface.NORMAL);
            a.recycle();
        }
        view.setTypeface(getTypeface(style));
    }

    /** Applies a text appearance style: its text size, color and style. */
    public static void applyTextAppearance(TextView view, Context context, int resId) {
        // Sorted by attribute id, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(resId,
                new int[]{android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor});
        if (a.hasValue(0)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        }
        ColorStateList color = a.getColorStateList(2);
        if (color != null) {
            view.setTextColor(color);
        }
        view.setTypeface(getTypeface(a.getInt(1, Typeface.NORMAL)));
        a.recycle();
    }
}
