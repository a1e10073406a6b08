/*
 * Binder proxy tied to the IGassService interface descriptor, with all behaviour inherited from
 * BaseBinderProxy.
 */
package app.core;

import android.os.IBinder;

public final class GassServiceProxy extends BaseBinderProxy {
    public GassServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gass.internal.IGassService");
    }
}
