/*
 * Binder stub for a listener that answers whether banner rendering should be delayed. Transaction
 * code 2 is decoded and passed to shouldDelayBannerRendering, and asInterface turns a binder into
 * a local or proxied listener.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ShouldDelayBannerRenderingListenerStub extends StubBase implements ShouldDelayBannerRenderingListener {
    public ShouldDelayBannerRenderingListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Returning false leaves any other transaction code unhandled.
        if (i != 2) {
            return false;
        }
        ObjectWrapper wrapper = ObjectWrapper.BinderStub.asWrapper(parcel.readStrongBinder());
        ParcelHelper.checkConsumed(parcel);
        boolean shouldDelay = shouldDelayBannerRendering(wrapper);
        // The no-exception header goes before the result int, 1 for true and 0 for false, which
        // the caller reads in that order.
        parcel2.writeNoException();
        parcel2.writeInt(shouldDelay ? 1 : 0);
        return true;
    }

    public static ShouldDelayBannerRenderingListener asInterface(IBinder iBinder) {
        // A binder from the same process yields its local object; any other binder gets a proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
        if (queryLocalInterface instanceof ShouldDelayBannerRenderingListener) {
            return (ShouldDelayBannerRenderingListener) queryLocalInterface;
        }
        return new ShouldDelayBannerRenderingListenerProxy(iBinder);
    }
}
