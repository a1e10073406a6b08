/*
 * On a confirm-dialog click, calls ActivityLauncher.launchForResult with the fragment and request
 * code 1102, then dismisses the dialog.
 */
package app.core

import androidx.fragment.app.Fragment
import android.view.View

class FragmentDialogClickListener2(private val fragment: Fragment, private val dialog: ConfirmDialog) :
    ConfirmDialog.OnClickListener {
    private val requestCode = 1102

    override fun onClick(view: View) {
        ActivityLauncher.launchForResult(fragment, requestCode)
        dialog.dismiss()
    }
}
