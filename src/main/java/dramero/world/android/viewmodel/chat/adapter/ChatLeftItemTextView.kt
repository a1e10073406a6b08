/*
 * Plays a timed scene of chat lines in the group view while attached, and on detach works out how
 * much of the scene is left. The scene's total length is the sum of each message's delayMillis,
 * measured from data.updatedAt. When that time is used up the scene is locked, so later attaches
 * skip it.
 */
package dramero.world.android.viewmodel.chat.adapter

import android.content.Context
import android.util.AttributeSet
import app.core.BaseBindingView
import app.core.ChatLeftTextBinding
import app.core.SceneMessage
import app.core.ImageCodecUtils.logInfo
import app.core.setDebouncedClickListener
import app.core.updateElapsedTimes

class ChatLeftItemTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<ChatLeftTextBinding>(context, attrs) {

    var data: SceneMessage? = null
    var onAvatarClickListener: (() -> Unit)? = null
    var onGroupClickListener: (() -> Unit)? = null
    var userCardCallback: (() -> Unit)? = null
    var remainingTimeListener: ((Long) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.avatar.setDebouncedClickListener {
            userCardCallback?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val data = data ?: return
        if (data.locked) return
        data.updateElapsedTimes()
        // Both onAvatarClickListener and onGroupClickListener must be set before attach; the !!
        // throws otherwise.
        binding.group.startRendering(data, onAvatarClickListener!!, onGroupClickListener!!)
        remainingTimeListener?.invoke(0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val data = data ?: return
        if (data.locked) return
        val elapsed = System.currentTimeMillis() - data.updatedAt
        var duration = 0L
        data.msgs.forEach { msg ->
            duration += msg.delayMillis
        }
        // Delays of 1000, 1500 and 2000 give 4500; with 3000 elapsed, keep is 1500. Once keep
        // reaches 0 the scene is locked and onAvatarClickListener is called.
        val keep = if (elapsed > duration) 0L else duration - elapsed
        if (keep == 0L) {
            data.locked = true
            onAvatarClickListener?.invoke()
        } else {
            remainingTimeListener?.invoke(keep)
        }
        logInfo("ChatLeftItemTextView", "onDetachedFromWindow: keep $keep")
    }

    override fun createBinding(): ChatLeftTextBinding {
        return ChatLeftTextBinding.bind(this)
    }

    fun setShowUserCardListener(showUserCard: () -> Unit) {
        this.userCardCallback = showUserCard
    }
}
