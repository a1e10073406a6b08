/*
 * Runs one of three UI tasks chosen by the type code, and casts target to whatever that task
 * needs, so a target of another class throws ClassCastException. Code 0 shows the chat plot bottom
 * view and logs a page view. Code 1 slides the content up over the keyboard. Any other code
 * resizes a payment item's indicator.
 */
package app.core

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import android.view.Gravity
import android.widget.FrameLayout
import dramero.world.android.viewmodel.chat.ChatPlotBottomView
import dramero.world.android.viewmodel.pay.PaymentItemView

class DispatchRunnable7(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val chatPlotBottomView = target as ChatPlotBottomView
                ViewHelper.setVisible(chatPlotBottomView, true)
                val map = HashMap<String, String>()
                val plotInfo = chatPlotBottomView.plotInfo
                // This local type shadows the constructor's type. With no plot info, the tracked
                // date type falls back to image.
                val type = if (plotInfo == null) {
                    "image"
                } else {
                    PlotUtils.plotTypeName(plotInfo)
                }
                map["date_type"] = type
                AppState.instance.getTrack().trackPageView("p_date_pop", map)
            }
            1 -> {
                val keyboardHelper = target as KeyboardHelper
                val top = keyboardHelper.activity.getBinding().inputBar.bottom
                val curve = FastOutSlowInInterpolator()
                // Moves only when the input bar's bottom plus the small gap reaches the keyboard
                // height and the current offset is still below that height.
                if (top + DimenUtils.SMALL_GAP >= keyboardHelper.keyboardHeight && keyboardHelper.keyboardOffset < keyboardHelper.keyboardHeight) {
                    ImageCodecUtils.logDebug("KeyboardHelper",
                        "bottom $top 20 ${DimenUtils.SMALL_GAP} keyboardHeight ${keyboardHelper.keyboardHeight} moveDistance ${keyboardHelper.keyboardOffset}")
                    // The old offset is kept so the animation starts from the current translation
                    // instead of jumping.
                    val keyboardOffset = keyboardHelper.keyboardOffset
                    keyboardHelper.keyboardOffset = keyboardHelper.keyboardHeight - (keyboardHelper.activity.getBinding().contentView.height - keyboardHelper.activity.getBinding().inputBar.height) + DimenUtils.MOVE_PADDING
                    // Clamps the offset to 0..keyboardHeight. For example, keyboard 800, content
                    // 1000 and bar 100 give −100 plus padding, which becomes 0 unless the padding
                    // exceeds 100.
                    keyboardHelper.keyboardOffset = keyboardHelper.keyboardOffset.coerceAtLeast(0).coerceAtMost(keyboardHelper.keyboardHeight)
                    ImageCodecUtils.logDebug("KeyboardHelper",
                        "moveDistance ${keyboardHelper.keyboardOffset}")
                    val playTogether = AnimatorUtils.playTogether(true,
                        curve, 390L,
                        AnimatorUtils.createFloatAnimator(keyboardHelper.activity.getBinding().contentView, "translationY", -keyboardOffset.toFloat(), -keyboardHelper.keyboardOffset.toFloat())
                    )
                    playTogether.start()
                }
            }
            else -> {
                val paymentItemView = target as PaymentItemView
                // The indicator spans the anchor's width plus 4dp, is 1.5dp tall and is centred in
                // the frame.
                val width = paymentItemView.getBinding().anchor.width + DimenUtils.dp(4.0f)
                val layoutParams = FrameLayout.LayoutParams(width, DimenUtils.dp(1.5f))
                layoutParams.gravity = Gravity.CENTER
                paymentItemView.getBinding().indicator.setLayoutParams(layoutParams)
            }
        }
    }
}
