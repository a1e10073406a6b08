/*
 * Handles a close click: runs validate, dismisses the dialog, then tracks e_ugc_close_quit with
 * the publishTimeMap entries.
 */
package app.core

import android.view.View

class CloseClickListener(
    val validate: () -> Unit,
    val dialog: CommonDialogFragment,
    val publishTimeMap: HashMap<String, String>
) : ActionCallback3<Any?> {
    override fun call(value: Any?) {
        // Throws ClassCastException when the value is not a View or null.
        value as View?
        this.validate()
        this.dialog.dismiss()
        AppState.track.trackEvent("e_ugc_close_quit", this.publishTimeMap)
    }
}
