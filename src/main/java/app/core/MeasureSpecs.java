package app.core;

import android.view.View;

/** Shorthands for View.MeasureSpec values. */
public final class MeasureSpecs {
    private MeasureSpecs() {
    }

    public static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(Math.max(size, 0), View.MeasureSpec.EXACTLY);
    }

    public static int atMost(int size) {
        return View.MeasureSpec.makeMeasureSpec(Math.max(size, 0), View.MeasureSpec.AT_MOST);
    }

    /** A spec of the given size: exact for a positive size, unspecified otherwise. */
    public static int forSize(int size) {
        return size > 0 ? exactly(size) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
