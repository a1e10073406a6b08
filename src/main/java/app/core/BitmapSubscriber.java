/*
 * Turns a finished image request into a Bitmap callback. handleResult pulls the decoded image and
 * extracts its Bitmap when it is a BitmapSource2. It passes that Bitmap, or null, to
 * successCallback and then releases the image reference. Failures report null.
 */
package app.core;

import android.graphics.Bitmap;

public final class BitmapSubscriber extends BaseSubscriber<SharedRef<DecodedImage>> {
    public final ActionCallback3 releaseCallback;
    public final ActionCallback3 successCallback;
    public BitmapSubscriber(ActionCallback3 successCallback, ActionCallback3 releaseCallback) {
        this.successCallback = successCallback;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public final void handleResult(ResultSource<SharedRef<DecodedImage>> in) {
        BaseResultSource<SharedRef<DecodedImage>> response = (BaseResultSource<SharedRef<DecodedImage>>) in;

        // Results still in progress are ignored, so no callback fires and nothing is released yet.
        if (!response.isFinished()) {
            return;
        }

        SharedRef<DecodedImage> image = response.getResult();
        Bitmap bitmap = null;

        if (
                image != null &&
                        image.get() instanceof BitmapSource2
        ) {
            bitmap = ((BitmapSource2) image.get())
                    .getBitmap();
        }

        try {

            if (bitmap == null) {
                successCallback.call(null);
            } else {
                successCallback.call(bitmap);
            }

        } finally {

            // Runs even if successCallback throws. A supplied releaseCallback takes over releasing
            // the image; otherwise SharedRef.release is called.
            if (releaseCallback != null) {
                releaseCallback.call(image);
            } else {
                SharedRef.release(image);
            }
        }
    }

    @Override
    public final void handleFailure(ResultSource<SharedRef<DecodedImage>> in) {
        successCallback.call(null);
    }
}
