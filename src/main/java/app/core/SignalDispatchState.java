/*
 * Holds a Handler and a listener fixed at construction, plus a mutable dispatched flag that starts
 * false.
 */
package app.core;

import android.os.Handler;

public final class SignalDispatchState {
    public final Handler handler;
    public final DispatchListener listener;
    public boolean dispatched;

    public SignalDispatchState(Handler handler, DispatchListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
