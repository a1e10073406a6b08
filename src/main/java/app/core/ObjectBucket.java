/*
 * Tracks pooled values of one item size. Released values queue in a free list, and available
 * limits how many more releases are accepted. Each accepted release lowers available by one, and
 * takeFreeItem hands values back in release order.
 */
package app.core;

import android.util.Log;

import java.util.LinkedList;
import java.util.Objects;

public class ObjectBucket<V> {
    public int available;
    public final boolean fixedSize;
    public final LinkedList freeList;
    public final int itemSize;
    public final int maxItems;

    /**
     * Arguments are validated before any field is set: itemSize must be positive, and maxItems and
     * freeCount must be non-negative.
     */
    public ObjectBucket(int itemSize, int maxItems, int freeCount) {
        ImageConstants.checkArgument(itemSize > 0);
        ImageConstants.checkArgument(maxItems >= 0);
        ImageConstants.checkArgument(freeCount >= 0);
        this.itemSize = itemSize;
        this.maxItems = maxItems;
        this.freeList = new LinkedList();
        this.available = freeCount;
        this.fixedSize = false;
    }

    public void addFreeItem(V v) {
        this.freeList.add(v);
    }

    public final void release(V v) {
        Objects.requireNonNull(v);
        if (this.fixedSize) {
            ImageConstants.checkArgument(this.available > 0);
            this.available--;
            addFreeItem(v);
            return;
        }
        int count = this.available;
        if (count > 0) {
            this.available = count - 1;
            addFreeItem(v);
        } else {
            // With available at zero the value is dropped rather than queued, and an
            // error-priority log line is written.
            Object[] args = {v};
            int level = LogConfig.level;
            Log.println(6, "unknown:BUCKET",
                    String.format(null, "Tried to release value %s from an empty bucket!", args));
        }
    }

    public V takeFreeItem() {
        // Returns null when the free list is empty.
        return (V) this.freeList.poll();
    }
}
