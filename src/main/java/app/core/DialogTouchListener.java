/*
 * Sends touches that land outside the dialog's content area to the Dialog as outside touches, so
 * the dialog's own outside-touch handling runs.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog content to the {@link Dialog} as outside touches.
 */
public final class DialogTouchListener implements View.OnTouchListener {

    public final Dialog mPop;
    public final int mOffsetX;
    public final int mOffsetY;
    public final int mTouchSlop;

    public DialogTouchListener(Dialog pop, Rect animBounds) {
        mPop = pop;
        // The content rectangle is shifted by the top-left corner of animBounds, e.g. a left of 40
        // moves it 40 px to the right.
        mOffsetX = animBounds.left;
        mOffsetY = animBounds.top;
        // Window touch slop is read once and used for the fake down event on older releases.
        mTouchSlop = ViewConfiguration.get(pop.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // touches inside the content are left alone
        View contentView = v.findViewById(android.R.id.content);
        RectF rect = new RectF(contentView.getLeft() + mOffsetX, contentView.getTop() + mOffsetY,
            contentView.getLeft() + mOffsetX + contentView.getWidth(), contentView.getTop() + mOffsetY + contentView.getHeight());
        boolean isOutSize = !rect.contains(event.getX(), event.getY());
        if (!isOutSize) {
            return false;
        }

        // A copy is edited, so the original event delivered to the view stays unchanged.
        MotionEvent mEvent = MotionEvent.obtain(event);
        boolean needShrink = event.getAction() == MotionEvent.ACTION_UP;
        if (needShrink) {
            mEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 every outside touch becomes a DOWN placed just beyond the slop; a slop of
        // 16 puts it at (-17, -17), far enough off the window for Dialog to treat it as outside.
        if (Build.VERSION.SDK_INT < 28) {
            mEvent.setAction(MotionEvent.ACTION_DOWN);
            mEvent.setLocation(-mTouchSlop - 1, -mTouchSlop - 1);
        }
        v.performClick();

        return mPop.onTouchEvent(mEvent);
    }
}
