/*
 * Remote interface with two boolean queries and a label query; each may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusService extends IInterface {
    boolean isEnabled() throws RemoteException;

    boolean isActive() throws RemoteException;

    String getLabel() throws RemoteException;
}
