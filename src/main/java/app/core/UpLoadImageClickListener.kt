/*
 * Click handler for the upload-image view that logs the click, sends a pose-reference analytics
 * event and plays a click sound.
 */
package app.core

import android.view.View
import kotlin.collections.hashMapOf
import v.VCheckBox
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView

internal class UpLoadImageClickListener(
    private val owner: UpLoadImageView,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Read before tracking; the event value becomes "check" or "deselect".
        val isChecked = (owner.binding.poseCheck as VCheckBox).isChecked
        ViewTracker.trackClick(view)
        AppState.track.trackEvent(
            "e_ugc_image_reference_pose",
            hashMapOf("value" to if (isChecked) "check" else "deselect"),
        )
        ClickSound.playClickSound(owner.hostActivity)
    }
}
