/*
 * Converts dp to whole pixels using the system display density, and every overload and alias ends
 * in dpToPx(float). screenWidth and all the size constants are computed once, when the class
 * loads. They keep the density and width of that moment and do not follow later changes such as
 * rotation.
 */
package app.core;

import android.content.res.Resources;
import android.view.ViewGroup;

/** dp to pixel conversion and the app's fixed sizes, in pixels of this device. */
public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * Read from Resources.getSystem(), so no Context is needed.
     */
    public static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Math.round rounds halves up. With density 2.75, 1.5 dp is 4.125 and gives 4 pixels,
        // while 2 dp is 5.5 and gives 6.
        return Math.round(dp * density());
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * The display's width in pixels as the system reports it at class load, in the orientation
     * current then.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    // Spacing
    public static final int SMALL_GAP = dp(20);
    public static final int MOVE_PADDING = dp(16);
    public static final int spacingSmall = dp(4);
    public static final int spacingMedium = dp(8);
    public static final int spacing = dp(12);
    public static final int itemSpace = dp(12);
    public static final int itemSpacing = dp(10);
    public static final int indicatorSpace = dp(6);
    public static final int horizontalPadding = dp(32);
    public static final int startMargin = dp(16);
    public static final int dialogMargin = dp(40);
    public static final int descHorizontalInset = dp(32);
    public static final int scrollThreshold = dp(10);
    public static final int TYPE_CUSTOM = dp(50);

    // Sizes
    public static final int UGC_BUTTON_HEIGHT = dp(40);
    public static final int UGC_TOP_MARGIN = dp(4);
    public static final int inputBarHeight = dp(56);
    public static final int iconSmall = dp(16);
    public static final int guideAnimSize = dp(80);
    public static final int cardRadius = dp(12);
    public static final int outlineRadius = dp(16);
    public static final int radius = dp(16);
    public static final int guideCornerRadius = dp(8);
    public static final int bottomInset = dp(8);

    // Offsets
    public static final float bottomBarOffset = dp(56);
    public static final int animOffset = dp(10);
    public static final int guideOffsetX = dp(20);
    public static final int guideTipOffset = dp(8);
    public static final int offsetX = dp(40);
    public static final int offsetY = dp(10);
}
