/*
 * Binder-capable IInterface through which a host forwards activity events to an ad: results, back
 * presses, state save and restore, lifecycle steps, entering and leaving the screen, and closing.
 * Every method can throw RemoteException, so each caller must handle a failed remote call.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdCallbackInterface extends IInterface {
    boolean isActive() throws RemoteException;

    void onActivityResult(int requestCode, int resultCode, Intent data) throws RemoteException;

    void onBackPressed() throws RemoteException;

    void onAdEvent(WrappedObject event) throws RemoteException;

    void onSaveState(Bundle bundle) throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onPause() throws RemoteException;

    void onRestore(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onEnterScreen() throws RemoteException;

    void onLeaveScreen() throws RemoteException;

    void onClose() throws RemoteException;
}
