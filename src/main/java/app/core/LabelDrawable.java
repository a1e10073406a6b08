/*
 * Draws a text label as a rounded pill with a fill and a border one density-pixel wide. The
 * constructor builds paints from the given colours and screen density, measures the label and
 * fixes the content size. When a maximum width is given, it also precomputes a shortened label
 * ending in dots. draw then renders either that stored text within the fixed width or, with no
 * maximum, the full label squeezed horizontally to fit the canvas clip.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public final class LabelDrawable extends Drawable {

    static {
        DimenUtils.dpToPx(25.0F);
        DimenUtils.dpToPx(12.0F);
        DimenUtils.dpToPx(15.0F);
    }

    public TextPaint textPaint;

    public int textSize;

    public Paint bgPaint;

    public Paint borderPaint;

    public float textOffsetY;

    public float paddingV;

    public float iconMargin;

    public float iconGap;

    public float paddingH;

    public float textDescent;

    public int cornerRadius;

    public final Bitmap icon;

    public final int contentWidth;

    public final int contentHeight;

    public final String label;

    public int gap = 0;

    public String ellipsizedText;

    public int maxWidth = -1;

    public final boolean iconAtStart;

    public Paint iconPaint;

    public LabelDrawable(Context ctx,
                         String label,
                         int textColor,
                         int bgColor,
                         int borderColor,
                         int maxWidth,
                         int height,
                         int textSize,
                         int radius) {
        // A new instance always has a null textPaint, so this block sets up the paints and metrics
        // on every construction.
        if (textSize != this.textSize || this.textPaint == null) {
            {
                this.textSize = textSize;
                float density = ctx.getResources().getDisplayMetrics().density;

                textPaint = new TextPaint();
                textPaint.setColor(textColor);
                textPaint.setTypeface(
                        FontAttributeHelper.getTypeface(Typeface.BOLD));
                textPaint.setTextSize(this.textSize);
                textPaint.setAntiAlias(true);
                textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                bgPaint = new Paint();
                bgPaint.setColor(bgColor);
                bgPaint.setAntiAlias(true);

                borderPaint = new Paint();
                borderPaint.setColor(borderColor);
                borderPaint.setAntiAlias(true);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(1 * density);

                iconPaint = new Paint();

                Paint.FontMetrics textFmt = textPaint.getFontMetrics();
                textDescent = textFmt.descent;

                int labelTextSize = (int) this.textSize;

                paddingH = 10 * density;
                iconMargin = 7 * density;
                iconGap = 4 * density;
                // Centres the text size within height: for height 40 and textSize 24 this gives 8.
                textOffsetY = (height - labelTextSize) / 2f;
                paddingV = 4 * density;
                gap = (int) (6 * density);
                cornerRadius = radius;
            }
        }
        this.label = label;

        int textWidth = (int) (textPaint.measureText(label));
        // Example at density 2: paddingH is 20, so a label 100 wide gives 140.
        int contentWidth = (int) (textWidth + paddingH + paddingH);
        // With a limit, the pill leaves room for the trailing gap: maxWidth 120 and gap 12 clamp
        // 140 to 108.
        this.contentWidth = maxWidth == -1 ? contentWidth : Math.min(contentWidth, maxWidth - gap);
        // Adds vertical padding on both sides: height 40 at density 2 gives 56.
        this.contentHeight = (int) (height + paddingV * 2);
        this.iconAtStart = true;
        icon = null;

        // The bounds include the trailing gap, while the intrinsic sizes below report contentWidth
        // alone.
        setBounds(0, 0, this.contentWidth + gap, this.contentHeight);
        this.maxWidth = maxWidth;

        if (maxWidth != -1) {
            if (contentWidth > maxWidth - gap) {
                int w = maxWidth - gap;
                // Room for text inside the horizontal padding: 120 - 12 - 40 = 68 in the example.
                w -= (int) (paddingH * 2);

                if (label != null && w > 0 && label.length() > 0) {
                    // Grows the prefix one character at a time and keeps the last prefix-plus-dots
                    // that fits in w, stopping at the first that does not. If none fits,
                    // ellipsizedText stays null and draw shows no text.
                    for (int i = 1; i < this.label.length(); i++) {
                        StringBuilder b = new StringBuilder(this.label.substring(0, i));
                        b.append("...");
                        String partial = b.toString();
                        float ww = textPaint.measureText(partial);
                        if (ww > w) {
                            break;
                        }
                        ellipsizedText = partial;
                    }
                }
            } else {
                // The whole label fits, so it is drawn unchanged.
                ellipsizedText = label;
            }
        }
    }

    /**
     * Shared by all instances; each unbounded draw overwrites it with the current clip.
     */
    public static Rect clipBounds = new Rect();

    @Override
    public void draw(Canvas canvas) {
        // Restoring to this count at the end also undoes the clip and any scaling below.
        int saveCount = canvas.save();
        if (maxWidth == -1) {
            canvas.getClipBounds(clipBounds);
            // An empty clip width falls back to the full canvas width.
            int cw = clipBounds.width() == 0 ? canvas.getWidth() : clipBounds.width();
            // When the space is narrower than the pill, the pill is cut to that width and the text
            // is squeezed to fit.
            boolean scale = cw < contentWidth;
            int localContentWidth = scale ? cw : contentWidth;

            // The clip reaches one pixel past the pill vertically and two to the right, so the
            // border, which is offset by one, is not cut off.
            canvas.clipRect(
                    0,
                    paddingV - 1,
                    localContentWidth + 2,
                    contentHeight - paddingV + 1,
                    Region.Op.INTERSECT
            );

            canvas.drawRoundRect(new RectF(0, paddingV, localContentWidth, contentHeight - paddingV),
                    cornerRadius,
                    cornerRadius,
                    bgPaint);
            // The border is shifted one pixel right of the fill.
            canvas.drawRoundRect(new RectF(1, paddingV, localContentWidth + 1, contentHeight - paddingV),
                    cornerRadius,
                    cornerRadius,
                    borderPaint);


            if (scale) {
                canvas.save();
                // Example: contentWidth 140 in a 70-wide clip scales x by 0.5, and the height is
                // left unscaled.
                canvas.scale(cw * 1.0f / contentWidth, 1);
            }

            if (label != null) {

                // The baseline sits textOffsetY plus the descent above the bottom padding edge.
                canvas.drawText(label,
                        paddingH,
                        contentHeight - paddingV - textOffsetY - textDescent,
                        textPaint);
            }

            if (scale) {
                canvas.restore();
            }
        } else {
            canvas.clipRect(
                    0,
                    paddingV - 1,
                    contentWidth + 2,
                    contentHeight - paddingV + 1,
                    Region.Op.INTERSECT
            );

            canvas.drawRoundRect(new RectF(0, paddingV, contentWidth, contentHeight - paddingV),
                    cornerRadius,
                    cornerRadius,
                    bgPaint);
            canvas.drawRoundRect(new RectF(1, paddingV, contentWidth + 1, contentHeight - paddingV),
                    cornerRadius,
                    cornerRadius,
                    borderPaint);

            if (ellipsizedText != null) {
                // This path lowers the baseline by 1 dp more than the unbounded one and moves the
                // text past an icon placed at the start.
                canvas.drawText(ellipsizedText,
                        icon != null && iconAtStart ? (iconMargin + icon.getWidth() + iconGap) : paddingH,
                        contentHeight - paddingV - textOffsetY - textDescent + DimenUtils.dpToPx(1),
                        textPaint);


            }

            if (icon != null) {
                // The icon sits at iconMargin when placed at the start, or ends iconMargin plus
                // iconGap before the right edge otherwise, and rests iconGap above the bottom
                // padding edge.
                canvas.drawBitmap(icon,
                        iconAtStart ? iconMargin : (contentWidth - iconMargin - icon.getWidth() - iconGap),
                        contentHeight - paddingV - icon.getHeight() - iconGap,
                        iconPaint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Alpha and colour filters are ignored, and the paints keep the colours given to the
     * constructor.
     */
    @Override
    public void setAlpha(int alpha) {
        // noop
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // noop
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave transparent pixels, so the drawable reports itself as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Excludes the trailing gap that the bounds include.
        return contentWidth;
    }

    @Override
    public int getMinimumWidth() {
        return contentWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return contentHeight;
    }

    @Override
    public int getMinimumHeight() {
        return contentHeight;
    }
}
