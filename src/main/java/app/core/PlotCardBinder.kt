/*
 * Fills and reveals the chat screen's plot card for a plot node, and a null node does nothing. The
 * card's node and its show and hide callbacks are always bound. The avatar, texts, button label,
 * type icon and cover are filled only when the author state has a value. The binder then reports
 * an analytics event and hides the break and terminal views and the input container. It shows the
 * plot container, enables the chat inputs, and posts the card's switch.
 */
package app.core

import android.view.View
import meow.world.hello.R
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.chat.ChatPlotBottomView

internal class PlotCardBinder(private val chatAct: ChatAct) :
    (PlotNode?) -> Unit {

    override fun invoke(plotNode: PlotNode?) {
        if (null == plotNode) return
        val author = chatAct.viewModel.authorState.value
        val view = chatAct.plotView
        view.plotInfo = plotNode
        view.showCallback = ChatActionRunner(chatAct, plotNode)
        view.hideCallback = Hider(chatAct, plotNode)
        if (null != author) {
            ImageLoader.instance.load(
                view.binding.avatar,
                author.avatarSmall.takeUnless { it.isNullOrEmpty() } ?: author.avatar,
                null
            )
            view.binding.content.text = "${author.nickname} ${
                AppContext.context.getString(
                    when (plotNode.type) {
                        PlotNodeType.TextPlot -> R.string.DRAMERO_PLOT_CARD_CONTENT
                        else -> R.string.DRAMERO_PLOT_CARD_CONTENT_AUDIO_VIDEO
                    }
                )
            }"
            view.binding.actionText.text =
                if (ConsumeStatus.NONE.value == plotNode.consumeStatus) {
                    when (plotNode.type) {
                        PlotNodeType.TextPlot -> AppContext.context.getString(R.string.DRAMERO_PLOT_CARD_BTN_VISIT)
                        else -> AppContext.context.getString(R.string.DRAMERO_PLOT_CARD_BTN_ANSWER)
                    }
                } else AppContext.context.getString(R.string.DRAMERO_PLOT_CARD_BTN_CONTINUE)
            val type = when (plotNode.type) {
                // Only audio nodes set an image here, and -1 means the icon keeps its current
                // image.
                PlotNodeType.AudioPlot -> 2131165526
                else -> -1
            }
            if (-1 != type) {
                view.binding.typeIcon.setImageResource(type)
            }
            ViewHelper.setVisible(view.binding.typeIcon, PlotNodeType.TextPlot != plotNode.type)
            ImageLoader.instance.load(view.binding.cover, plotNode.background ?: "", null)
        }
        Analytics.report(8L, 7L)
        // The card stays invisible until the posted runnable switches it.
        view.visibility = View.INVISIBLE
        AnimTimerUtil.post(Runnable { ChatPlotBottomView.switchCondition(view, true) })
        ViewHelper.setVisible(chatAct.breakView, false)
        view.binding.inputContainer.let { ViewHelper.setVisibleOrInvisible(it, false) }
        ViewHelper.setVisibleOrInvisible(view.binding.plotContainer, true)
        ViewHelper.setVisible(chatAct.terminalView, false)
        chatAct.setInputsVisible(true)
    }
}
