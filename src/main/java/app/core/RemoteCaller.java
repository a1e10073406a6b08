/*
 * Binder interface with a single Bundle-in, Bundle-out call that can fail with RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCaller extends IInterface {
    Bundle callRemote(Bundle bundle) throws RemoteException;
}
