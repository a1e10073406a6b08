/*
 * Handles the diamond choice on a ChatBreakView: it logs e_jump_break and e_purchase_event_all
 * typed "diamonds", with the record's duration as "num", then calls consumeListener.
 */
package dramero.world.android.viewmodel.chat

import app.core.AppState
import app.core.ConsumeRecord

class DiamondPurchaseAction(
    private val record: ConsumeRecord,
    private val view: ChatBreakView
) : () -> Unit {

    override fun invoke() {
        val a1 = AppState
        a1.track.trackEvent(
            "e_jump_break", hashMapOf<String, String>("type" to "diamonds")
        )
        a1.track.trackEvent(
            "e_purchase_event_all", hashMapOf<String, String>(
                "type" to "diamonds",
                "num" to record.duration.toString()
            )
        )
        val callback = view.consumeListener
        // Unlike the ad path, which forwards its consumeType, this path passes an empty string.
        callback?.invoke("")
    }
}
