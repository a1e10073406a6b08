/*
 * Shows the character-avatar slot of the prompt form and reports during form validation whether an
 * avatar is ready. After inflation it takes the AuditContentViewModel scoped to the hosting Act
 * and observes that ViewModel's avatar-step LiveData. Each step goes through handleUploadStep,
 * which reads the draft data to pick an ImageState, and refreshStatusViews then switches between
 * the loading and choose overlays. Tapping any of four views opens GenerateAvatarDialog, whose
 * callback refreshes the views again. validate passes only once state reaches COMPLETE.
 */
package dramero.world.android.viewmodel.ugc.prompt.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import com.dramero.common.android.app.Act

import app.core.AuditContentViewModel
import app.core.AuditState
import app.core.AppState
import app.core.GenerateAvatarDialog
import app.core.ImageState
import app.core.MeowApplication
import app.core.UgcImageBinding
import app.core.ImageGenerateStatus
import app.core.ValidationHandler
import app.core.ViewHelper

import meow.world.hello.R

class ChatBotUGCImageComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ValidationHandler {
    companion object {
        const val DEFAULT_STATE = 0
    }
    private lateinit var binding: UgcImageBinding
    lateinit var viewModel: AuditContentViewModel
    var avatarValidPassListener: (() -> Unit)? = null

    /**
     * Starts at LOADING, so the first refresh in onFinishInflate shows the loading overlay before
     * any step arrives.
     */
    private var state = ImageState.LOADING

    /**
     * Any state other than COMPLETE fails with the fixed label "Character Image"; only a finished
     * avatar defers to the handler argument.
     */
    override fun validate(handler: ValidationHandler, index: Int): AuditState {
        if (state != ImageState.COMPLETE) {
            return AuditState(DEFAULT_STATE, false, "Character Image")
        }
        return handler.validate(handler, index)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val v = LayoutInflater.from(context).inflate(R.layout.layout_chat_bot_ugc_image_component, this, false)
        addView(v)
        binding = UgcImageBinding.bind(v)

        // Scoping to the Act means any code that requests this ViewModel class from the same
        // activity, including the dialog it is passed to, gets this same instance; the lateinit
        // viewModel stays unset until this line runs.
        viewModel = ViewModelProvider(getAct()).get(AuditContentViewModel::class.java)

        refreshStatusViews()

        ViewHelper.setDebouncedClickListener(binding.ugcImgChooseStatus, { showAvatarCropDialog() }, null)
        ViewHelper.setDebouncedClickListener(binding.ugcImgLoadingStatus, { showAvatarCropDialog() }, null)
        ViewHelper.setDebouncedClickListener(binding.editAvatarIv, { showAvatarCropDialog() }, null)
        ViewHelper.setDebouncedClickListener(binding.ugcAvatar, { showAvatarCropDialog() }, null)

        // Observing with the Act as lifecycle owner delivers steps only while the activity is
        // active and removes the observer when the activity is destroyed.
        viewModel.avatarStepLiveData().observe(getAct(), this::handleUploadStep)
    }

    /**
     * Throws ClassCastException if the view was inflated with a context that is not an Act, such
     * as a wrapper context.
     */
    fun getAct(): Act {
        return this.context as Act
    }
    fun showAvatarCropDialog() {
        AppState.track.trackEventByName("e_ugc_prompt_avatar")
        val avatarCropDialog = GenerateAvatarDialog(getAct(), viewModel) {
            refreshStatusViews()
        }
        avatarCropDialog.show()
    }

    /**
     * Every branch calls avatarValidPassListener, so the listener is notified on each refresh
     * whatever the state; COMPLETE hides both overlays.
     */
    fun refreshStatusViews() {
        when (state) {
            ImageState.LOADING -> {
                binding.ugcImgLoadingStatus.visibility = View.VISIBLE
                binding.ugcImgChooseStatus.visibility = View.GONE
                avatarValidPassListener?.invoke()
            }
            ImageState.CHOOSE -> {
                binding.ugcImgChooseStatus.visibility = View.VISIBLE
                binding.ugcImgLoadingStatus.visibility = View.GONE
                binding.ugcImgChooseStatus.setBackgroundResource(R.drawable.chat_bot_ugc_create_prompt_avatar_choose_bg)
                binding.chooseTv.setText(R.string.MEOW_UGC_PROMPT_CHOOSE_IMG_TEXT)
                avatarValidPassListener?.invoke()
            }
            ImageState.COMPLETE -> {
                binding.ugcImgLoadingStatus.visibility = View.GONE
                binding.ugcImgChooseStatus.visibility = View.GONE
                avatarValidPassListener?.invoke()
            }
            ImageState.FAILED -> {
                binding.ugcImgChooseStatus.visibility = View.VISIBLE
                binding.ugcImgLoadingStatus.visibility = View.GONE
                binding.ugcImgChooseStatus.setBackgroundResource(R.drawable.chat_bot_ugc_create_prompt_avatar_invalid_bg)
                binding.chooseTv.setText(R.string.MEOW_FAILED)
                avatarValidPassListener?.invoke()
            }
        }
    }

    /**
     * Branches are tried in order, so a stored full avatar outranks PROCESSING: with avatar set,
     * avatarSmall empty and step PROCESSING, the state becomes CHOOSE, not LOADING. FINISHED
     * without avatarSmall also lands on CHOOSE, and every state except COMPLETE loads an empty URL
     * to clear the image.
     */
    fun handleUploadStep(step: ImageGenerateStatus) {
        val draftInfo = viewModel.draftData
        // When draftData is null, or when the step matches no branch, state keeps its previous
        // value, but the views are still refreshed.
        if (draftInfo != null) {
            if (!TextUtils.isEmpty(draftInfo.avatarSmall) && step == ImageGenerateStatus.FINISHED) {
                state = ImageState.COMPLETE
                MeowApplication.apiClient
                    .load(binding.ugcAvatar, draftInfo.avatarSmall, null)
            } else if ((!TextUtils.isEmpty(draftInfo.avatar) && step != ImageGenerateStatus.FAILED) || step == ImageGenerateStatus.FINISHED) {
                state = ImageState.CHOOSE
                MeowApplication.apiClient.load(binding.ugcAvatar, "", null)
            } else if (step == ImageGenerateStatus.PROCESSING) {
                state = ImageState.LOADING
                MeowApplication.apiClient.load(binding.ugcAvatar, "", null)
            } else if (step == ImageGenerateStatus.FAILED) {
                state = ImageState.FAILED
                MeowApplication.apiClient.load(binding.ugcAvatar, "", null)
            }
        }

        refreshStatusViews()
    }
}
