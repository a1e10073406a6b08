/*
 * Shows one chat line either as an animation container or as the plain message; hideRunnable
 * switches to the plain message and then calls onEndListener.
 */
package dramero.world.android.viewmodel.chat.adapter

import android.content.Context
import android.util.AttributeSet
import com.weltelor.library.svga.SVGAnimationView
import app.core.BaseBindingView
import app.core.ChatLeftTextAnimBinding
import app.core.setVisible

class ChatLeftTextAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<ChatLeftTextAnimBinding>(context, attrs) {

    var onEndListener: (() -> Unit)? = null
    /**
     * Final state: the plain message is shown and the animation container is hidden; the group
     * then renders its next line.
     */
    var hideRunnable = Runnable {
        SVGAnimationView.e(binding.svgaPlayer)
        binding.message.setVisible(true)
        binding.svgaContainer.setVisible(false)
        onEndListener?.invoke()
    }

    override fun createBinding(): ChatLeftTextAnimBinding {
        return ChatLeftTextAnimBinding.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching cancels a pending hideRunnable and sets the same final visibility without
        // calling onEndListener, so no end is reported for a view that left the window.
        removeCallbacks(hideRunnable)
        SVGAnimationView.e(binding.svgaPlayer)
        binding.message.setVisible(true)
        binding.svgaContainer.setVisible(false)
    }
}
