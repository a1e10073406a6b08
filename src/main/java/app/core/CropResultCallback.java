/*
 * Ends a CropActivity with result code 0, the platform's cancelled code, when the bitmap load
 * yields null or fails. A non-null bitmap is not used here and leaves the activity running.
 */
package app.core;

import android.graphics.Bitmap;

import dramero.world.android.mediapicker.CropActivity;

public final class CropResultCallback implements BitmapLoadTask.Callback {
    public final CropActivity cropActivity;

    @Override
    public final void onLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            this.cropActivity.setResult(0);
            this.cropActivity.finish();
        }
    }

    @Override
    public final void onFailed(Throwable th) {
        String.valueOf(th);
        this.cropActivity.setResult(0);
        this.cropActivity.finish();
    }

    public CropResultCallback(CropActivity cropActivity2) {
        this.cropActivity = cropActivity2;
    }
}
