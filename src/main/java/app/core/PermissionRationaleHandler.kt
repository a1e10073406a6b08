/*
 * Shows a confirm dialog that explains a needed permission, with its message chosen from the first
 * requested permission and its title and colors set before showing it.
 */
package app.core

import android.Manifest
import android.text.TextUtils
import androidx.fragment.app.Fragment
import meow.world.hello.R

class PermissionRationaleHandler : PermissionResultListener {

    override fun onPermissionResult(fragment: Fragment, permissionArray: Array<out String>, call: Consumer<Boolean>) {
        val message = when {
            // An empty permission array throws here; record-audio and every other non-camera
            // permission get the file-permission message.
            TextUtils.equals(permissionArray[0], PermissionConstants.cameraPermissions[0]) ->
                StringResources.getString(R.string.MEOW_NEED_CAMERA_PERMISSION)!!
            TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO) ->
                StringResources.getString(R.string.MEOW_NEED_FILE_PERMISSION)!!
            else ->
                StringResources.getString(R.string.MEOW_NEED_FILE_PERMISSION)!!
        }
        val confirmDialog = ConfirmDialog(fragment.t(), message)
        confirmDialog.titleView.text = StringResources.getString(R.string.DRAMERO_SETTINGS_TITLE)
        // The Long hex literal exceeds Int range, so toInt() keeps its low 32 bits as the color
        // int.
        confirmDialog.titleView.setTextColor(0xff7d7dff.toInt())
        confirmDialog.messageView.setTextColor(0xff333333.toInt())
        confirmDialog.listener = FragmentDialogClickListener2(fragment, confirmDialog)
        confirmDialog.show()
    }
}
