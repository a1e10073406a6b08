/*
 * Handles a pair whose second element is a list of recharge channels. It may dismiss the progress
 * dialog, makes sure MediaPermissionHelper holds a PaymentDialog for this activity, subscribes the
 * balance observer and cancels any pending request. It then queries SKU details for the first
 * channel's product ids and passes the results to RechargeProductCallback for the activity's
 * lifecycle.
 */
package app.core

import com.talvetra.mdp.paycenter.data.api.bean.RechargeChannelsEntity
import com.dramero.common.android.app.Act
import java.lang.ref.WeakReference

class RechargeChannelsSubscriber(
    private val dismissLoading: Boolean,
    private val act: Act
) :
    ActionCallback3<Any?> {
    override fun call(t: Any?) {
        val pair = t as Pair<*, *>?
        if (dismissLoading && !(act).isDestroyed && !(act).isFinishing) act.dismissProgressDialog()
        // Keep the cached dialog only while it still belongs to this activity
        if (MediaPermissionHelper.actRef == null || MediaPermissionHelper.actRef?.get() == null || act != (MediaPermissionHelper.actRef?.get() as PaymentDialog?)?.act) {
            MediaPermissionHelper.actRef = WeakReference(
                PaymentDialog(
                    act
                )
            )
        }
        // This subscription is made on every call, even when no channels follow.
        AppState.payRepo.balance.subscribe(MediaPermissionHelper.balanceObserver)
        MediaPermissionHelper.pendingRequest?.unsubscribe()
        // A null t fails here on pair!!.
        val channels =
            if (pair!!.second == null) null else (pair.second as List<RechargeChannelsEntity>)
        // A null or empty channel list stops after the dialog and balance setup.
        if (channels.isNullOrEmpty()) {
            return
        }
        // Only the first channel's products are queried.
        val recharge = channels[0]
        val products = recharge.products
        if (products == null) {
            return
        }
        val sku = ArrayList<String>()
        // Products without a productId are skipped, so sku can be shorter than products.
        for (it in products) {
            it?.productId?.let { id ->
                sku.add(id)
            }
        }
        LiveDataBuilder.liveData(IoDispatcher2.io, SkuDetailsQuery(sku, null))
            .observe(act, RechargeProductCallback(sku, products, pair))
    }
}
