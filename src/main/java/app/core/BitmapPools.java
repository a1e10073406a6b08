/*
 * Holds process-wide bitmap pooling objects: a lock object, one BitmapPool capped at MAX_SIZE
 * bytes, and a fixed-capacity ArrayPool type.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BitmapPools {

    public static final BitmapPoolLock lock = new BitmapPoolLock();
    public static final BitmapPool bitmapPool = new BitmapPool();
    // Upper bound, in bytes, of bitmap memory held by the pool.
    private static final int MAX_SIZE = 5242880;

    public static final class ArrayPool<T> {
        public final Object[] items;
        public int size;

        /**
         * Rejects a maxSize of 0 or less with IllegalArgumentException. Otherwise items has
         * exactly maxSize slots, and size starts at 0.
         */
        public ArrayPool(int maxSize) {
            super();
            int isPositive = 0;
            if(maxSize > 0) {
                isPositive = 1;
            }

            if(isPositive == 0) {
                throw new IllegalArgumentException("The max pool size must be > 0".toString());
            } else {
                this.items = new Object[maxSize];
            }
        }
    }

    public static final class BitmapPool {
        public final Set<Bitmap> bitmaps = Collections.synchronizedSet(new HashSet<>());
        public int currentSize;

        /**
         * Throws for a recycled bitmap. Returns false for an immutable bitmap, or for one that
         * would push currentSize past MAX_SIZE: 5,000,000 + 300,000 = 5,300,000 > 5,242,880. A
         * bitmap that passes these checks but is already in the set returns true without being
         * counted again.
         */
        public final boolean putBitmap(Bitmap bitmap) {
            if(bitmap.isRecycled()) {
                throw new IllegalStateException("Cannot pool recycled bitmap".toString());
            }
            if(!bitmap.isMutable()) {
                return false;
            }
            if(bitmap.getAllocationByteCount() + this.currentSize > (long)BitmapPools.MAX_SIZE) {
                return false;
            }
            if(!this.bitmaps.contains(bitmap)) {
                this.currentSize += bitmap.getAllocationByteCount();
                this.bitmaps.add(bitmap);
            }
            return true;
        }
    }

    public static final class BitmapPoolLock {}
}
