/*
 * Callable that builds a Snapshot from its owner's context, the parent's entry and freshly built
 * data.
 */
package app.core;

import java.util.concurrent.Callable;

public final class SnapshotCallable implements Callable {
    public final SnapshotSource owner;

    public SnapshotCallable(final SnapshotSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        SnapshotSource owner = this.owner;
        // buildData runs on every call, so results are never reused.
        return new Snapshot(owner.context, owner.parent.entry, owner.buildData());
    }
}
