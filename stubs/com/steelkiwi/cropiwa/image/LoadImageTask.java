/*
 * Stand-in for CropIwa's image loading task (not served): decodes the image at a uri off the main
 * thread and hands the bitmap, or the failure, to its listener.
 */
package com.steelkiwi.cropiwa.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
    private final Context context;
    private final Uri uri;
    private final Listener listener;
    private Throwable error;

    public LoadImageTask(Context context, Uri uri, Listener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Decodes the whole image at full size, with no downsampling; a null stream or undecodable
        // data gives null and an IOException naming the uri.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                error = new IOException("Cannot decode " + uri);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            listener.onImageLoaded(bitmap);
        } else {
            listener.onError(error);
        }
    }

    public interface Listener {
        void onImageLoaded(Bitmap bitmap);

        void onError(Throwable e);
    }
}
