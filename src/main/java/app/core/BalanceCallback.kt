/*
 * Casts an untyped result to a BalanceEntity, stores it as PaymentManager's current balance, then
 * passes it to the wrapped callback.
 */
package app.core

import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity

class BalanceCallback(private val callback: (BalanceEntity) -> Unit) : (Any) -> Unit {
    
    override fun invoke(result: Any) {
        val balanceEntity = result as BalanceEntity
        PaymentManager.balance = balanceEntity
        callback(balanceEntity)
    }
}
