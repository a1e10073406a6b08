/*
 * Draws an anti-aliased oval outline, a ring, inside the view. Colour, diameter and width come
 * from ImageScaler.ringAttrs at indexes 0, 1 and 2, with defaults of the gray resource, 45 and 1.
 * The setters only store values and do not invalidate, so a change shows on the next draw.
 */
package com.talvetra.momo.feedlist.widget.avatarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.DisplayHelper;
import app.core.ImageScaler;

import meow.world.hello.R;

public class RingView extends View {
	public float ringWidth ;//环的宽度

	public int ringColor;//环的颜色

	public RectF ringBounds;

	public float diameter;//直径

	public Paint paint ;//画笔

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		TypedArray a = context.obtainStyledAttributes(attrs,
				ImageScaler.ringAttrs);
		diameter = a.getInteger(1, 45);
		ringWidth = a.getFloat(2, 1f);
		ringColor = a.getColor(0, context.getResources().getColor(
				R.color.gray));

		a.recycle();

		paint= new Paint(Paint.ANTI_ALIAS_FLAG);


		paint.setAntiAlias(true);

		setWillNotDraw(false);

	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int viewWidth = getMeasuredWidth();

		int viewHeight = getMeasuredHeight();

		//决定环的位置和大小
		// the view width is converted from px to dp before comparing
		if (diameter > 0
				&& diameter < (viewWidth >= 0 ? (int) (viewWidth / DisplayHelper.instance.getDisplayMetrics().density + 0.5f) : 0)) {
			ringBounds = new RectF(ringWidth + ((viewWidth - diameter) / 2),
					ringWidth + ((viewWidth - diameter) / 2), viewWidth
							- ringWidth - ((viewWidth - diameter) / 2),
					viewHeight - ringWidth - ((viewWidth - diameter) / 2));
		} else {
			// Otherwise the ring fills the view, inset by the ring width on every side.
			ringBounds = new RectF(ringWidth, ringWidth, viewWidth - ringWidth,
					viewHeight - ringWidth);
		}

		// A fresh copy on each draw picks up the current width and colour without changing the
		// base paint.
		Paint ringPaint = new Paint(paint);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringWidth);
		ringPaint.setColor(ringColor);
		//画环
		canvas.drawOval(ringBounds, ringPaint);

	}


	public float getRingWidth() {
		return ringWidth;
	}

	public void setDiameter(float d) {
		this.diameter = d;
	}

	public void setRingColor(int c) {
		this.ringColor = c;
	}

	public void setRingWidth(float f) {
		this.ringWidth = f;

	}


}
