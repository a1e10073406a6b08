/*
 * Loads data of type T from a content Uri through a subclass's openData and reports it to a
 * callback. The result is kept so that cleanup can close it later. Opening happens synchronously
 * inside loadData, so cancel has nothing to stop, and the data source is always LOCAL.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriLoader<T> implements DataLoader<T> {
    public final ContentResolver resolver;
    public T data;
    public final Uri uri;

    public LocalUriLoader(ContentResolver contentResolver, Uri uri) {
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(LoadPriority priority, DataLoader.Callback<? super T> dataCallback) {
        // Only FileNotFoundException is caught and passed to onLoadFailed; log level 3 is
        // Log.DEBUG.
        try {
            T data = openData(this.uri, this.resolver);
            this.data = data;
            dataCallback.onDataReady(data);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", 3)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            dataCallback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        T t = this.data;
        if (t != null) {
            try {
                // Close errors are swallowed, so cleanup never throws.
                close(t);
            } catch (IOException e) {
            }
        }
    }

    public abstract void close(T data) throws IOException;

    @Override
    public final void cancel() {
    }

    @Override
    public final DataOrigin getDataSource() {
        return DataOrigin.LOCAL;
    }

    public abstract T openData(Uri uri, ContentResolver resolver) throws FileNotFoundException;
}
