/*
 * Wires a purchase builder: success runs the given callback through TopUpPurchaseHandler, failure
 * and cancel go to the owner's handlers, and web opening does nothing.
 */
package app.core

import com.talvetra.mdp.paycenter.callback.PurchaseCallBackBuild

class PurchaseStarter(
    val onSuccessCallback: () -> Unit,
    val owner: PurchaseHost
) : Function1<PurchaseCallBackBuild, Unit> {
    override fun invoke(builder: PurchaseCallBackBuild) {
        builder.onSuccess(TopUpPurchaseHandler(onSuccessCallback))
        builder.onFailed(PurchaseFailHandler(owner))
        builder.onCancel(PurchaseCancelHandler(owner))
        builder.onOpenWeb {}
    }
}
