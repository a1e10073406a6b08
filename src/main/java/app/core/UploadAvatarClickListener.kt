package app.core

import android.view.View
import dramero.world.android.mediapicker.CropActivity
import dramero.world.android.mediapicker.CropRequest
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView

/**
 * Tapping the reference image picks a picture from the device; while it uploads the progress
 * shows, and once it passed the audit it is shown and kept in the draft.
 */
class UploadAvatarClickListener(
    private val owner: UpLoadImageView,
    private val viewModel: AvatarUploadPresenter
) : ActionCallback3<View> {
    override fun call(view: View) {
        AppState.track.trackEventByName("e_ugc_image_reference_upload")
        viewModel.resultCallback = AvatarUploadPresenter.UploadResultCallback { type, url ->
            ViewHelper.setVisible(owner.binding.progress, type == UploadResultType.START)
            if (type == UploadResultType.SUCCESS) {
                viewModel.draftData?.referenceImage = url
                MeowApplication.imageLoader.load(owner.binding.uploadAvatar, url, null)
            }
        }
        // The picked image is cropped square (its cutPath is uploaded); the picker hands the media
        // back as the launcher's result (ResultCallbackHandler2).
        SelectionModel(PictureSelector(owner.hostActivity))
            .setOnRadioSelectListener(CropRequest(CropActivity.CropActivityIntentBuilder.SOURCE_CODE_FOR_DISCOVER_MOMENT))
            .forResult(owner.hostActivity.pickImageLauncher)
    }
}
