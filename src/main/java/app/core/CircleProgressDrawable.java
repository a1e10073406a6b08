package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * An indeterminate circular progress arc: it turns at rotationSpeed while its sweep grows from
 * minSweepAngle to maxSweepAngle and shrinks back at sweepSpeed, taking the next of colors at each
 * new growth. A spinFraction of 0..1 instead keeps the sweep at that part of a full circle.
 */
public final class CircleProgressDrawable extends Drawable implements Animatable {
    /** Degrees per second at speed 1. */
    private static final float ROTATION_PER_SECOND = 360f;
    private static final float SWEEP_PER_SECOND = 300f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Builder options;
    private boolean running;
    private long startTime;

    private CircleProgressDrawable(Builder options) {
        this.options = options;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(options.strokeWidth);
        paint.setColor(options.colors[0]);
    }

    @Override
    protected void onBoundsChange(Rect b) {
        super.onBoundsChange(b);
        float inset = options.strokeWidth / 2f + .5f;
        bounds.set(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        float rotation = (seconds * ROTATION_PER_SECOND * options.rotationSpeed) % 360f;
        float sweep;
        int range = Math.max(options.maxSweepAngle - options.minSweepAngle, 1);
        if (options.optionalValue >= 0f) {
            sweep = Math.min(options.optionalValue, 1f) * 360f;
        } else {
            // One cycle grows the sweep over range degrees and shrinks it again.
            float travelled = seconds * SWEEP_PER_SECOND * options.sweepSpeed;
            int cycle = (int) (travelled / (2 * range));
            float inCycle = travelled % (2 * range);
            sweep = options.minSweepAngle + (inCycle < range ? inCycle : 2 * range - inCycle);
            paint.setColor(options.colors[cycle % options.colors.length]);
        }
        canvas.drawArc(bounds, rotation - 90f, sweep, false, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Builder {
        public float sweepSpeed = 1f;
        public float rotationSpeed = 1f;
        public float strokeWidth;
        /** Fraction (0..1) of a full circle that the arc keeps; negative to grow and shrink it. */
        public float optionalValue = -1f;
        public int minSweepAngle = 20;
        public int maxSweepAngle = 300;
        public int[] colors;

        public Builder(Context context) {
            strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
            colors = new int[]{0xFF33B5E5};
        }

        public CircleProgressDrawable build() {
            return new CircleProgressDrawable(this);
        }
    }
}
