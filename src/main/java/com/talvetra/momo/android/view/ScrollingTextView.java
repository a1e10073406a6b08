/*
 * A single-line text view that scrolls its text as a marquee when the text is too long to fit.
 * Marquee scrolling follows focus, so isFocused reports the focused flag instead of real focus. A
 * click sets the marquee again and redraws.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 该控件的特性：单行显示，不换行，然后根据内容长度并且超出界限滚动显示
 *
 */
public class ScrollingTextView extends EmoteTextView implements View.OnClickListener{
	public boolean focused = true;
	
	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setLines(1);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setHorizontallyScrolling(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setOnClickListener(this);
	}

	@Override
	public final void onAttachedToWindow() {
		// The flag is false only while the superclass attaches, and true at all other times.
		focused = false;
		super.onAttachedToWindow();
		focused = true;
	}
	@Override
	public final boolean isFocused() {
        return focused;
    }

	@Override
	public void onClick(View v) {
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		invalidate();
	}
}
