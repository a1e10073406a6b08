package app.core

import android.view.View
import com.dramero.common.android.app.AppStage
import dramero.world.android.network.data.GPAffiliateTransaction
import dramero.world.android.network.data.GPTransaction
import dramero.world.android.network.datakt.HideLocation
import dramero.world.android.network.datakt.Settings

/**
 * A single Mapper whose behaviour depends on tag. The companion instances fix tags 0 to 3.
 */
class FunctionDispatcher(private val tag: Int): Mapper {

    companion object {
        val actCheck: FunctionDispatcher = FunctionDispatcher(0)
        val transactionMapper: FunctionDispatcher = FunctionDispatcher(1)
        val settingsMapper: FunctionDispatcher = FunctionDispatcher(2)
        val animateOut: FunctionDispatcher = FunctionDispatcher(3)
    }

    override fun call(applier: Any?): Any {
        when (tag) {
            // True for the listed stages. Any other stage, or null, gives false.
            0 -> {
                val status: AppStage? = applier as AppStage?
                return status == AppStage.ON_CREATE || status == AppStage.ON_START || status == AppStage.ON_RESUME ||
                        status == AppStage.ON_PAUSE || status == AppStage.ON_STOP || status == AppStage.ON_SAVE_INSTANCE_STATE
            }
            1 -> return GPTransaction.fromAffiliate(applier as GPAffiliateTransaction)
            2 -> return Settings.cloneLocation(applier as HideLocation)
            else -> {
                val view = applier as View
                // Shrinks to 20% and fades out over 150 ms.
                return view.animate().setDuration(150L).scaleX(0.2f).scaleY(0.2f).alpha(0.0f)
            }
        }
    }
}
