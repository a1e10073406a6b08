package dramero.world.android.viewmodel.botchat.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.IntimacyViewBinding
import dramero.world.android.network.datakt.ChatBotIntimacyInfo
import app.core.ViewActionHandler3 as ViewActionHandler
import app.core.dp
import app.core.setDebouncedClickListener
import app.core.setRoundedOutline
import app.core.setVisible
import meow.world.hello.R

class ChatBotIntimacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private lateinit var binding: IntimacyViewBinding
    var heartClickListener: (() -> Unit)? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding only exists from here on, so showContent must not run before inflation.
        binding = IntimacyViewBinding.bind(this)
        // Clips the progress bar to 8dp rounded corners.
        binding.progressView.setRoundedOutline(0, 0, 8f.dp)
        binding.heartIcon.setDebouncedClickListener(ViewActionHandler(this, 1), null)
    }
    /** Shows the intimacy: "LV.n", the score towards the next level and its share in percent. */
    fun bindInfo(info: ChatBotIntimacyInfo) {
        val score = info.score ?: 0
        val max = info.scoreMax ?: 0
        val percent = if (max > 0) (score * 100 / max).coerceIn(0, 100) else 0
        binding.levelText.text = "LV.${info.level ?: 0}"
        binding.percentageText.text = "$percent%"
        binding.progressView.progress = percent
    }

    /** Called once the chat is laid out: shows the heart and level at their place. */
    fun refresh() {
        requestLayout()
    }

    /** While the chat scrolls only the heart and the level stay; showContent brings the rest back. */
    fun update() {
        binding.progressView.setVisible(false)
        binding.percentageText.setVisible(false)
        background = null
    }

    fun updateVisiableState() = update()

    fun showContent() {
        // The progress bar, percentage and background appear only once this is called; nothing
        // here hides them again.
        binding.progressView.setVisible(true)
        binding.percentageText.setVisible(true)
        setBackgroundResource(R.drawable.chat_bot_intimacy_view_bg)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
