/*
 * Client-side proxy for a remote binder interface, identified by the descriptor string handed to
 * RemoteProxy. Each method obtains a data parcel, writes its arguments in a fixed order and sends
 * it through transactOneway under its own code. The remote side reads the parcel in that same
 * order, so neither the write order nor the codes can change on one side alone.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GassClearcutProxy extends RemoteProxy implements GassClearcut {
    public GassClearcutProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut");
    }

    @Override
    public final void flush() throws RemoteException {
        Parcel data = obtainData();
        // A null int array is written as the only argument.
        data.writeIntArray(null);
        transactOneway(4, data);
    }

    @Override
    public final void logEvent(WrappedObject wrappedObject, String str) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrappedObject);
        data.writeString(str);
        // A null string follows the message as a third argument.
        data.writeString(null);
        transactOneway(8, data);
    }

    @Override
    public final void setLogLevel(int i) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        transactOneway(7, data);
    }

    @Override
    public final void sendPayload(byte[] bArr) throws RemoteException {
        Parcel data = obtainData();
        data.writeByteArray(bArr);
        transactOneway(5, data);
    }

    @Override
    public final void setSamplingRate(int i) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        transactOneway(6, data);
    }

    @Override
    public final void reset() throws RemoteException {
        // No arguments: the parcel from obtainData is sent as it is.
        transactOneway(3, obtainData());
    }
}
