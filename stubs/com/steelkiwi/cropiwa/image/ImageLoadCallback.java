/*
 * Stand-in for CropIwa's load listener (not served): gives a loaded image to its crop view, or the
 * failure to the view's error listener.
 */
package com.steelkiwi.cropiwa.image;

import android.graphics.Bitmap;

import com.steelkiwi.cropiwa.CropIwaView;

public class ImageLoadCallback implements LoadImageTask.Listener {
    private final CropIwaView view;

    public ImageLoadCallback(CropIwaView view) {
        this.view = view;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        view.setImage(bitmap);
    }

    @Override
    public void onError(Throwable e) {
        view.onImageLoadFailed(e);
    }
}
