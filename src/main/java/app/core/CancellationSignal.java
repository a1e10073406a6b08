/*
 * Lets one cancel() call notify a registered listener, with the listener run outside the lock. The
 * cancelInProgress flag, together with wait and notifyAll, makes setOnCancelListener block until a
 * running cancel has finished calling the old listener.
 */
package app.core;

public final class CancellationSignal {
    public boolean cancelled;
    public OnCancelListener listener;
    public boolean cancelInProgress;

    public final void cancel() {
        OnCancelListener listener;
        synchronized (this) {
            // Only the first call gets past here, so later calls do nothing.
            if (cancelled) {
                return;
            }
            cancelled = true;
            cancelInProgress = true;
            listener = this.listener;
        }
        if (listener != null) {
            try {
                listener.onCancel();
            } catch (Throwable e) {
                // The flag must still be cleared and waiters woken before rethrowing, or
                // setOnCancelListener would block forever.
                synchronized (this) {
                    cancelInProgress = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            cancelInProgress = false;
            notifyAll();
        }
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Wait until a running cancel() has finished notifying.
            while (cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {}
            }
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            // A listener set after cancellation is called at once, outside the lock, instead of
            // being missed.
            if (!cancelled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
