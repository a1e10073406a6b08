/*
 * Linear layout that animates out when set to GONE instead of vanishing at once. setVisibility
 * records the measured height and runs an ObjectAnimator on the forcedHeight property down to 0
 * over 500 ms. setForcedHeight stores each value and requests layout, onMeasure reports that
 * height, and reaching 0 finally hides the view. Showing the view again mid-animation cancels the
 * animator and clears the padding.
 */
package com.talvetra.momo.android.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReflushingHeaderView extends LinearLayout {

    public int forcedHeight;
    public boolean collapsed;
    public int fullHeight;
    private ObjectAnimator collapseAnimator;

    public ReflushingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While collapsing, the view is measured at the animated forced height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (collapsed) {
            setMeasuredDimension(widthMeasureSpec, forcedHeight);
            // Bottom padding makes up the removed height: a full height of 200 and a forced height
            // of 50 give padding 150.
            setPadding(0, 0, 0, fullHeight - forcedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getForcedHeight() {
        return forcedHeight;
    }

    public void setForcedHeight(int forcedHeight) {
        if (forcedHeight == 0) {
            collapsed = false;
            // Calling super skips the collapse branch of the overridden setVisibility, so the view
            // hides without starting another animation.
            super.setVisibility(GONE);
            setPadding(0, 0, 0, 0);

        } else if (collapsed && this.forcedHeight != forcedHeight) {
            this.forcedHeight = forcedHeight;
            requestLayout();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != GONE && collapsed) {
            if (collapseAnimator != null) {
                collapseAnimator.cancel();
            }
            collapsed = false;
            setPadding(0, 0, 0, 0);
        }
        if (visibility != getVisibility()) {
            if (visibility == GONE) {
                collapsed = true;

                // Read before the animator starts, so this is the height last measured while fully
                // shown.
                fullHeight = getMeasuredHeight();

                collapseAnimator = ObjectAnimator.ofInt(this, "forcedHeight", fullHeight, 0);
                collapseAnimator.setDuration(500).start();

            } else {
                super.setVisibility(visibility);
            }
        } else {
            super.setVisibility(visibility);
        }
    }
}
