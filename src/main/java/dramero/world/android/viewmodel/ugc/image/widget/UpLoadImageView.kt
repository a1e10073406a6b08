/*
 * A ConstraintLayout widget for the reference-image step: it inflates its own layout, attaches it
 * and builds a binding from five required children. Once inflated from XML, it restores the
 * reference image and the two checkbox states from the draft in a view model, then attaches the
 * click and check listeners. The view model is scoped to the hosting UgcCreateImageAct, so this
 * widget shares one instance with that activity. The widget must sit inside that activity, or the
 * cast in hostActivity throws.
 */
package dramero.world.android.viewmodel.ugc.image.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.MeowApplication
import app.core.ViewFinder
import app.core.ViewHelper
import androidx.lifecycle.ViewModelProvider
import app.core.UploadImageViewBinding
import app.core.AvatarUploadPresenter as ImagePickerScreen
import app.core.UploadResultType
import app.core.UpLoadImageClickListener
import app.core.ReferencePoseCheckListener
import app.core.ReferenceFaceClickListener
import app.core.ReferenceFaceCheckListener
import app.core.UploadAvatarClickListener

import meow.world.hello.R

import v.VCheckBox
import v.VDraweeView
import v.VLinear
import v.VText

import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

class UpLoadImageView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {

    /**
     * The view is inflated without attaching and then added by hand. Its root is cast to
     * ConstraintLayout below, so the layout root must be one.
     */
    val binding = LayoutInflater.from(context).inflate(R.layout.layout_upload_image_view, this, false).let {
        addView(it)

        // Every child is required; the first missing one fails with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))

        // A child of the wrong type throws ClassCastException here instead of the "missing" error.
        val desc = ViewFinder.findView(it, R.id.desc) as VText? ?: missing(R.id.desc)
        val faceCheck = ViewFinder.findView(it, R.id.face_check) as VCheckBox? ?: missing(R.id.face_check)
        val poseCheck = ViewFinder.findView(it, R.id.pose_check) as VCheckBox? ?: missing(R.id.pose_check)
        val progress = ViewFinder.findView(it, R.id.progress) as VLinear? ?: missing(R.id.progress)
        val uploadAvatar = ViewFinder.findView(it, R.id.upload_avatar) as VDraweeView? ?: missing(R.id.upload_avatar)
        return@let UploadImageViewBinding(it as ConstraintLayout, desc, faceCheck, poseCheck, progress, uploadAvatar)
    }

    /**
     * This is recomputed on every access and throws ClassCastException when the context is not a
     * UgcCreateImageAct.
     */
    val hostActivity: UgcCreateImageAct
        get() = context as UgcCreateImageAct

    /**
     * It starts at UNKNOWN and only this class can reassign it.
     */
    var state = UploadResultType.UNKNOWN
        private set

    /**
     * This runs only after inflation from XML, so a widget built in code gets no draft restore and
     * no listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val viewModel =
            ViewModelProvider(hostActivity).get(ImagePickerScreen::class.java)

        // With no draft, the avatar stays empty and both boxes keep their layout defaults.
        viewModel.draftData?.also {
            it.referenceImage?.also { avatar ->
                ViewHelper.setVisible(binding.desc, false)
                MeowApplication.imageLoader.load(binding.uploadAvatar, avatar, null)
            }
            // The boxes are restored before the checked-change listeners are attached at 74–75, so
            // restoring them fires neither listener.
            binding.faceCheck.isChecked = it.referenceFace
            binding.poseCheck.isChecked = it.referencePose
        }

        ViewHelper.setDebouncedClickListener(binding.uploadAvatar, UploadAvatarClickListener(this, viewModel), null)
        // Each checkbox gets a click listener, which fires on taps, and a checked-change listener,
        // which also fires on any later programmatic change.
        binding.faceCheck.setOnClickListener(ReferenceFaceClickListener(this))
        binding.poseCheck.setOnClickListener(UpLoadImageClickListener(this))
        binding.faceCheck.setOnCheckedChangeListener(ReferenceFaceCheckListener(this, viewModel))
        binding.poseCheck.setOnCheckedChangeListener(ReferencePoseCheckListener(this, viewModel))
    }
}
