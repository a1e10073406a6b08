/*
 * Runnable that keeps the list given at construction and, when run, passes it with the value 4 to
 * androidx.fragment.app.x.m.
 */
package app.core;

import java.util.ArrayList;

public final class DelayedFragmentCommit implements Runnable {
    public final ArrayList fragments;

    public DelayedFragmentCommit(ArrayList arrayList) {
        this.fragments = arrayList;
    }

    @Override
    public final void run() {
        androidx.fragment.app.x.m(this.fragments, 4);
    }
}
