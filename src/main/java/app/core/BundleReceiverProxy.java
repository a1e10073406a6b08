/*
 * Client-side Binder proxy for the IBundleReceiver interface: onBundle writes the Bundle into a
 * fresh parcel and sends it to the remote binder as transaction code 1.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BundleReceiverProxy extends BaseBinderProxy implements BundleReceiver {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final void onBundle(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, bundle);
        sendTransaction(1, data);
    }
}
