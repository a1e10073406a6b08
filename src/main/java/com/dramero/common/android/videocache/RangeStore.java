/*
 * Serves byte ranges of a file that may still be growing on disk. CacheRange turns a requested
 * position and limit into inclusive bounds, clamped to the size its metadata reports. Its
 * CacheSource streams those bytes from the file in 100 KiB chunks and calls timeout.i on the
 * buffer whenever the file is still too short. Reads and close() coordinate through the buffer's
 * monitor and the closed flag, so a close wakes a blocked reader, which then throws an
 * IOException. The store itself holds two single-thread rx schedulers, the source it is built
 * with, and a removal listener whose callback acts on the removed value.
 */
package com.dramero.common.android.videocache;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import l.b13;
import l.eb1;
import l.j73;
import l.k52;
import l.ks;
import l.qt2;
import l.rg3;
import l.vo2;
import l.wt;
import l.wt2;
import l.xa2;

import rx.schedulers.Schedulers;

public final class RangeStore {

    /**
     * Each scheduler wraps its own single-thread executor, so work queued on one scheduler runs in
     * submission order and never in parallel with other work on that same scheduler.
     */
    public final b13 ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    public final b13 backgroundScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Created once per store in the constructor.
     */
    public final EntryRemovalListener removalListener;

    public final xa2 source;
    
    public RangeStore(final xa2 source) {
        this.source = source;
        removalListener = new EntryRemovalListener();
    }

    /**
     * One requested slice of the resource. Position and limit are stored as given and only clamped
     * when read through e() and c(), so a negative position means the first byte and a negative
     * limit means the last byte.
     */
    public static final class CacheRange implements vo2 {

        public final wt metadata;

        public final long limit;

        public final long position;

        /**
         * Created together with the range and returned by d(), so every reader of this range
         * shares one stream and its read position.
         */
        public CacheSource sourceStream;

        public CacheRange(final wt metadata,  long position, long limit) {
            this.metadata = metadata;
            this.position = position;
            this.limit = limit;
            this.sourceStream = new CacheSource();
        }

        @Override
        public long e() {
            return position <= 0? 0: position;
        }

        /**
         * Inclusive end offset. With size 1000, limit -1 gives 999, limit 5000 gives 999 and limit
         * 200 gives 200. An empty resource gives 0, and a negative size keeps a non-negative limit
         * as it is while turning a negative one into 0.
         */
        @Override
        public long c() {
            if(metadata.size() > 0){
                return limit < 0? metadata.size() - 1 : Math.min(limit, metadata.size() - 1);
            } else if(metadata.size() == 0) {
                return 0;
            } else {
                return Math.max(0, limit);
            }
        }

        @Override
        public long b() {
            return metadata.size();
        }

        @Override
        public String a() {
            return metadata.a();
        }

        /**
         * Byte count from e() to c() inclusive, e.g. position 100 and limit 199 with size 1000
         * give 100. Returns 0 for an empty resource and -1 when the size is negative.
         */
        @Override
        public long f() {
            if(metadata.size() > 0){
                return c() - e() + 1;
            } else if(metadata.size() == 0) {
                return 0;
            } else {
                return -1;
            }
        }

        @Override
        public j73 d() {
            return sourceStream;
        }

        @Override
        public String toString() {
            return "CacheRange{" +
                    ", position()=" + e() +
                    ", limit()=" + c() +
                    ", contentType()=" + a() +
                    ", contentLength()=" + f() +
                    '}';
        }

        /**
         * Reads the range's bytes from the metadata's file. readPosition holds the next file
         * offset, and the file is opened only on the first read.
         */
        public final class CacheSource implements j73 {

            public final rg3 timeout = new rg3();

            /**
             * Fixed 102,400-byte chunk that also serves as the monitor shared by reads, waits and
             * close().
             */
            public final byte[] buffer = new byte[1024 * 100];

            public long readPosition;
            
            public RandomAccessFile file;

            public boolean closed;

            public CacheSource(){
                timeout.g(10 ,TimeUnit.SECONDS);
            }

            @Override
            public long G(ks sink, long limit) throws IOException {
                // Holding the buffer monitor keeps concurrent reads from interleaving their seeks
                // and position updates.
                synchronized (buffer){
                    if(sink == null) {
                        throw new IllegalArgumentException("sink == null");
                    } else if(limit < 0) {
                        throw new IllegalArgumentException("byteCount < 0: " + limit);
                    }

                    if(file == null){
                        // The starting offset is the clamped position e(), so a negative position
                        // begins at byte 0.
                        this.readPosition = CacheRange.this.e();
                        // wait until the cached file holds data at the start position
                        while(!metadata.b().exists() || metadata.b().length() <= readPosition){
                            if(closed){
                                throw new IOException("source is closed");
                            }
                            timeout.i(buffer);
                        }
                        // Checked again after the wait loop, so a close that arrives during the
                        // last wait stops the file from being opened.
                        if(closed){
                            throw new IOException("source is closed");
                        }
                        this.file = new RandomAccessFile(metadata.b(), "r");
                        file.seek(this.readPosition);
                    }

                    // Never reads past the inclusive end c(): with c() 999, readPosition 900 and
                    // limit 8192, 100 bytes are read. A result of zero or less means the range is
                    // finished, so -1 is returned.
                    final long bytesToRead = Math.min(limit, CacheRange.this.c() - this.readPosition + 1);
                    if(bytesToRead <= 0){
                        return -1;
                    }
                    
                    long remainingBytesToRead = bytesToRead;
                    while(remainingBytesToRead > 0){
                        if(closed){
                            throw new IOException("source is closed");
                        }

                        // Each pass reads at most one buffer's worth. read() returns -1 at the
                        // current end of file, which leaves both counters unchanged.
                        final int bytesRead = this.file.read(buffer, 0, (int)Math.min(buffer.length, remainingBytesToRead));
                        if(bytesRead > 0) {
                            sink.R0(buffer, 0, bytesRead);
                            remainingBytesToRead -= bytesRead;
                            readPosition += bytesRead;
                        }

                        // A short read with bytes still owed means the file is not yet long
                        // enough, so timeout.i is called on the buffer before retrying instead of
                        // returning a partial count.
                        if(bytesRead < buffer.length && remainingBytesToRead > 0){
                            timeout.i(buffer);
                        }
                    }
                    // Returns the full requested count, because the loop ends only once all of it
                    // has reached the sink or a close has thrown.
                    return bytesToRead;
                }
            }

            @Override
            public void close() throws IOException {
                // The file is closed before the buffer monitor is taken; then closed is set and
                // every thread waiting on the buffer is notified, so a blocked read sees the flag
                // and throws.
                if(file != null){
                    file.close();
                }
                synchronized (buffer){
                    closed = true;
                    buffer.notifyAll();
                }
            }
            
            @Override
            public rg3 c() {
                return timeout;
            }
        }
    }

    /**
     * Unchecked exception that only wraps a cause.
     */
    public static class ResourceException extends RuntimeException {

        public ResourceException(Throwable cause) {
            super(cause);
        }
    }

    public final class EntryRemovalListener extends qt2<eb1, wt2> {

        /**
         * Takes the removed value from oldValue. Unless its b_3.b.a_4 is a k52.c, it calls
         * b_3.a(), and only while b_3.w() returns false.
         */
        public final void a(boolean evicted, Object key, Object oldValue, Object newValue) {
            final wt2 removed = (wt2) oldValue;
            if(!(removed.b_3.b.a_4 instanceof k52.c)) {
                if(!removed.b_3.w()) { removed.b_3.a(); }
            }
        }
    }

}
