package app.core

import android.view.View
import v.VCheckBox
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView

/** Tracks a tap on the reference-face option ("check" or "deselect") and plays the click sound. */
class ReferenceFaceClickListener(private val owner: UpLoadImageView) : View.OnClickListener {
    override fun onClick(view: View?) {
        val isChecked = (owner.binding.faceCheck as VCheckBox).isChecked
        ViewTracker.trackClick(view)
        AppState.track.trackEvent(
            "e_ugc_image_reference_face",
            hashMapOf("value" to if (isChecked) "check" else "deselect"),
        )
        ClickSound.playClickSound(owner.hostActivity)
    }
}
