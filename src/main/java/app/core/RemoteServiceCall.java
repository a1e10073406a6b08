/*
 * An API call that submits itself to a remote service and reports back through a Status.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class RemoteServiceCall extends ApiCall {

    @Override
    public final void execute(com.google.android.gms.common.api.a.b client) throws RemoteException {
        ServiceClient serviceClient = (ServiceClient) client;
        ((RemoteService) serviceClient.getService()).submit(new StatusCallback(this), serviceClient.settings);
    }

    @Override
    public final HasStatus resultFromStatus(Status status) {
        // Status is assignable to HasStatus, so it is returned unchanged as the result.
        return status;
    }

    public RemoteServiceCall(com.google.android.gms.common.api.c apiClient) {
        super(apiClient);
    }
}
