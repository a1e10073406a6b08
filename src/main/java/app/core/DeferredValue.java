/*
 * TaskRunner callback that, when asked for its value, saves the held NotifyItem through the
 * manager's dao and returns whatever that save returns.
 */
package app.core;

public final class DeferredValue implements TaskRunner.Callback {
    public final NotifyManager manager;
    public final NotifyItem item;

    public DeferredValue(NotifyManager notifyManager, NotifyItem notifyItem) {
        this.manager = notifyManager;
        this.item = notifyItem;
    }

    @Override // app.core.TaskRunner.Callback
    public final Object get() {
        return this.manager.dao.save(this.item);
    }
}
