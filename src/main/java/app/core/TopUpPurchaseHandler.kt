/*
 * Purchase callback that ignores the purchase entity. It refreshes the pay repository, runs
 * onSuccess, then tracks an "e_top_up" event, in that order.
 */
package app.core

import com.talvetra.mdp.paycenter.data.api.bean.GooglePurchaseEntity

class TopUpPurchaseHandler(val onSuccess: () -> Unit
) : Function1<GooglePurchaseEntity, Unit> {
    override fun invoke(result: GooglePurchaseEntity ) {
        AppState.payRepo.refresh()
        onSuccess.invoke()
        EventTracker.trackEventByName(AppState.track, "e_top_up")
    }


}
