/*
 * Adapts GmsClientBase connection callbacks to a ConnectionHandler. It forwards suspension with
 * its cause code and reports a connection without passing on the hint bundle.
 */
package app.core;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter implements GmsClientBase.ConnectionListener {

    public final ConnectionHandler listener;

    public ConnectionCallbacksAdapter(ConnectionHandler connectionListener) {
        listener = connectionListener;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        listener.onSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        listener.onConnected();
    }
}
