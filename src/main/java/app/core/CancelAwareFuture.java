/*
 * Future that tells its owner through TaskOwner.onCancel before the usual cancel runs, even when
 * that cancel then returns false.
 */
package app.core;

public final class CancelAwareFuture extends BaseFuture {
    public final TaskOwner owner;

    @Override
    public final boolean cancel(boolean z) {
        TaskOwner.onCancel(this.owner);
        return super.cancel(z);
    }

    public CancelAwareFuture(TaskOwner taskOwner) {
        this.owner = taskOwner;
    }
}
