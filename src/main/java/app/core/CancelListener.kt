/*
 * Passes a cancel event from any dialog interface on to the owning dialog, so that dialog is
 * cancelled too.
 */
package app.core

import android.app.Dialog as CancelableDialog
import android.content.DialogInterface

class CancelListener(val owner: CancelableDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val cancelableDialog = this.owner
        cancelableDialog.cancel()
    }
}
