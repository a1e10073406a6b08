/*
 * Reacts only to the value 2: it logs, then sets loadPrePage to true when the view model says a
 * previous page exists. Every other value does nothing.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

internal class ChatLoadListener(private val chatAct: ChatAct) : (Number) -> Unit {

    override fun invoke(o: Number) {
        when (o.toInt()) {
            2 -> {
                ImageCodecUtils.logInfo("ChatAct", "load pre page data")
                // The !! throws if hasPrePage has no value yet, so it must be set before a 2
                // arrives.
                val o = chatAct.viewModel.hasPrePage.value!!
                if (o) {
                    chatAct.viewModel.loadPrePage.value = true
                }
            }

            else -> {}
        }
    }
}
