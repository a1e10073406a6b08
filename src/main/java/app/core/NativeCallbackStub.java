/*
 * Binder stub that turns incoming native-callback transactions into calls on the
 * MediationAdListener held by NativeCallbackImpl. dispatchTransaction handles code 1 (ad loaded,
 * with an optional mapper binder), 2 (failure with a message) and 3 (error with a parcelable) and
 * returns false for any other code. Each branch casts this to NativeCallbackImpl, so a subclass of
 * any other type fails with ClassCastException.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public abstract class NativeCallbackStub extends BinderStub implements NativeCallback {
    public NativeCallbackStub() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        NativeCallbackImpl callbackImpl;
        if (code != 1) {
            if (code == 2) {
                String readString = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                // Code 2 reports failure with the fixed value 0 and the message read from the
                // parcel.
                NativeCallbackImpl failureTarget = (NativeCallbackImpl) this;
                ((MediationAdListener) failureTarget.listenerRef.value).onFailure(0, readString);
            } else if (code != 3) {
                // Unknown codes return false without writing a reply, leaving the transaction
                // unhandled here.
                return false;
            } else {
                zze error = (zze) ParcelHelper.readParcelable(data, zze.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                NativeCallbackImpl errorTarget = (NativeCallbackImpl) this;
                ((MediationAdListener) errorTarget.listenerRef.value).onError(error);
            }
        } else {
            IBinder readStrongBinder = data.readStrongBinder();
            NativeAdMapper mapper = null;
            // A null binder leaves mapper null; it is still stored and onAdLoaded is still called.
            if (readStrongBinder != null) {
                // A binder from this process returns its local NativeAdMapper object; otherwise it
                // is wrapped in a NativeAdMapperProxy that makes remote calls.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
                if (queryLocalInterface instanceof NativeAdMapper) {
                    mapper = (NativeAdMapper) queryLocalInterface;
                } else {
                    mapper = new NativeAdMapperProxy(readStrongBinder);
                }
            }
            ParcelHelper.enforceNoDataAvail(data);
            callbackImpl = (NativeCallbackImpl) this;
            // The mapper is stored before onAdLoaded, so it is already set when the listener runs.
            callbackImpl.mapperRef.value = mapper;
            ((MediationAdListener) callbackImpl.listenerRef.value).onAdLoaded();
        }
        // Each handled code writes a no-exception header to the reply and returns true.
        reply.writeNoException();
        return true;
    }
}
