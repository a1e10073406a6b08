/*
 * Binder stub that accepts only transaction code 1: it reads one typed Bundle, checks that no data
 * is left, passes the Bundle to receive on this object cast to BundleResultReceiver, and writes an
 * empty reply.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends BaseBinder implements BundleCallback {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
        ParcelReader.enforceNoDataAvail(parcel);
        ((BundleResultReceiver) this).receive(bundle);
        reply.writeNoException();
        return true;
    }
}
