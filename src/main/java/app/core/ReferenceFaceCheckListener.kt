package app.core

import android.widget.CompoundButton
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView

/**
 * Checking the face option clears the pose option; the draft, if any, records the choice.
 */
class ReferenceFaceCheckListener(
    private val uploadView: UpLoadImageView,
    private val viewModel: AvatarUploadPresenter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked && uploadView.binding.poseCheck.isChecked) {
            uploadView.binding.poseCheck.isChecked = false
        }
        viewModel.draftData?.referenceFace = isChecked
    }
}
