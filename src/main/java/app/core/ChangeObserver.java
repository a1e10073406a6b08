/*
 * Counts content-change notifications by atomically incrementing a shared counter each time one
 * arrives, ignoring selfChange.
 */
package app.core;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {
    public ChangeObserver() {
        super(null);
    }

    @Override  // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        ChangeCounter.changeCount.incrementAndGet();
    }
}
