/*
 * Stand-in for CropIwa's image view (not served; named "a" where the app imports it): shows the
 * image through matrix d. m() applies d; d(true) fits the image inside the view again.
 */
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class CropIwaImageView extends ImageView {
    public final Matrix d = new Matrix();

    public CropIwaImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void m() {
        setImageMatrix(d);
    }

    public void d(boolean fit) {
        Drawable drawable = getDrawable();
        if (!fit || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        d.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        m();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        d(true);
    }
}
