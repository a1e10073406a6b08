/*
 * Lazily creates and holds a single copy-on-write list of rebuild-callback listeners.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {
    public volatile CopyOnWriteArrayList<MKWebRebuildCallbackInfo> listeners;

    /**
     * Synchronized so that two first callers can't each create a list and lose one of them. Code
     * reading the public field directly can still see null before the first call.
     */
    public final synchronized CopyOnWriteArrayList<MKWebRebuildCallbackInfo> getListeners() {
        if (this.listeners == null) {
            this.listeners = new CopyOnWriteArrayList();
        }
        return this.listeners;
    }
}
