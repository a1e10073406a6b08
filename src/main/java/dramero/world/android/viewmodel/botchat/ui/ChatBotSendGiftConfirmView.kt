/*
 * Confirmation popup shown before a gift is sent. showGiftConfirm stores the bot id, gift type and
 * check callback, and sets the no-remind box. It builds the content text from a coin-formatted
 * string resource, with a 16dp gift icon drawn inline by GiftIconSpan. It then sets the title,
 * shows the view and logs tracking. The NORMAL type and every other type differ in text, title,
 * icon row visibility and tracking call.
 */
package dramero.world.android.viewmodel.botchat.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.AppContext
import app.core.AppState
import app.core.ClickHandler2 as ClickHandler
import app.core.SendGiftConfirmBinding as EditNicknameBinding
import app.core.GiftConfirmCheckListener
import app.core.GiftIconSpan
import app.core.ViewClickHandler
import app.core.dp
import app.core.setDebouncedClickListener
import app.core.setVisible
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatBotSendGiftType

class ChatBotSendGiftConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private lateinit var binding: EditNicknameBinding
    var checkedChangeAction: ((Boolean?) -> Unit)? = null
    var chatBotId: String = ""
    var giftType: String = ""
    var checked: Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EditNicknameBinding.bind(this)
        // Taps on the dimmed background do nothing.
        setDebouncedClickListener({}, null)
        binding.confirmButton.setDebouncedClickListener(
            ClickHandler(this, 1),
            null
        )
        binding.cancelButton.setDebouncedClickListener(ViewClickHandler(0, this), null)
        binding.noRemindCheckBox.setOnCheckedChangeListener(GiftConfirmCheckListener(this))
    }

    fun showGiftConfirm(
        chatBotId: String,
        type: String,
        coin: Long,
        action: ((Boolean?) -> Unit)?,
        checked: Boolean
    ) {
        this.chatBotId = chatBotId
        this.giftType = type
        // The callback is stored before the box is set, so a check-listener call caused by the
        // state change below already sees it.
        this.checkedChangeAction = action
        binding.noRemindCheckBox.isChecked = checked
        if (type == ChatBotSendGiftType.NORMAL.value) {
            setGiftTypeVisibility(false)
            val showText = String.format(
                AppContext.context.getString(R.string.DRAMERO_BOT_SEND_NORMAL_GIFT_VIEW_CONTENT),
                coin
            )
            // 创建一个 SpannableStringBuilder 并设置文本
            val spannableStringBuilder = SpannableStringBuilder(showText)

            val context = AppContext.context
            val width = 16f.dp
            val height = 16f.dp
            val resources = context.resources
            // Two spaces are appended so the icon gets a character of its own at the end of the
            // text.
            spannableStringBuilder.append("  ")
            // index is the last space: a 20-character text becomes 22 long and the span covers 21
            // to 22.
            val index = spannableStringBuilder.length - 1
            // The source image is decoded and scaled on every call.
            val iconBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, R.drawable.blackboard_gift_error),
                width,
                height,
                true
            )
            spannableStringBuilder.setSpan(
                GiftIconSpan(context, iconBitmap),
                index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.contentText.setText(spannableStringBuilder)
            binding.titleText.setText(AppContext.context.getString(R.string.DRAMERO_BOT_SEND_GIFT_NORMAL_TITLE))
        } else {
            setGiftTypeVisibility(true)
            val showText = String.format(
                AppContext.context.getString(R.string.DRAMERO_BOT_SEND_BLOCK_GIFT_VIEW_CONTENT),
                coin
            )
            // Offsets 26 to 27 need a formatted text of at least 27 characters, or setSpan throws
            // IndexOutOfBoundsException.
            val spannableStringBuilder = SpannableStringBuilder(showText)
            // The !! throws NullPointerException if the resource cannot be decoded.
            val sourceBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.blackboard_gift_error)!!
            val iconBitmap = Bitmap.createScaledBitmap(sourceBitmap, 16f.dp, 16f.dp, true)
            // the icon replaces a fixed character position in this text
            spannableStringBuilder.setSpan(
                GiftIconSpan(context, iconBitmap),
                26, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.contentText.setText(spannableStringBuilder)
            binding.titleText.setText(AppContext.context.getString(R.string.DRAMERO_BOT_SEND_GIFT_BLOCK_TITLE))
        }
        // The view is shown only after the text and title are set.
        setVisible(true)
        // NORMAL logs a page view keyed by rid and type, and other types log an event keyed by
        // chatbot_id.
        if (type == ChatBotSendGiftType.NORMAL.value) {
            AppState.track.trackPageView(
                "p_message_gift_pop", hashMapOf(
                    "rid" to chatBotId,
                    "type" to type
                )
            )
        } else {
            AppState.track.trackEvent(
                "e_apology_gift_popup_view",
                hashMapOf("chatbot_id" to chatBotId)
            )
        }
    }

    /**
     * isEvent is false for NORMAL, which shows the normal icon and the gift type row and hides the
     * block icon. True flips all three.
     */
    private fun setGiftTypeVisibility(isEvent: Boolean) {
        binding.normalGiftIcon.setVisible(!isEvent)
        binding.blockGiftIcon.setVisible(isEvent)
        binding.giftTypeRow.setVisible(!isEvent)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
