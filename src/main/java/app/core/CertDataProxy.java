/*
 * Client-side binder proxy for the ICertData interface: each method sends a request parcel with
 * its own transaction code and reads the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends RemoteProxy implements CertData {
    public CertDataProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int readHash() throws RemoteException {
        // Code 2 replies with one int; the reply parcel is recycled once the int is read.
        Parcel reply = this.transact(2, this.obtainData());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final RemoteObjectWrapper readWrappedBytes() throws RemoteException {
        Parcel data = this.obtainData();
        // Code 1; decoding the reply is left to MiscHelpers.readObjectWrapper.
        return MiscHelpers.readObjectWrapper(this.transact(1, data));
    }
}
