/*
 * Detaches a dialog host view from its parent, then fires its hide listener; failures are logged,
 * not thrown.
 */
package app.core

import android.util.Log
import android.view.ViewGroup

class AlertRemover(val alertView: AlertDialogHost) : Runnable {

    override fun run() {
        try {
            // Unparented hosts are skipped, and onHide runs only when removeView returned without
            // throwing.
            if (alertView.parent != null) {
                try {
                    (alertView.parent as ViewGroup).removeView(alertView)
                    alertView.onHideListener?.onHide()
                } catch (e: Exception) {
                    Log.e(AlertRemover::class.java.simpleName, "Cannot remove from parent layout")
                }
            }
        } catch (e2: Exception) {
            Log.e(AlertRemover::class.java.simpleName, Log.getStackTraceString(e2))
        }
    }
}
