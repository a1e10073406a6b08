/*
 * Receives a Binder callback that carries an app set ID result and passes it to the result
 * callback held by the AppSetIdCallbackImpl instance. The constructor registers the object as the
 * local implementation of its interface descriptor. onTransact checks each incoming parcel against
 * that descriptor, and only transaction 1 is handled.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class AppSetIdCallbackStub extends Binder implements IInterface {
    public AppSetIdCallbackStub() {
        super();
        this.attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override  // android.os.Binder
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean isTransacted;
        // Codes above 16_777_215 (0xFFFFFF, the last user transaction code) go to Binder first. If
        // Binder does not handle such a code, execution falls through, and because the code is not
        // 1 the method returns false.
        if(transactionCode > 16_777_215) {
            isTransacted = super.onTransact(transactionCode, data, reply, flags);
            if(!isTransacted) {
            }
            else {
                return isTransacted;
            }
        }
        else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        IAppSetIdCallback callback = (IAppSetIdCallback)this;
        isTransacted = true;
        if(transactionCode != 1) {
            isTransacted = false;
        }
        else {
            Parcelable.Creator<Status> statusCreator = Status.CREATOR;
            int parcelValue = ParcelConstants.VALUE;
            int statusPresent = data.readInt();
            AppSetIdInfo info = null;
            // Each parcelable starts with an int flag, where zero means null and nothing more is
            // read for it. The Status flag and body must therefore be read before the
            // AppSetIdParcel's.
            Status statusIn = (Status)(statusPresent == 0 ? null : ((Status)statusCreator.createFromParcel(data)));
            Parcelable.Creator<AppSetIdParcel> appSetIdCreator = AppSetIdParcel.CREATOR;
            AppSetIdParcel appSet =
                    (AppSetIdParcel)(data.readInt() == 0 ? null : ((AppSetIdParcel)appSetIdCreator.createFromParcel(data)));
            AppSetIdCallbackImpl impl = (AppSetIdCallbackImpl)callback;
            if(appSet != null) {
                info = new AppSetIdInfo(appSet.id, appSet.scope);
            }

            PendingResultCallback resultCallback = impl.callback;
            // When the status's j() returns true, the info is delivered, and it is null if no
            // AppSetIdParcel was sent. Otherwise the status is wrapped in an ApiException.
            if(statusIn.j()) {
                resultCallback.onSuccess(info);
            }
            else {
                resultCallback.onFailure(new ApiException(statusIn));
            }
        }

        return isTransacted;
    }

    @Override  // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
