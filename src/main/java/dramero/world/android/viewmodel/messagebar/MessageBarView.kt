/*
 * Wraps a MessageBarDelegate view in a frame with a touch-blocking overlay, and answers every
 * MessageBarBase member by reading the same member from the delegate. The constructor builds the
 * layout once: the delegate goes in first and the blocker on top, hidden and wired to a
 * MessageBarClickListener. Each measure pass stretches the blocker to the delegate's measured
 * height, so when shown it covers the whole delegate. The send-button helpers act directly on the
 * delegate's binding.
 */
package dramero.world.android.viewmodel.messagebar

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.core.MessageBarClickListener
import app.core.ViewHelper
import v.VEditText
import v.VFrame
import v.VFrame_Anim
import v.VImage
import v.VLinear

@SuppressLint("ViewConstructor")
class MessageBarView(
    context: Context,
    delegate: MessageBarDelegate
) : MessageBarBase(context) {
    lateinit var delegate: MessageBarDelegate
    lateinit var touchBlocker: View

    init {
        this.delegate = delegate
        orientation = VERTICAL
        // Keeps any layout params already set and only changes their size; otherwise it creates
        // new ones with full width and content height.
        val lp = layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = lp

        val inner = VFrame(context).apply {
            addView(delegate)

            // overlay on top of the delegate that intercepts touches
            touchBlocker = View(context).apply {
                // Starts 20 pixels tall; onMeasure resizes it to the delegate's height.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    20
                )
                // Hidden until some caller shows it, so touches reach the delegate by default.
                ViewHelper.setVisible(this, false)
                setOnClickListener(MessageBarClickListener(this@MessageBarView))
            }
            // Added after the delegate so it is drawn above it and, when visible, receives touches
            // first.
            addView(touchBlocker)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        addView(inner)
    }

    fun disableSendButton() {
        delegate.binding.ivSend.isEnabled = false
    }

    /**
     * Enables send only when the text field holds at least one character; empty or null text
     * disables it.
     */
    fun refreshSendButton() {
        delegate.binding.ivSend.isEnabled = !TextUtils.isEmpty(delegate.binding.etText.text)
    }

    /**
     * Height of the bar without the keyboard shadow area, e.g. 600 px in total with a 400 px
     * shadow gives 200.
     */
    val inputAreaHeight: Int
        get() = height - keyboardShadow.height

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val delegateHeight = delegate.measuredHeight
        // Assigning layoutParams requests another layout, so the new height applies on a later
        // pass; the inequality check stops this from repeating once the heights match.
        if (touchBlocker.measuredHeight != delegateHeight) run {
            val layout = touchBlocker.layoutParams
            layout.height = delegateHeight
            touchBlocker.layoutParams = layout
        }
    }

    /**
     * Each override below reads the delegate's value on every access, so nothing is cached in this
     * view.
     */
    override val bar: VLinear
        get() = delegate.bar
    override val barCenter: VFrame_Anim
        get() = delegate.barCenter
    override val barRight: VFrame_Anim
        get() = delegate.barRight
    override val barRightInput: VImage
        get() = delegate.barRightInput
    override val barRightSend: VImage
        get() = delegate.barRightSend
    override val barEmoticonsGreyIcon: Int
        get() = delegate.barEmoticonsGreyIcon
    override val barEmoticonsBrightIcon: Int
        get() = delegate.barEmoticonsBrightIcon
    override val barCenterInputBar: VLinear
        get() = delegate.barCenterInputBar
    override val barCenterBlockBar: FrameLayout
        get() = delegate.barCenterBlockBar
    override val barCenterText: VEditText
        get() = delegate.barCenterText
    override val barCenterEmoticons: VImage
        get() = delegate.barCenterEmoticons
    override val barCenterSendGift: VFrame
        get() = delegate.barCenterSendGift
    override val barCenterTextAndEmoticons: VLinear
        get() = delegate.barCenterTextAndEmoticons
    override val status: MessageBarStatus
        get() = delegate.status
    override val keyboardShadow: KeyboardFrameWithShadowOutside
        get() = delegate.keyboardShadow
    override val barCover: View
        get() = delegate.barCover
    override val realBar: MessageBarBase?
        get() = delegate.realBar
}
