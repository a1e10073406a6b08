/*
 * Handles the reference pose checkbox in the upload view, keeping it exclusive with the face
 * checkbox and copying its state into the presenter's draft.
 */
package app.core

import android.widget.CompoundButton
import v.VCheckBox
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView

class ReferencePoseCheckListener(
    private val uploadView: UpLoadImageView,
    private val viewModel: AvatarUploadPresenter
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val uploadView = uploadView
        val viewModel = viewModel

        // The other reference option cannot stay checked together with the pose option
        if (isChecked && (uploadView.binding.faceCheck as VCheckBox).isChecked) {
            (uploadView.binding.faceCheck as VCheckBox).isChecked = false
        }

        // When the draft is null the new state is not stored anywhere.
        val draft = viewModel.draftData
        draft?.referencePose = isChecked
    }
}
