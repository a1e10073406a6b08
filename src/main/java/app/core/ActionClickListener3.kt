/*
 * Picks behaviour by action code: 1 finishes the Activity behind a ViewGroup target, 0 cancels a
 * CancelableDialog, and any other code runs a CommonDialogFragment's click action; a target of the
 * wrong type makes the cast throw.
 */
package app.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class ActionClickListener3(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                val context = (target as ViewGroup).context
                if (context is Activity) {
                    context.finish()
                }
            }
            0 -> (target as CancelableDialog).cancel()
            else -> {
                val dialog = target as CommonDialogFragment
                ViewClickHelper.handleClick(view)
                val clickAction = dialog.options.clickAction
                // With no click action set, nothing runs and the dialog is not dismissed.
                if (clickAction != null) {
                    clickAction.run()
                    if (dialog.options.dismissOnClick) {
                        dialog.dismissDialog()
                    }
                }
            }
        }
    }
}
