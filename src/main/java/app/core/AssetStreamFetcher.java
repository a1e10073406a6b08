/*
 * Opens an asset path as an InputStream through AssetManager.open, closes that stream in close,
 * and reports InputStream as its data class; the manager and path are handed to AssetFetcherBase.
 */
package app.core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetFetcherBase<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public final InputStream openData(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }

    @Override
    public final void close(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
