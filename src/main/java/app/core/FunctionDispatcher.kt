/*
 * Packs four unrelated one-argument mappings into one Mapper class. The tag given at construction
 * picks the branch that call runs, and the companion holds one shared instance per tag. Each
 * branch casts its input, so a value of the wrong type throws ClassCastException.
 */
package app.core

import android.view.View
import com.dramero.common.android.app.ActivityEvent
import dramero.world.android.network.data.GPAffiliateTransaction
import dramero.world.android.network.data.GPTransaction
import dramero.world.android.network.datakt.HideLocation

class FunctionDispatcher(private val tag: Int): Mapper<Any?, Any> {

    companion object {
        @JvmField
        val actCheck: FunctionDispatcher = FunctionDispatcher(0)
        @JvmField
        val transactionMapper: FunctionDispatcher = FunctionDispatcher(1)
        @JvmField
        val settingsMapper: FunctionDispatcher = FunctionDispatcher(2)
        @JvmField
        val animateOut: FunctionDispatcher = FunctionDispatcher(3)
    }

    override fun call(applier: Any?): Any {
        when (tag) {
            0 -> {
                // True only for the six listed events; any other event, or null, gives false.
                val status: ActivityEvent? = applier as ActivityEvent?
                return status == ActivityEvent.CREATE || status == ActivityEvent.START || status == ActivityEvent.RESUME ||
                        status == ActivityEvent.PAUSE || status == ActivityEvent.STOP || status == ActivityEvent.SAVE_INSTANCE_STATE
            }
            1 -> return GPTransaction.fromAffiliate(applier as GPAffiliateTransaction)
            2 -> return (applier as HideLocation).clone()
            else -> {
                val view = applier as View
                // Any tag other than 0, 1 or 2 lands here: the view shrinks to 20% and fades out
                // over 150 ms, and the ViewPropertyAnimator is returned.
                return view.animate().setDuration(150L).scaleX(0.2f).scaleY(0.2f).alpha(0.0f)
            }
        }
    }
}
