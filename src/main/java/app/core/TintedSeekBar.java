/*
 * A SeekBar that also draws tick marks through a SeekBarTintHelper. The helper reads its settings
 * from the seekBarStyle theme attribute and holds the tick-mark drawable. The overrides keep that
 * drawable's state in step with the view and draw the marks after the standard bar.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.appsflyer.R;

public final class TintedSeekBar extends SeekBar {
    public final SeekBarTintHelper helper;

    public TintedSeekBar(Context context,
                         AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        ViewCompatHelper.checkTheme(this, getContext());
        helper = new SeekBarTintHelper(this);
        helper.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarTintHelper helper = this.helper;
        Drawable tickMark = helper.tickMark;
        // The tick mark is invalidated only when setState reports that its appearance changed.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(helper.view.getDrawableState())) {
            helper.view.invalidateDrawable(tickMark);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = helper.tickMark;
        if (tickMark != null) {
            // Skips any running state animation so the tick mark matches the view at once.
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tick marks are drawn after the superclass, so they appear over the track and thumb.
        helper.drawTickMarks(canvas);
    }
}
