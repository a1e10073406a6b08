/*
 * Shows a plot card with a background image, title, description, coin cost and a restart button.
 * binding is set in onFinishInflate, so bindData works only on a view inflated from layout. The
 * cost shown is restartCoin once the plot's consumeStatus equals ConsumeStatus.END's value, and
 * startCoin otherwise.
 */
package dramero.world.android.viewmodel.botchat.botupgrade

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.MeowApplication
import app.core.ChatBotUpgradeBinding
import app.core.ViewActionRunner
import app.core.setDebouncedClickListener
import app.core.setVisible
import dramero.world.android.network.datakt.BotChatSenceData
import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.network.datakt.ConsumeStatus

class ChatBotUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var binding: ChatBotUpgradeBinding
    var intoPlotAction: ((BotChatSenceData) -> Unit)? = null
    var resourcePack: ChatBotIntimacyResourcePack? = null
    var senceData: BotChatSenceData? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ChatBotUpgradeBinding.bind(this)
        // Taps on the dimmed background do nothing.
        setDebouncedClickListener({}, null)
        binding.restartButton.setDebouncedClickListener(ViewActionRunner(this, 1), null)
    }

    fun bindData(data: BotChatSenceData?) {
        // Null data changes nothing.
        data?.let {
            MeowApplication.apiClient.loadImage(
                binding.backgroundImage,
                it.backgroundUrl,
                null
            )
            binding.titleText.text = it.plotTitle
            binding.descText.text = it.plotDesc
            // Example: consumeStatus END with restartCoin 30 shows 30, and any other status with
            // startCoin 10 shows 10.
            val consumeCoin: Long = if (it.consumeStatus == ConsumeStatus.END.value) it.restartCoin else it.startCoin
            // A zero cost leaves coinText and coinLayout as they were.
            if (consumeCoin != 0L) {
                binding.coinText.text = consumeCoin.toString()
                binding.coinLayout.setVisible(true)
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
