package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded-rectangle outline inset by top at the top and by bottom at the bottom; a negative
 * inset pushes that edge out of the view, so only the other edge's corners show rounded.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int top;
    public final int bottom;
    public final int radius;

    public RoundedOutlineProvider(int top, int bottom, int radius) {
        this.top = top;
        this.bottom = bottom;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, top, view.getWidth(), view.getHeight() - bottom, radius);
    }
}
