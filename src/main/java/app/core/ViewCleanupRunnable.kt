package app.core

import android.view.ViewGroup

class ViewCleanupRunnable(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 expects an AlertDialogHost and a DismissListener. Any other kind expects a
        // RequestBatch.Callback that also implements FinishCallback, plus a ProgressOutputStream.
        // Other types throw ClassCastException.
        when (this.kind) {
            0 -> {
                val dialogHost = target as AlertDialogHost?
                val listener = argument as DismissListener?
                if (dialogHost != null) {
                    val parent = dialogHost.getParent()
                    // The view is removed only if its parent is a ViewGroup. onDismiss runs in
                    // every case, even when dialogHost is null.
                    if (parent is ViewGroup) {
                        parent.removeView(dialogHost)
                    }
                }
                listener?.onDismiss()
            }
            else -> {
                val callback = target as RequestBatch.Callback
                val progressStream = argument as ProgressOutputStream
                val finishCallback = callback as RequestBatch.FinishCallback

                val requests = progressStream.requests
                finishCallback.onBatchFinished()
            }
        }
    }
}
