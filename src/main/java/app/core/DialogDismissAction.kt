package app.core

import android.view.View

/** A dialog's cancel button: closes the dialog (kind 0: the report dialog). */
class DialogDismissAction(private val dialog: CommonDialogFragment, private val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        dialog.dismissDialog()
    }
}
