/*
 * On a dialog click, rebuilds the fragment's dialog content with buildView(false) and restarts the
 * graph request if one is held.
 */
package app.core

import android.content.DialogInterface

class FragmentDialogClickListener(@JvmField val fragment: DeviceLoginFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val view = fragment.buildView(false)
        fragment.dialog?.setContentView(view)
        fragment.graphRequest?.let { fragment.startRequest(it) }
    }
}
