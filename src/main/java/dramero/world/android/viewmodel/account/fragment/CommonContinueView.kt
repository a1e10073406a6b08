/*
 * A continue button: a frame wrapping an inflated layout that holds a label and a progress bar. It
 * starts disabled and dimmed. setButtonEnabled switches enabling and dimming together, while
 * setState swaps the label for the progress bar while loading and re-enables the inner root on
 * DEFAULT.
 */
package dramero.world.android.viewmodel.account.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.core.CommonContinueBinding
import app.core.ViewFinder
import app.core.ViewHelper
import meow.world.hello.R
import v.VFrame
import v.VProgressBar
import v.VText

class CommonContinueView(
    context: Context,
    attrs: AttributeSet?
) : VFrame(context, attrs, 0) {

    val binding: CommonContinueBinding

    fun setDefaultTv(tvId: Int) {
        binding.text.setText(tvId)
    }

    /**
     * Sets both this frame and the inner root, and dims the root to 30% opacity when disabled.
     */
    fun setButtonEnabled(enable: Boolean) {
        // the frame takes the taps, so it is the one that ignores them
        isEnabled = enable
        if (enable) {
            binding.root.alpha = 1.0F
            binding.root.isEnabled = true
            return
        }
        binding.root.alpha = 0.3F
        binding.root.isEnabled = false
    }

    /**
     * DEFAULT and UNKONW re-enable only the inner root; this frame's isEnabled and the root's
     * alpha stay as setButtonEnabled left them.
     */
    fun setState(state: ButtonState) {
        when (state) {
            ButtonState.UNKONW, ButtonState.DEFAULT -> {
                ViewHelper.setVisibleOrInvisible(binding.text, true)
                ViewHelper.setVisibleOrInvisible(binding.progress, false)
                binding.root.isEnabled = true
            }

            ButtonState.LOADING -> {
                ViewHelper.setVisibleOrInvisible(binding.text, false)
                ViewHelper.setVisibleOrInvisible(binding.progress, true)
                binding.root.isEnabled = false
            }

            else -> {

            }
        }
    }

    init {
        // Inflated against this frame for its layout params but not attached, then added once by
        // hand.
        val view = LayoutInflater.from(context).inflate(R.layout.comm_continue_layout, this, false)
        addView(view)
        val frame = view as VFrame
        val text = ViewFinder.findChildViewById(view, R.id.btn_default_tv) as VText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_default_tv))
        val progress = ViewFinder.findChildViewById(view, R.id.btn_progress) as VProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_progress))
        binding = CommonContinueBinding(frame, text, progress)
        // Begins disabled until a caller enables it.
        setButtonEnabled(false)
    }


    enum class ButtonState {
        UNKONW, DEFAULT, LOADING
    }
}
