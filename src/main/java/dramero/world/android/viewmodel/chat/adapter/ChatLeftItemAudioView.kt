/*
 * Shows an incoming audio chat message as a looping animation for a timed window, then switches to
 * a static audio icon, resuming or finishing that window as the view enters and leaves the window.
 * Attaching refreshes the item's render time and calls render, which schedules timeoutTask after
 * renderTimeMillis. Detaching cancels that task and works out how much of the play duration is
 * left from item.timing. The item's ended flag is the shared state: once it is set, render goes
 * straight to the static state and the detach path reports nothing further. Clicks on the avatar,
 * diamond and ad views are forwarded to the public callbacks.
 */
package dramero.world.android.viewmodel.chat.adapter

import android.content.Context
import android.util.AttributeSet
import app.core.AudioPlayer
import app.core.BaseBindingView
import app.core.ChatAudioMessage
import app.core.ChatLeftAudioBinding
import app.core.ImageCodecUtils.logInfo
import app.core.setDebouncedClickListener
import app.core.setVisible
import app.core.updateRenderTime
import com.weltelor.library.svga.SVGAnimationView

class ChatLeftItemAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<ChatLeftAudioBinding>(context, attrs) {

    var item: ChatAudioMessage? = null
    var userCardCallback: (() -> Unit)? = null
    var consumeTypeListener: ((String) -> Unit)? = null
    var remainingTimeListener: ((Long) -> Unit)? = null
    var onPlayEndListener: (() -> Unit)? = null

    var message: String = ""
    var messageType: String = ""

    // Stops the audio animation and shows the static audio icon
    private val timeoutTask = Runnable {
        binding.svgaPlayer.d(true)
        binding.svgaContainer.setVisible(false)
        binding.audioSvgaPlayer.setVisible(false)
        binding.audioContainer.setVisible(true)
        binding.audioImage.setVisible(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        item?.let { item ->
            if (!item.ended) {
                // updateRenderTime runs before render because render schedules the timeout from
                // item.timing.renderTimeMillis; the remaining-time listener is then told 0.
                item.updateRenderTime()
                render()
                remainingTimeListener?.invoke(0)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Playback is halted on every detach, including for an ended item, before the remaining
        // time is checked.
        AudioPlayer.stop()
        binding.audioSvgaPlayer.d(true)
        removeCallbacks(timeoutTask)
        item?.let { item ->
            if (item.ended) return@let
            val now = System.currentTimeMillis()
            // Remaining time, clamped to zero: start 1000, duration 5000 and now 4000 give 2000,
            // while now 7000 gives 0. An elapsed time equal to the duration also yields 0 and ends
            // the item.
            val keep = if (now - item.timing.startTimeMillis > item.timing.durationMillis) {
                0L
            } else {
                item.timing.durationMillis - (now - item.timing.startTimeMillis)
            }
            if (keep == 0L) {
                item.ended = true
                onPlayEndListener?.invoke()
            } else {
                remainingTimeListener?.invoke(keep)
            }
            logInfo("ChatLeftItemAudioView", "onDetachedFromWindow: keep $keep")
        }
    }

    fun render() {
        // Requires item to be set before render is called; the !! throws otherwise.
        val item = item!!
        if (item.ended) {
            timeoutTask.run()
            return
        }
        binding.svgaPlayer.mLoops = Int.MAX_VALUE
        binding.svgaPlayer.mFillMode = SVGAnimationView.c.BEFORE
        binding.svgaPlayer.load("https://cdn.example/v1/raw/25749b88-05b9-476c-b72e-90cb95c09d3f14.pdf")

        binding.audioContainer.setVisible(false)
        binding.blurContainer.setVisible(false)
        binding.svgaContainer.setVisible(true)
        logInfo("ChatLeftItemAudioView", "render audio item renderTime:${item.timing.renderTimeMillis}")
        postDelayed(timeoutTask, item.timing.renderTimeMillis)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setDebouncedClickListener {
        }
        binding.blurContainer.setDebouncedClickListener(block = {})
        binding.diamondView.setDebouncedClickListener {
            consumeTypeListener?.invoke("")
        }
        binding.adView.setDebouncedClickListener {
            consumeTypeListener?.invoke("")
        }
        binding.avatar.setDebouncedClickListener {
            userCardCallback?.invoke()
        }
    }

    fun setShowUserCardListener(showUserCard: () -> Unit) {
        this.userCardCallback = showUserCard
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun createBinding(): ChatLeftAudioBinding {
        return ChatLeftAudioBinding.bind(this)
    }
}
