/*
 * Draws a radar: expanding, fading circles around the centre, and a set of images that light up as
 * a sweep angle passes them. onLayout places the images and records each one's angle about the
 * view centre. onDraw compares those angles with a sweep that turns once every 3200 ms and
 * invalidates on every frame, so drawing never stops. Two looping ripples run half a cycle apart
 * from startTime, plus one for each entry in rippleStarts that is under 1600 ms old.
 */
package dramero.world.android.viewmodel.home.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import app.core.AlphaInterpolator;
import app.core.DimenUtils;
import app.core.RadarImages;

import meow.world.hello.R;

public class RadarRippleLight extends View {

	public final ArrayList<Long> rippleStarts = new ArrayList<>();

	/**
	 * Angle in degrees, from 0 to 360, for each radar image, in the same order as radarImages;
	 * filled in onLayout.
	 */
	public final ArrayList angles = new ArrayList();

	public final RippleInterpolator scaleInterpolator = new RippleInterpolator();

	public final AlphaInterpolator alphaInterpolator = AlphaInterpolator.INSTANCE;

	public final static int initialIndex = 0;

	public Paint outerPaint;

	public Paint innerPaint;

	public DecelerateInterpolator interpolator;

	/**
	 * onDraw treats 0 as unset and replaces it with the time of the first frame.
	 */
	public long startTime;

	/** Starts the ripple over from now. */
	public void startLoading() {
		startTime = android.os.SystemClock.uptimeMillis();
		postInvalidateOnAnimation();
	}

	public int imageSize;

	public RadarImages radarImages;

	public RadarRippleLight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void drawRipple(Canvas c, long elapsed) {
		float centerX = c.getWidth() / 2F;
		float centerY = c.getHeight() / 2F;

		//now - start, duration
		float progress = elapsed / (float) 1600;
		// Alpha falls linearly over 1600 ms: at elapsed 800, progress is 0.5, giving outer 12 and
		// inner 19.
		outerPaint.setAlpha((int) (25 * (1 - progress)));
		innerPaint.setAlpha((int) (38 * (1 - progress)));

		float radius1 = imageSize;
		int maxSize = Math.max(c.getWidth(), c.getHeight());
		float radius2 = maxSize - imageSize;
		float value = interpolator.getInterpolation(progress);
		// The radius runs from imageSize/2 toward maxSize/2 as the decelerating curve nears 1. For
		// example, with imageSize 100 and a 600 px view, it goes from 50 up to 300.
		float radius = (radius1 + radius2 * value) / 2F;

		c.drawCircle(centerX, centerY, radius, outerPaint);
		c.drawCircle(centerX, centerY, radius, innerPaint);
	}

	@Override
	public final void onDraw(Canvas c) {
		super.onDraw(c);

		long now = SystemClock.uptimeMillis();
		if (startTime == 0L) {
			startTime = now;
		}
		// The sweep uses the clock modulo 3200 ms, not startTime; for example, dt 800 gives 90
		// degrees.
		long dt = now % 3200L;
		float anglRadar = dt * 360F / 3200F;

		long time = SystemClock.uptimeMillis();
		for (Long rippleStart : rippleStarts) {
			long elapsed = (time - rippleStart);
			// Extra ripples are drawn only during their first 1600 ms; entries are not removed
			// here.
			boolean elapsedNormal = elapsed > 0L && elapsed < 1600L;
			if (elapsedNormal) {
				drawRipple(c, elapsed);
			}
		}
		//now - start, duration
		long elapsed1 = (time - startTime) % 1600L;
		drawRipple(c, elapsed1);

		// The second ripple lags 800 ms behind. Java's % keeps the sign, so during the first 800
		// ms the value is negative and the ripple is skipped. For example, 1000 ms after start
		// gives elapsed1 1000 and elapsed2 200.
		long elapsed2 = (time - 800L - startTime) % 1600L;
		if (elapsed2 >= 0L) {
			drawRipple(c, elapsed2);
		}

		if (radarImages != null) { //draw radar
			for (int i = 0, count = radarImages.size(); i < count; ++i) {
				final Drawable d = radarImages.getDrawable(i);
				final Rect db = d.getBounds();
				// Needs one entry in angles per image, as the latest onLayout recorded them.
				float antlePic = (float) angles.get(i);

				// How far the sweep has moved past this image, wrapped into 0 to 360; for example,
				// sweep 30 and image 350 give 40.
				float antleDelta = anglRadar - antlePic;
				if(antleDelta < 0) {
					antleDelta += 360F;
				}

				// An image is drawn only during the 150 degrees after the sweep passes it, with
				// alpha shaped by alphaInterpolator.
				boolean antleDeltaNormal = antleDelta > 0F && antleDelta < 150F;
				if (antleDeltaNormal) {
					int alpha = (int) (alphaInterpolator.getInterpolation(antleDelta / 150F)  * 255F);
					d.setAlpha(alpha);

					int sc = 0;

					// Between 10 and 90 degrees past the sweep, the image is scaled about its
					// centre, with the delta mapped to 0..1; for example, delta 50 gives 0.5.
					boolean antleNormal = antleDelta > 10F && antleDelta < 90F;
					if( antleNormal) {
						sc = c.save();
						float scale = scaleInterpolator.getInterpolation((antleDelta - 10F)/80F);
						c.scale(scale, scale, db.centerX(), db.centerY());
					}
					d.draw(c); // 画对象头像

					// sc stays 0 unless save() ran, so only a scaled draw is restored.
					if (sc > 0) {
						c.restoreToCount(sc);
					}

				}
			}
		}

		// Requests the next frame on every draw, so the animation keeps running.
		postInvalidateOnAnimation();
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		// A default image set is loaded here; setRadarObjects can replace it.
		radarImages = RadarImages.load(getResources(), R.drawable.radar_male_female_dramero);
		int color = getResources().getColor(R.color.common_radar_color);
		outerPaint = new Paint();
		outerPaint.setAntiAlias(true);
		outerPaint.setDither(false);
		outerPaint.setColor(color);
		outerPaint.setAlpha(25);

		innerPaint = new Paint();
		innerPaint.setAntiAlias(true);
		innerPaint.setDither(false);
		innerPaint.setStyle(Paint.Style.FILL);
		innerPaint.setColor(color);
		innerPaint.setAlpha(38);

		interpolator = new DecelerateInterpolator();
		// Used as the starting diameter of each ripple.
		imageSize = getResources().getDimensionPixelSize(R.dimen.radar_image_size);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int w = right - left;
		int h = bottom - top;

		// Images are laid out in a centred square 70dp smaller than the shorter side.
		int size = Math.min(w, h) - DimenUtils.dp(70F);

		int px = (w - size) / 2;
		int py = (h - size) / 2;
		if(radarImages != null) {
			radarImages.setBounds(px, py, w - px, h - py);

			angles.clear();
			for (int i = 0, count = radarImages.size(); i < count; ++i) {
				Drawable d = radarImages.getDrawable(i);
				Rect db = d.getBounds();
				float x = db.centerX() - w / 2f;
				float y = db.centerY() - h / 2f;
				float angle;
				// Screen y grows downward, so 90 degrees is below the centre; a zero x maps to 90
				// or -90, and -90 then wraps to 270.
				if (x == 0F) {
					angle = y > 0F ? 90F : -90F;
				} else {
					angle = (float) (Math.atan2(y, x) / Math.PI * 180D);
				}

				// Normalised to 0..360 so that it matches the sweep angle in onDraw.
				if(angle < 0F) {
					angle += 360F;
				}

				angles.add(angle);
			}
		}
	}

	public void setRadarObjects(int radarXml) {
		radarImages = RadarImages.load(getResources(), radarXml);
		// requestLayout makes onLayout recompute the bounds and angles for the new image set.
		requestLayout();
		postInvalidateOnAnimation();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Scale curve for images: it starts at 0, rises to 1.3 by x 0.3, eases down to 0.84 by x 0.6,
	 * then settles at 1.0 at x 1. For example, x 0.6 gives 0.84 + 0.16 × 0 = 0.84.
	 */
	public static final class RippleInterpolator implements Interpolator {

		public final DecelerateInterpolator decelerator = new DecelerateInterpolator();
		public final AccelerateDecelerateInterpolator accelerateDecelerator = new AccelerateDecelerateInterpolator();

		@Override
		public final float getInterpolation(float x) {
			if (x < 0.3f) {
				return 1.3F * decelerator.getInterpolation(x / 0.3f);
			}
			if (x < 0.6f) {
				return 1.3F - 0.46f * accelerateDecelerator.getInterpolation((x - 0.3f) / 0.3f);
			}

			x -= 0.6f;
			return 0.84f + 0.16f * accelerateDecelerator.getInterpolation(x / 0.4f);
		}

	}

}
