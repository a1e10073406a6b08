/*
 * Binder interface for sending a named event with a Bundle and timestamp to another process and
 * for asking its version; either call can throw RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteLogger extends IInterface {
  void logEvent(String packageName, String name, Bundle bundle, long timestampMillis)
      throws RemoteException;

  int getVersion() throws RemoteException;
}
