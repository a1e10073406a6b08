/*
 * Image-loading listener for one generate-task row: once the final image is set, it shows the
 * row's check mark only if the task's verifyResult equals the PASS status value, so a null task
 * keeps it hidden.
 */
package app.core

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import dramero.world.android.network.datakt.AvatarTaskStatus
import dramero.world.android.network.datakt.GenerateTaskInfo

class AvatarLoadListener(
  private val holder: GenerateTaskAdapter.ViewHolder,
  private val info: GenerateTaskInfo?,
) : BaseControllerListener<ImageInfo>() {
  override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
    ViewHelper.setVisible(
      holder.binding.checkRoot,
      info?.verifyResult == AvatarTaskStatus.PASS.value
    )
  }
}
