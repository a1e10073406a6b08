/*
 * Passes the media picked for an avatar to the editor's upload; cancelling does nothing.
 */
package app.core

import java.util.ArrayList

import dramero.world.android.viewmodel.edit.EditAvatarAct

class AvatarPickCallback (val activity: EditAvatarAct) :  CommonOnResultCallback<LocalMedia>{
  override fun onResult(result: ArrayList<LocalMedia>) {
    activity.uploadImages(result)
  }

  override fun onCancel() {
  }

}
