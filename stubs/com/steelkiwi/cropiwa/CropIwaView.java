/*
 * Stand-in for CropIwa's CropIwaView (com.steelkiwi:cropiwa is not served): a small working crop
 * view. It shows the image from uri f (or the bitmap handed to setImage) fitted inside the view
 * with a frame of the overlay's aspect ratio, the largest such frame centred on the image. crop()
 * cuts that region out of the image and saves it as a JPEG file in the cache folder, or at
 * saveUri when the caller sets one, then reports the saved location to the save listener; an
 * empty region goes to the invalid-crop listener and a failure to the error listener. b() frees
 * the image. c and d are the listener types that the app's callbacks implement.
 */
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends FrameLayout {
    public Uri f;
    public Uri saveUri;
    private Bitmap bitmap;
    private final CropIwaImageView imageView;
    private final CropIwaImageViewConfig imageConfig = new CropIwaImageViewConfig();
    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CropSaveCompleteListener saveListener;
    private ErrorListener errorListener;
    private InvalidCroppingListener invalidListener;
    private ImageLoadListener loadListener;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new CropIwaImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayConfig.setCropShape(new CropIwaRectShape(overlayConfig));
        overlayConfig.listeners.add(this::invalidate);
        imageConfig.listeners.add(() -> imageView.d(true));
    }

    public CropIwaImageViewConfig configureImage() {
        return imageConfig;
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }

    public void setImage(Bitmap image) {
        bitmap = image;
        imageView.setImageBitmap(image);
        imageView.d(true);
        if (loadListener != null) {
            loadListener.onImageLoaded();
        }
        invalidate();
    }

    public void onImageLoadFailed(Throwable e) {
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        saveListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setInvalidCroppingListener(InvalidCroppingListener listener) {
        invalidListener = listener;
    }

    public void setImageLoadListener(ImageLoadListener listener) {
        loadListener = listener;
    }

    /** The region that crop() cuts out, in image pixels. */
    public Rect cropRegion(int imageWidth, int imageHeight) {
        // The frame is always the largest one of the overlay's aspect ratio, centred on the image,
        // and nothing here moves or resizes it, unlike CropIwa, whose crop area the user can drag
        // and resize. For a 16:9 ratio on a 1000 by 1000 image, width stays 1000, height rounds to
        // 563, and top is (1000 - 563) / 2 = 218.
        float ratio = overlayConfig.aspectRatio.getRatio();
        int width = imageWidth;
        int height = Math.round(width / ratio);
        if (height > imageHeight) {
            height = imageHeight;
            width = Math.round(height * ratio);
        }
        int left = (imageWidth - width) / 2;
        int top = (imageHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Takes no argument, unlike CropIwa's crop, which receives a CropIwaSaveConfig that names the
     * destination, format and quality. Here the destination is saveUri or a new cache file, and
     * the format is always JPEG at quality 90.
     */
    public void crop() {
        Bitmap source = bitmap;
        Uri uri = f;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                Bitmap image = source != null ? source : decode(uri);
                Rect region = image == null ? new Rect() : cropRegion(image.getWidth(), image.getHeight());
                if (region.isEmpty()) {
                    main.post(() -> {
                        if (invalidListener != null) {
                            invalidListener.onCropInvalid();
                        }
                    });
                    return;
                }
                Bitmap cropped = Bitmap.createBitmap(image, region.left, region.top, region.width(), region.height());
                Uri target = saveUri != null ? saveUri
                        : Uri.fromFile(new File(getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
                try (OutputStream out = getContext().getContentResolver().openOutputStream(target)) {
                    if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("Cannot write " + target);
                    }
                }
                main.post(() -> {
                    if (saveListener != null) {
                        saveListener.onCroppedRegionSaved(target);
                    }
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (errorListener != null) {
                        errorListener.onError(e);
                    }
                });
            }
        });
    }

    public void b() {
        bitmap = null;
        imageView.setImageDrawable(null);
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap != null && overlayConfig.getCropShape() != null) {
            RectF frame = new RectF(cropRegion(bitmap.getWidth(), bitmap.getHeight()));
            imageView.d.mapRect(frame);
            overlayConfig.getCropShape().draw(canvas, frame);
        }
    }

    public interface c {
    }

    public interface d {
    }

    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    public interface ErrorListener {
        void onError(Throwable e);
    }

    public interface InvalidCroppingListener {
        void onCropInvalid();
    }

    public interface ImageLoadListener {
        void onImageLoaded();
    }
}
