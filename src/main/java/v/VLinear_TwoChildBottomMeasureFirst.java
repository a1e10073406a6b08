/*
 * Stacks two children vertically: the bottom child (index 1) is measured first, the top child
 * (index 0) gets the height it leaves, and drawing order is reversed so the top child paints over
 * the bottom one. Only children 0 and 1 are measured, so at least two are required.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.MeasureSpecs;

public class VLinear_TwoChildBottomMeasureFirst extends LinearLayout {

    public VLinear_TwoChildBottomMeasureFirst(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int i) {
        return (childCount - i) - 1;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are used here; the spec modes are ignored.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int w = widthSize - (getPaddingLeft() + getPaddingRight());
        int h = heightSize - (getPaddingTop() + getPaddingBottom());
        int bottomHeight = getChildAt(1).getLayoutParams().height;
        // -2 is WRAP_CONTENT, so the bottom child is measured to learn its real height; e.g. 600
        // px of inner height and a 100 px bottom child leaves the top child at most 500.
        if (bottomHeight == -2) {
            getChildAt(1).measure(MeasureSpecs.atMost(w), MeasureSpecs.atMost(h));
            bottomHeight = getChildAt(1).getMeasuredHeight();
        }
        // The top child gets the space left over by the bottom child's declared height
        getChildAt(0).measure(MeasureSpecs.atMost(w), MeasureSpecs.atMost(h - bottomHeight));
        // -1 is MATCH_PARENT: the bottom child then fills whatever the top child did not use, e.g.
        // 600 - 300 = 300, replacing its earlier height.
        if (getLayoutParams().height == -1) {
            bottomHeight = h - getChildAt(0).getMeasuredHeight();
        }
        if (getChildAt(1).getLayoutParams().width == -1) {
            getChildAt(1).measure(MeasureSpecs.exactly(w), MeasureSpecs.exactly(bottomHeight));
        } else {
            getChildAt(1).measure(MeasureSpecs.atMost(w), MeasureSpecs.exactly(bottomHeight));
        }
        if (getLayoutParams().width == -1 && getLayoutParams().height == -1) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        } else {
            setMeasuredDimension(getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getChildAt(0).getMeasuredHeight() + getChildAt(1).getMeasuredHeight() + getPaddingBottom() + getPaddingTop());
        }
    }
}
