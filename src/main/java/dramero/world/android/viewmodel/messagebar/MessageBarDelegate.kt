/*
 * A message bar view that, once inflated, looks up its thirteen required children, wraps them in
 * MessageBarBinding and exposes them through the properties MessageBarBase declares. The send
 * button starts disabled. Every property getter reads binding, so they only work after
 * onFinishInflate has completed. A missing child instead ends inflation with an exception naming
 * the first absent id.
 */
package dramero.world.android.viewmodel.messagebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.core.MessageBarBinding
import app.core.ViewFinder
import meow.world.hello.R
import v.VEditText
import v.VFrame
import v.VFrame_Anim
import v.VImage
import v.VLinear

class MessageBarDelegate(context: Context, attrs: AttributeSet?) :
    MessageBarBase(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // i holds the id of the first required view that is missing
        var i = R.id.bar
        // A failed lookup leaves the block and falls through to the throw; the return after the
        // binding is built is the only way past it.
        run {
            val bar = ViewFinder.find(this, R.id.bar) as VLinear? ?: return@run
            i = R.id.bar_cover
            // bar_cover and change_play are only checked for presence, so any View type is
            // accepted for them.
            val barCover = ViewFinder.find(this, R.id.bar_cover) ?: return@run
            i = R.id.block_bar
            val blockBar = ViewFinder.find(this, R.id.block_bar) as FrameLayout? ?: return@run
            i = R.id.change_play
            val changePlay = ViewFinder.find(this, R.id.change_play) ?: return@run
            i = R.id.et_text
            val etText = ViewFinder.find(this, R.id.et_text) as VEditText? ?: return@run
            i = R.id.iv_emoticons
            val ivEmoticons = ViewFinder.find(this, R.id.iv_emoticons) as VImage? ?: return@run
            i = R.id.iv_input
            val ivInput = ViewFinder.find(this, R.id.iv_input) as VImage? ?: return@run
            i = R.id.iv_send
            val ivSend = ViewFinder.find(this, R.id.iv_send) as VImage? ?: return@run
            i = R.id.kf_hidden_slide_out
            val kfHiddenSlideOut =
                ViewFinder.find(this, R.id.kf_hidden_slide_out) as KeyboardFrameWithShadowOutside?
                    ?: return@run
            i = R.id.send_gift
            val sendGift = ViewFinder.find(this, R.id.send_gift) as VFrame? ?: return@run
            i = R.id.vfa_center
            val vfaCenter = ViewFinder.find(this, R.id.vfa_center) as VFrame_Anim? ?: return@run
            i = R.id.vfa_right
            val vfaRight = ViewFinder.find(this, R.id.vfa_right) as VFrame_Anim? ?: return@run
            i = R.id.vl_text_and_emoticons
            val vlTextAndEmoticons = ViewFinder.find(this, R.id.vl_text_and_emoticons) as VLinear?
                ?: return@run
            binding = MessageBarBinding(
                bar, barCover, blockBar, changePlay, etText, ivEmoticons,
                ivInput, ivSend, kfHiddenSlideOut, sendGift, vfaCenter, vfaRight,
                vlTextAndEmoticons
            )

            // The send button starts disabled, and nothing in this class enables it again.
            binding.ivSend.isEnabled = false
            return
        }
        // getResourceName gives the full name of the id left in i, e.g. the et_text entry when
        // only that view is absent.
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(i)))
    }

/*_________________messageBarDelegate_________________*/

    override val barCenterText: VEditText
        get() = binding.etText

    /**
     * Like the other overrides here, this reads binding on each call, so using it before
     * onFinishInflate throws UninitializedPropertyAccessException.
     */
    override val barCenterBlockBar: FrameLayout
        get() = binding.blockBar

    override val barEmoticonsGreyIcon: Int
        @DrawableRes
        get() = R.drawable.common_emoji_icon

    override val barEmoticonsBrightIcon: Int
        @DrawableRes
        get() = R.drawable.common_emoji_icon

    override val realBar: MessageBarBase
        get() = this

    /**
     * Fixed at Normal when the object is built; as a val it is never changed by this class.
     */
    override val status: MessageBarBase.MessageBarStatus = MessageBarBase.MessageBarStatus.Normal

    override val barCover: View
        get() = binding.barCover

    override val bar: VLinear
        get() = binding.bar

    override val barRight: VFrame_Anim
        get() = binding.vfaRight

    override val barCenter: VFrame_Anim
        get() = binding.vfaCenter

    override val barCenterSendGift: VFrame
        get() = binding.sendGift

    override val barRightSend: VImage
        get() = binding.ivSend

    override val barCenterEmoticons: VImage
        get() = binding.ivEmoticons

    override val barCenterInputBar: VLinear
        get() = binding.bar

    override val barRightInput: VImage
        get() = binding.ivInput

    /**
     * The slide-out keyboard frame is a KeyboardFrameWithShadowOutside, so it draws its own shadow
     * above its top edge.
     */
    override val keyboardShadow: KeyboardFrameWithShadowOutside
        get() = binding.kfHiddenSlideOut

    override val barCenterTextAndEmoticons: VLinear
        get() = binding.vlTextAndEmoticons

    /*_________________messageBarDelegate_________________*/

    lateinit var binding: MessageBarBinding

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
