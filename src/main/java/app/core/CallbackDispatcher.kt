/*
 * Routes a single result value by callbackId. Ids 0 to 5 forward the value unchanged to target as
 * a function. Any other id treats target as HomeFragment and the value as a balance.
 */
package app.core

import dramero.world.android.viewmodel.pay.PayBalanceView
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity

class CallbackDispatcher(
    val target: Any,
    val callbackId: Int,
) : ResultCallback8 {
    override fun accept(value: Any?) {
        when (callbackId) {
            0 -> (target as (Any?) -> Unit).invoke(value)
            1 -> (target as (Any?) -> Unit).invoke(value)
            2 -> (target as (Any?) -> Unit).invoke(value)
            3 -> (target as (Any?) -> Unit).invoke(value)
            4 -> (target as (Any?) -> Unit).invoke(value)
            5 -> (target as (Any?) -> Unit).invoke(value)
            else -> {
                // Both casts throw if the caller paired a non-zero-to-five id with the wrong kind
                // of target or value.
                val fragment = target as HomeFragment
                val entity = value as BalanceEntity?
                if ((fragment.binding.balanceView as PayBalanceView?) != null) {
                    (fragment.binding.balanceView as PayBalanceView).updateBalance(entity!!)
                }
            }
        }
    }
}
