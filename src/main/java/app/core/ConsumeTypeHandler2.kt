/*
 * Invoked with a consume type string, it requests plot options from the chat activity, combining
 * the stored record's token and type with the new type.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct

public class ConsumeTypeHandler2(
    val chatAct: ChatAct,
    val request: ConsumeRecord
) : (String) -> Unit {
    override fun invoke(consumeType: String) {
        val act = chatAct
        val req = request
        act.requestPlotOptions(req.sceneToken,
            req.consumeType,
            "",
            consumeType,
            PlotRequestCallback(act)
        )
    }
}
