/*
 * Takes the server's answer to entering a date. When the answer carries detail data, it mounts a
 * theater fragment for that date over the bot chat; otherwise it shows a network-failure toast.
 */
package app.core

import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.botchat.BotChatAct
import meow.world.hello.R

/** Opens the date that the server let the user into in the theater over the chat. */
class PlotStartCallback(
    private val act: BotChatAct,
    private val plotId: String?,
    private val plotNodeType: PlotNodeType
) : (Result<ChatIntoPlotDetailEnvelope>?) -> Unit {
    override fun invoke(result: Result<ChatIntoPlotDetailEnvelope>?) {
        // A null result, a failed result and an envelope without data all give null here, and all
        // three take the toast path.
        val detail = result?.getOrNull()?.data
        if (detail == null) {
            ToastUtils.show(R.string.DRAMERO_CONNECT_NETWORK_FAILED)
            return
        }
        act.backStack?.resetKeyboard()
        val fragment = createPlotFragment(plotNodeType, detail, 1, act.botId ?: "")
        // The activity keeps the fragment before the transaction is committed, because
        // commitAllowingStateLoss only schedules the replace.
        act.plotTheaterFragment = fragment
        ViewHelper.setVisible(act.binding.pptTheaterContainer, true)
        act.supportFragmentManager.beginTransaction()
            .replace(R.id.ppt_theater_container, fragment)
            .commitAllowingStateLoss()
    }
}
