/*
 * Text view built on HandyTextView that keeps an emoji size in pixels beside the text size. The
 * emoji size follows text size changes until setEmojiSize fixes it. Its setText and append
 * overrides turn null text into an empty string before it reaches TextView.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.Serializable;

import app.core.DisplayUtils;

/**
 * 表情TextView，目的是为了向TextView或者C等对象设置Text属性是，保证字段不会出现空串。
 *
 */
@Deprecated
public class EmoteTextView extends HandyTextView {
	public static final class EmptyTextHolder implements Serializable {
	}

	public int primaryKey;
	public boolean textEnabled = true;
	public int emojiSize = 0;
	public boolean emojiSizeSet = false;

	public EmoteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		emojiSize = (int) getTextSize();
	}


	public final void append(CharSequence text, int start, int end) {
		if (getText() instanceof Editable) {
			((Editable) getText()).append(text == null ? "" : text, start, end);
		} else {
			super.append(text == null ? "" : text, start, end);
		}
	}

	public void setEmojiSize(int emojiSize) {
		this.emojiSize = emojiSize;
		emojiSizeSet = true;
	}

	public final void setText(CharSequence text, BufferType type) {

		if (textEnabled) {
			// With textEnabled false, null still reaches HandyTextView.setText, which also maps it
			// to an empty string.
			super.setText(text == null ? "" : text, type);
		} else {
			super.setText(text, type);
		}
	}

	@Override
	public final void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);

		if (!emojiSizeSet) {
			// Example: unit COMPLEX_UNIT_DIP and size 16 on metrics with density 2.0 give 32
			// pixels, and the cast drops any fraction.
			this.emojiSize = (int) TypedValue.applyDimension(unit, size, DisplayUtils.getDisplayMetrics());
		}
	}


	public void setText(EmptyTextHolder empty) {

	}


	public int getEmojiSize() {
		return emojiSize;
	}

	public int getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(int primaryKey) {
		this.primaryKey = primaryKey;
	}
}
