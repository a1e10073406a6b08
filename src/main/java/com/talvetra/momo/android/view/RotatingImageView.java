/*
 * An image view that draws its picture rotated about its own centre by degrees. The angle is set
 * directly by setDegress or, while the public scroller runs, copied from its current x on each
 * computeScroll. Each change calls invalidate so that onDraw redraws with the new angle.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import android.widget.Scroller;

@Deprecated
public class RotatingImageView extends ImageView {

	public Scroller scroller = null;
	public int degrees = 0;

	public RotatingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(getContext(), new LinearInterpolator());
	}

	@Override
	public final void computeScroll()
	{
		// Take the scroller's current value as the rotation angle while it is still running
		if (scroller.computeScrollOffset())
		{
			degrees = scroller.getCurrX();
			invalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) 
	{
		int top = getTop();
		int left = getLeft();
		int bottom = getBottom();
		int right = getRight();

		int width = right - left;
		int height = bottom - top;
		int count = canvas.save();
		// Width and height are the view's own size, so their halves are the centre in the canvas's
		// local coordinates. For example, left 10 and right 110 give a pivot x of 50.
		canvas.rotate(degrees, width / 2f, height / 2f);
		super.onDraw(canvas);
		// Restoring to the saved count keeps the rotation from affecting anything drawn afterwards
		// on this canvas.
		canvas.restoreToCount(count);
	}

	public void setDegress(int d)
	{
		degrees = d;
		invalidate();
	}
}
