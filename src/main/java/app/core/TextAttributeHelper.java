package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/** Applies the line spacing that a text view declares in its layout attributes. */
public final class TextAttributeHelper {
    private TextAttributeHelper() {
    }

    public static void applyTextAttributes(TextView view, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Sorted by attribute id, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier});
        view.setLineSpacing(a.getDimension(0, 0f), a.getFloat(1, 1f));
        a.recycle();
    }
}
