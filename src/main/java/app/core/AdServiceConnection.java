/*
 * Abstract base for a client connection to a remote ad service. It keeps the client, a bridge
 * object and a settable result used to report connection failures. `disconnect` runs under `lock`:
 * it marks the connection as closing, disconnects the client if it is connected or connecting, and
 * then flushes Binder commands.
 */
package app.core;

import android.os.Binder;

import com.google.android.gms.internal.ads.zzeea;

public abstract class AdServiceConnection implements RemoteClient.ConnectionCallbacks, RemoteClient.ConnectionFailedListener {
    public AdServiceClient serviceClient;
    public RemoteAdService serviceBridge;
    /**
     * Receives the exception set by `onConnectionFailed`. It is created once per instance and
     * never replaced.
     */
    public final SettableResult errorSink;
    public final Object lock;
    public boolean connecting;
    public boolean closing;

    public AdServiceConnection() {
        errorSink = new SettableResult();
        lock = new Object();
        connecting = false;
        closing = false;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        AdLog.info("Cannot connect to remote service, fallback to local instance.");
    }

    public final void disconnect() {
        Object lock = this.lock;
        synchronized(lock) {
            closing = true;
            if(serviceClient.isConnected() || serviceClient.isConnecting()) {
                serviceClient.disconnect();
            }

            // Pushes any Binder commands this thread still has queued to the driver while the lock
            // is still held.
            Binder.flushPendingCommands();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        AdLog.info("Disconnected from remote ad request service.");
        // Connection failure is reported only through `errorSink`, as a new `zzeea` built with
        // code 1.
        errorSink.setException(new zzeea(1));
    }
}
