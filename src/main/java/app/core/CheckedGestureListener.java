/*
 * Touch listener that lets a gesture detector see touches only while the touched view is checked.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedGestureListener implements View.OnTouchListener {
    public final GestureDetector detector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view must implement Checkable; any other view makes this cast throw
        // ClassCastException.
        Checkable checkable = (Checkable) view;
        if (checkable.isChecked()) {
            return this.detector.onTouchEvent(motionEvent);
        }
        // Returning false leaves touches on unchecked views unconsumed, so the view's own handling
        // still gets them.
        return false;
    }

    public CheckedGestureListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }
}
