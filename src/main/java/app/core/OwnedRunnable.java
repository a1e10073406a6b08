/*
 * Wraps a Worker as a Runnable whose exclusive owner thread can be set through a static helper.
 * run does nothing, and toString shows the wrapped worker.
 */
package app.core;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable
        extends AbstractOwnableSynchronizer
        implements Runnable {
    public final Worker task;

    public OwnedRunnable(Worker task1) {
        this.task = task1;
    }

    @Override
    public void run() {
    }

    @Override
    public String toString() {
        return task.toString();
    }

    /**
     * setExclusiveOwnerThread is protected, so this static method in the subclass opens it to
     * other callers.
     */
    public static void setOwnerThread(OwnedRunnable ownedRunnable,Thread newOwner) {
        ownedRunnable.setExclusiveOwnerThread(newOwner);
    }
}
