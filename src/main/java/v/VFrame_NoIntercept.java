package v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A frame that never intercepts touches, so every gesture goes to the child under the finger.
 */
public class VFrame_NoIntercept extends VFrame {

    public VFrame_NoIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private app.core.TouchEventListener dispatchListener;

    /** Sees every touch that reaches this frame (null stops it). */
    public void setOnDispatchTouchEventListener(app.core.TouchEventListener listener) {
        dispatchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchListener != null) {
            dispatchListener.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
