/*
 * Loads byte array models by handing them to a ByteArrayDecoder that turns the bytes into the
 * target data type. Nested factories build loaders for InputStream and ByteBuffer output.
 * buildResult pairs a ValueKey over the array with a fetcher, and the fetcher decodes
 * synchronously inside load and passes the result straight to the callback.
 */
package app.core;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A generic {@link SourceLoader} for converting {@code byte[]} models to either {@link
 * InputStream} or {@link ByteBuffer} Data.
 */
public final class ByteArrayLoader<Data> implements SourceLoader<byte[], Data> {
    public final ByteArrayDecoder<Data> factory;

    public static final class InputStreamFactory implements SourceLoaderFactory<byte[], InputStream> {
        @Override
        public final SourceLoader<byte[], InputStream> build(LoaderRegistry multiFactory) {
            return new ByteArrayLoader<>(new InputStreamDecoder());
        }
    }

    public static final class ByteBufferFactory implements SourceLoaderFactory<byte[], ByteBuffer> {
        @Override
        public final SourceLoader<byte[], ByteBuffer> build(LoaderRegistry multiFactory) {
            return new ByteArrayLoader<>(new ByteBufferDecoder());
        }
    }

    public ByteArrayLoader(ByteArrayDecoder<Data> factory) {
        this.factory = factory;
    }

    /**
     * Every byte array is accepted, including an empty one.
     */
    @Override
    public final boolean handles(byte[] bytes) {
        return true;
    }

    /**
     * Width, height and options play no part; the key and the fetcher both wrap the same array.
     */
    @Override
    public final SourceLoader.Result<Data> buildResult(byte[] model, int width, int height, DecodeOptions options) {
        return new SourceLoader.Result<>(new ValueKey(model), new ByteArrayFetcher<>(model, factory));
    }

    public static final class ByteArrayFetcher<Data> implements Fetcher<Data> {
        public final byte[] data;
        public final ByteArrayDecoder<Data> factory;

        public ByteArrayFetcher(byte[] data, ByteArrayDecoder<Data> factory) {
            this.data = data;
            this.factory = factory;
        }

        @Override
        public final void load(LoadPriority priority, Fetcher.Callback<? super Data> callback) {
            // Decoding runs on the calling thread, and any exception thrown by decode propagates
            // out of load instead of reaching the callback.
            callback.onDataReady(factory.decode(data));
        }

        @Override
        public final void release() {
            // Do nothing.
        }

        @Override
        public final void cancel() {
            // Do nothing.
        }

        @Override
        public final Class<Data> dataClass() {
            return factory.getDataClass();
        }

        @Override
        public final SourceKind source() {
            return SourceKind.LOCAL;
        }
    }

    public interface ByteArrayDecoder<Data> {
        Data decode(byte[] data);

        Class<Data> getDataClass();
    }
}
