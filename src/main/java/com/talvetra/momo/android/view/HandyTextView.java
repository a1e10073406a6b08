/*
 * Text view that swallows failures while drawing, measuring or setting text, so a bad text value
 * does not abort layout or rendering.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 处理异常情况无法画笔，setText宽度不够
 *
 */
public class HandyTextView extends TextView {

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (Throwable hr) {
			// do nothing
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable hr) {
			// If measuring throws, the text is cleared and the view measured again.
			setText("");
			// A second failure in this measure is not caught and goes to the caller.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		try {
			// Null becomes an empty string, and any Exception thrown by TextView is dropped so the
			// call just returns.
			super.setText(text == null ? "" : text, type);
		} catch (Exception e) {
			// ignored
		}
	}
}
