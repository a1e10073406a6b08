/* Stand-in for CropIwa's crop shape (not served): draws the crop frame over the image. */
package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public abstract class CropIwaShape {
    protected final CropIwaOverlayConfig config;

    protected CropIwaShape(CropIwaOverlayConfig config) {
        this.config = config;
    }

    public abstract void draw(Canvas canvas, RectF cropBounds);
}
