package app.core

import android.view.View

/** A dialog button that closes the dialog and then runs its action (the kind names the button; all act alike). */
class DialogButtonAction(private val dialog: CommonDialogFragment, private val action: Function0<*>?, private val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        dialog.dismissDialog()
        action?.invoke()
    }
}
