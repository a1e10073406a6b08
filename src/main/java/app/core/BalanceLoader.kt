package app.core

import androidx.lifecycle.LifecycleOwner
import com.talvetra.mdp.paycenter.PayCenter
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeChannelsEntity

/**
 * The signed-in user's diamond balance and the recharge channels, as the pay centre last gave
 * them (AppState.payRepo). Screens observe balance; every job that may change it on the server
 * (a top-up, a purchase with diamonds, a reward) calls refresh.
 */
class BalanceLoader(val owner: LifecycleOwner) {

    /** Empty until the first refresh answers. */
    val balance: Subject<BalanceEntity> = Subject.create()

    val channels: Subject<List<RechargeChannelsEntity>> = Subject.create()

    /** Asks the pay centre for the balance; a failure leaves the last one in place. */
    fun refresh() {
        PayCenter.instance.queryUserBalance {
            onSuccess { balance.emit(it) }
            onFailed { AppLogger.warn("PayCenter", "queryUserBalance failed: $it") }
        }
    }

    fun updateChannels(list: List<RechargeChannelsEntity>) {
        channels.emit(list)
    }
}
