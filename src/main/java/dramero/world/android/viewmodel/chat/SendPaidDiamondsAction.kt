/*
 * The diamond-paid counterpart of SendPaidAdAction: it logs e_send_paid_messages and
 * e_purchase_event_all, with the node's diamond cost as "num", then calls unLockListener with the
 * same arguments.
 */
package dramero.world.android.viewmodel.chat

import app.core.AppState
import dramero.world.android.network.datakt.SceneNodeInfo

class SendPaidDiamondsAction(
    private val info: SceneNodeInfo,
    private val view: ChatInputView
) : () -> Unit {

    override fun invoke() {
        val a1 = AppState
        a1.track.trackEvent(
            "e_send_paid_messages", hashMapOf<String, String>("type" to "diamonds")
        )
        a1.track.trackEvent(
            "e_purchase_event_all",
            hashMapOf<String, String>(
                "type" to "diamonds",
                "num" to info.consume.diamonds.toString()
            )
        )
        val e = view.unLockListener
        if (e != null) {
            // This path has no ad uuid, so the last argument is an empty string; a null chatId
            // also becomes empty.
            e.invoke(view.chatId ?: "", info.consume.type, info.next, info.desc, "")
        }
    }
}
