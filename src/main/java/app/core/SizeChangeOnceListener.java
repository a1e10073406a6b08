/*
 * Layout listener that hands a view's new width and height to a callback, then detaches from the
 * target view it was given.
 */
package app.core;

import android.view.View;

public final class SizeChangeOnceListener implements View.OnLayoutChangeListener {
    public final ResultCallback4 callback;
    public final View targetView;
    public boolean handled;

    // Reports the first non-zero size change once, then unregisters itself.
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        // With old bounds 0 by 0 and new bounds 100 by 50, the size changed and both sides are
        // non-zero, so the callback gets 100 and 50. An unchanged or zero-sized layout returns
        // early and leaves the listener registered.
        boolean sizeChanged = (oldRight - oldLeft == width && oldBottom - oldTop == height) ? false : true;
        if (!sizeChanged || this.handled || width == 0 || height == 0) {
            return;
        }
        // The flag is set before the callback, so a layout change fired during the callback
        // returns early.
        this.handled = true;
        this.callback.call(width, height);
        this.targetView.removeOnLayoutChangeListener(this);
    }

    public SizeChangeOnceListener(ResultCallback4 resultCallback4, View view) {
        this.callback = resultCallback4;
        this.targetView = view;
        this.handled = false;
    }
}
