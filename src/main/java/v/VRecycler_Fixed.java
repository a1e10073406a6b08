/*
 * A RecyclerView that never handles or intercepts touches, returning false from both so gestures
 * go on to other views. Unless given an exact height, it measures with a huge at-most bound, so
 * its height is limited by its content rather than by the parent's spec.
 */
package v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class VRecycler_Fixed extends RecyclerView {

    public VRecycler_Fixed(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            // Without an exact height, measure against a very large bound so all content is laid out
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
        }
    }
}
