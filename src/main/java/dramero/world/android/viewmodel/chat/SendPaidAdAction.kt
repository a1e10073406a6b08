/*
 * Handles an ad-paid message send from ChatInputView: it logs two "ad" events, then forwards the
 * chat id, consume type, next node, description and the received uuid to unLockListener.
 */
package dramero.world.android.viewmodel.chat

import app.core.AppState
import dramero.world.android.network.datakt.SceneNodeInfo

class SendPaidAdAction(
    private val view: ChatInputView,
    private val info: SceneNodeInfo
) : (String) -> Unit {

    override fun invoke(uuid: String) {
        val a1 = AppState
        a1.track.trackEvent(
            "e_send_paid_messages", hashMapOf<String, String>("type" to "ad")
        )
        a1.track.trackEvent(
            "e_purchase_event_all", hashMapOf<String, String>("type" to "ad")
        )
        val e = view.unLockListener
        if (e != null) {
            // A null chatId is sent as an empty string.
            e.invoke(view.chatId ?: "", info.consume.type, info.next, info.desc, uuid)
        }
    }
}
