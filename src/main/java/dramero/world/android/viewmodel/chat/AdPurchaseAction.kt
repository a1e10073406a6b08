/*
 * Handles the ad choice on a ChatBreakView: it logs e_jump_break and e_purchase_event_all events,
 * both typed "ad", then forwards consumeType to the view's consumeListener if one is set.
 */
package dramero.world.android.viewmodel.chat

import app.core.AppState

class AdPurchaseAction(
    private val view: ChatBreakView
) : (String) -> Unit {

    override fun invoke(consumeType: String) {
        val a1 = AppState
        a1.track.trackEvent(
            "e_jump_break", hashMapOf<String, String>("type" to "ad")
        )
        a1.track.trackEvent(
            "e_purchase_event_all", hashMapOf("type" to "ad")
        )
        val callback = view.consumeListener
        callback?.invoke(consumeType)
    }
}
