/*
 * Static view utilities that read resources through the shared AppContext.context. The static
 * initializer decides isLegacyDevice once and marks the status bar height as unknown, and
 * getStatusBarHeight fills that cache on its first successful lookup. The visibility helpers
 * accept null views, and the click helper adds a time-based debounce.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.Objects;
import java.util.regex.Pattern;

//Helper functions for views
public final class ViewHelper {
    public static final boolean isLegacyDevice;
    public static int statusBarHeight;

    static {
        boolean legacy = false;
        try {
            // Legacy is set when the Build.BRAND check matches or when the larger of the scaled
            // overscroll and overfling distances exceeds dpToPx(12f).
            if (Build.BRAND.equals("") || Math.max(ViewConfiguration.get(AppContext.context).getScaledOverscrollDistance(), ViewConfiguration.get(AppContext.context).getScaledOverflingDistance()) > DimenUtils.dpToPx(12f)) {
                legacy = true;
            }
        } catch (Exception e) {
            Objects.requireNonNull(AppContext.context);
        }
        isLegacyDevice = legacy;
        // -1 marks the height as not yet looked up.
        statusBarHeight = -1;
        Pattern.compile("");
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hiding uses INVISIBLE, which keeps the layout space, and only a VISIBLE view is changed, so
     * a GONE view stays GONE when visible is false.
     */
    public static void setVisibleOrInvisible(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight == -1) {
            Context context = AppContext.context;
            Resources res = context.getResources();
            int val = res.getIdentifier("status_bar_height", "dimen", "android");
            // When the resource is missing the cache stays -1, so the lookup repeats on the next
            // call and -1 is returned.
            if (val > 0) {
                statusBarHeight = res.getDimensionPixelSize(val);
                if (Build.MODEL.equals("")) {
                    statusBarHeight = DimenUtils.dpToPx(statusBarHeight);
                }
            }
        }
        return statusBarHeight;
    }

    public static void setDebouncedClickListener(View view, final ActionCallback3<? super View> listener, final ActionCallback clickSoundListener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // Clicks within 500 ms of the last accepted click are dropped and do not reset the
                // timer; after a click accepted at 1000, one at 1300 is ignored and one at 1600
                // passes.
                if (Math.abs(SystemClock.uptimeMillis() - lastClickTime) > 500) {
                    lastClickTime = SystemClock.uptimeMillis();
                    listener.call(v);
                    if (clickSoundListener != null) {
                        clickSoundListener.call();
                    } else {
                        ClickSound.playClickSound(v.getContext());
                    }
                }
            }
        });
    }

    public static void layoutBottom(View view) {
        // The width is held at its current value and the height left unspecified, so the view
        // takes its natural height; layout keeps the bottom edge fixed, so a bottom of 800 and a
        // measured height of 120 put the top at 680.
        int count = view.getWidth();
        view.measure(MeasureSpecs.forSize(count),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        view.layout(view.getLeft(), view.getBottom() - height, view.getRight(), view.getBottom());
    }

    public static void setPaddingBottom(View view, int paddingBottomDp) {
        // The value goes straight to setPaddingRelative as pixels; start, top and end padding are
        // kept.
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), paddingBottomDp);
    }

    public static void setRoundedOutline(View view, int radius, int itemOffset, int itemCount) {
        // Set the view's outline provider to the custom outline provider
        view.setOutlineProvider(new RoundedOutlineProvider(radius, itemOffset, itemCount));

        // Ensure the outline is clipped to the generated outline
        view.setClipToOutline(true);
    }

    public static void setStartDrawable(TextView textView, Drawable l) {
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables == null) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(l, null, null, null);
        } else {
            // A null drawable keeps the current first drawable, and the other three are reapplied.
            l = l == null ? drawables[0] : l;
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(l, drawables[1], drawables[2], drawables[3]);
        }
    }

    //get the screen width in pixels
    public static int getScreenWidth() {
        return AppContext.context.getResources().getDisplayMetrics().widthPixels;
    }

    //get the screen height in pixels
    public static int getScreenHeight() {
        return AppContext.context.getResources().getDisplayMetrics().heightPixels;
    }
}
