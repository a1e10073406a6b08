/*
 * Adapts a status callback stub to StatusCallback by passing each Status result unchanged to the
 * wrapped listener.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusResultHandler extends StatusCallbackStub {

    public final StatusCallback listener;

    public StatusResultHandler(StatusCallback listener) {
        this.listener = listener;
    }

    /**
     * Any exception thrown by the listener propagates out of onResult.
     */
    @Override
    public void onResult(Status status) throws RemoteException {
        listener.onStatus(status);
    }
}
