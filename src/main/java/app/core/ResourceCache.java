/*
 * Owns named ScopedStore objects, shuts all of them down at once, then forgets them.
 */
package app.core;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ResourceCache {
    public final HashMap<String, ScopedStore> entries = new HashMap<>();

    public final void closeAll() {
        for (ScopedStore store : this.entries.values()) {
            // Each store is marked cleared first, then its tag values and closeables are closed
            // quietly, then onCleared runs. A null tags map or a null closeables set is skipped.
            store.cleared = true;
            HashMap tags = store.tags;
            if (tags != null) {
                // The loop holds the collection's own monitor, so code synchronized on the same
                // collection cannot change it mid-iteration.
                synchronized (tags) {
                    for (Object tag : store.tags.values()) {
                        ScopedStore.closeQuietly(tag);
                    }
                }
            }
            LinkedHashSet closeables = store.closeables;
            if (closeables != null) {
                synchronized (closeables) {
                    Iterator iterator = store.closeables.iterator();
                    while (iterator.hasNext()) {
                        ScopedStore.closeQuietly((Closeable) iterator.next());
                    }
                }
            }
            store.onCleared();
        }

        // The map is emptied only after every store is shut, so a later closeAll finds nothing to
        // close.
        this.entries.clear();
    }
}
