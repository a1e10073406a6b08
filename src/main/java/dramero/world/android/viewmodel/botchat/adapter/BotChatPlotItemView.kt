/*
 * Renders one plot card in the bot chat list. bindData stores the caller's callbacks and node,
 * then restyles the card for its lock state and starts or stops the highlight effect. It also
 * fills the image and texts, picks the button label and whether the free or coin button shows, and
 * sets the bottom margin by position. onFinishInflate must run first, because it creates the
 * binding that bindData reads and wires both buttons to the stored callbacks, so clicks see the
 * latest bind.
 */
package dramero.world.android.viewmodel.botchat.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.core.AppContext
import app.core.DimenUtils
import app.core.MeowApplication
import app.core.PlotItemViewBinding
import app.core.PlotNode
import app.core.ViewClickDispatcher
import app.core.ViewHelper

import meow.world.hello.R

import dramero.world.android.network.datakt.ConsumeStatus

class BotChatPlotItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    /**
     * Set in onFinishInflate; calling bindData before inflation finishes would throw because this
     * is still uninitialized.
     */
    lateinit var binding: PlotItemViewBinding
    var plotData: PlotNode? = null
    /**
     * Replaced on every bind; the coin button reports "diamonds" through it.
     */
    var onTypeSelected: ((String) -> Unit)? = null
    var onFinishCallback: (() -> Unit)? = null
    var onItemSelected: ((PlotNode) -> Unit)? = null

    fun bindData(
        data: PlotNode?,
        onFinish: () -> Unit,
        onTypeSelected: (type: String) -> Unit,
        onItemSelected: (PlotNode) -> Unit,
        position: Int
    ) {
        onFinishCallback = onFinish
        this.onTypeSelected = onTypeSelected
        this.plotData = data
        this.onItemSelected = onItemSelected
        // A null node leaves the card's previous styling and texts in place, though the callbacks
        // above are still replaced.
        data?.let {
            // Only the exact value "lock" counts as locked; any other value takes the unlocked
            // styling.
            when (data.lockStatus) {
                "lock" -> {
                    // Saturation 0 turns the background grey. The else branch sets 1 to restore
                    // full colour, so a rebound card does not keep a grey filter from an earlier
                    // bind.
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setSaturation(0f)
                    binding.bgView.colorFilter = ColorMatrixColorFilter(colorMatrix) // grayscale while locked
                    binding.title.setTextColor(
                        context.resources.getColor(R.color.white_trans_70)
                    )
                    binding.lockView.visibility = View.VISIBLE
                    binding.lockNotice.visibility = View.VISIBLE
                    binding.freeButton.visibility = View.GONE
                    binding.diamondUnlockScene.visibility = View.GONE
                    binding.lightSvgaView.visibility = View.GONE
                    alpha = 0.3f
                }

                else -> {
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setSaturation(1f)
                    binding.bgView.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    binding.title.setTextColor(
                        context.resources.getColor(R.color.white_trans_90)
                    )
                    binding.lockView.visibility = View.GONE
                    binding.lockNotice.visibility = View.GONE
                    binding.freeButton.visibility = View.VISIBLE
                    binding.diamondUnlockScene.visibility = View.VISIBLE
                    binding.lightSvgaView.visibility = View.VISIBLE
                    alpha = 1f
                }
            }
            // The first position never starts the highlight animation.
            if (position != DEFAULT_INDEX && data.isHighlighted) {
                binding.lightSvgaView.mAutoPlay = true
                binding.lightSvgaView.mLoops = 1
                binding.lightSvgaView.load("svga_bot_chat_plot_high_light.svga")
            } else {
                val valueAnimtor: ValueAnimator? = binding.lightSvgaView.h
                if (valueAnimtor?.isRunning == true) {
                    binding.lightSvgaView.d(true)
                }
            }
            MeowApplication.imageLoader
                .loadImage(binding.bgView, it.background.orEmpty(), null)
            binding.title.text = it.title
            binding.desc.text = it.description
            // Button texts and coin amounts are set only for "unlock"; a locked card has both
            // buttons hidden above and keeps whatever texts they held.
            if (it.lockStatus == "unlock") {
                when (it.consumeStatus) {
                    ConsumeStatus.END.value -> {//重复 diamonds
                        // With a finished status, lockCoin decides the button. For example,
                        // lockCoin 0 shows only the free button, while lockCoin 30 hides it and
                        // shows the coin button with "30".
                        ViewHelper.setVisible(binding.freeButton, it.lockCoin == 0L)
                        ViewHelper.setVisible(binding.diamondUnlockScene, it.lockCoin != 0L)
                        binding.freeButton.text = AppContext.context.getString(R.string.DRAMERO_PLOT_ITEM_BTN_REPEAT)
                        binding.diamondInfo.text = AppContext.context.getString(R.string.DRAMERO_PLOT_ITEM_BTN_REPEAT)
                        binding.diamondNum.text =
                            "${it.lockCoin}"
                    }

                    // An in-progress status always offers the free continue button, whatever the
                    // coin fields hold.
                    ConsumeStatus.START.value, ConsumeStatus.RESTART.value -> {
                        ViewHelper.setVisible(binding.freeButton, true)
                        ViewHelper.setVisible(binding.diamondUnlockScene, false)
                        binding.freeButton.text = AppContext.context.getString(R.string.DRAMERO_PLOT_CARD_BTN_CONTINUE)
                    }

                    else -> {
                        // Any other status uses startCoin in the same way: 0 shows the free start
                        // button, and any other amount shows the coin button with that number.
                        binding.freeButton.text = AppContext.context.getString(R.string.DRAMERO_PLOT_ITEM_BTN_START)
                        binding.diamondInfo.text = AppContext.context.getString(R.string.DRAMERO_PLOT_ITEM_BTN_START)
                        ViewHelper.setVisible(binding.freeButton, it.startCoin == 0L)
                        ViewHelper.setVisible(binding.diamondUnlockScene, it.startCoin != 0L)
                        binding.diamondNum.text = "${it.startCoin}"
                    }
                }
            }
            // Position 0 gets a 12 dp bottom margin and every other position gets 6 dp, converted
            // to pixels.
            val bottomMarginDp = if (position == DEFAULT_INDEX) 12f else 6f
            val bottomMargin = DimenUtils.dpToPx(bottomMarginDp)
            val layoutParams = layoutParams
            // Only MarginLayoutParams can hold a margin; other params types are passed back
            // unchanged.
            when (layoutParams) {
                is ViewGroup.MarginLayoutParams -> if (ViewHelper.isLegacyDevice) {
                    layoutParams.bottomMargin = bottomMargin
                } else {
                    layoutParams.bottomMargin = bottomMargin
                }
            }
            setLayoutParams(layoutParams)
            // onFinish runs synchronously, so the caller's callback fires before bindData returns.
            if (it.autoFinish) {
                onFinish()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PlotItemViewBinding.bind(this)
        // Reads plotData at click time: an unlocked date is reported and started for free.
        ViewHelper.setDebouncedClickListener(binding.freeButton, ViewClickDispatcher(this, 1), null)
        // The coin button does not read plotData and only reports the type; a tap before the first
        // bind does nothing because the callback is still null.
        ViewHelper.setDebouncedClickListener(binding.diamondUnlockScene, {
            onTypeSelected?.invoke("diamonds")
        }, null)
    }

    companion object {
        /**
         * bindData compares position with this to give the first card its larger margin and to
         * keep its highlight from starting.
         */
        const val DEFAULT_INDEX = 0
    }

}
