/* Stand-in for CropIwa's rectangular crop shape (not served): a white frame on the crop bounds. */
package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public class CropIwaRectShape extends CropIwaShape {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropIwaRectShape(CropIwaOverlayConfig config) {
        super(config);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
    }

    @Override
    public void draw(Canvas canvas, RectF cropBounds) {
        canvas.drawRect(cropBounds, paint);
    }
}
