package app.core

import android.view.View

/** The report dialog's reset item: closes the dialog, then runs the reset that the caller gave. */
class ResetClickAction(private val dialog: CommonDialogFragment, private val onReset: Function0<*>?) : ActionCallback3<View> {
    override fun call(view: View) {
        dialog.dismissDialog()
        onReset?.invoke()
    }
}
