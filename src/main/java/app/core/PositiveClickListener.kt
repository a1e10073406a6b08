package app.core

import android.view.View

/** The save-draft dialog's save button: runs the save, closes the dialog and tracks it. */
class PositiveClickListener(
    val save: () -> Unit,
    val dialog: CommonDialogFragment,
    val publishTimeMap: HashMap<String, String>
) : ActionCallback3<Any?> {
    override fun call(value: Any?) {
        value as View?
        this.save()
        this.dialog.dismiss()
        AppState.track.trackEvent("e_ugc_close_save", this.publishTimeMap)
    }
}
