/*
 * Runs one of two deferred actions chosen by type: 0 passes value to target.b._releaseContext; any
 * other type sets a PayBalanceView's balance to value and shows it formatted.
 */
package app.core

import dramero.world.android.viewmodel.pay.PayBalanceView

internal class DeferredAction2(
    private val target: Any,
    private val value: Long,
    private val type: Int
) : Runnable {
    override fun run() {
        if (this.type == 0) {
            val quickJsContext = target as com.quaneren.a
            quickJsContext.b._releaseContext(value)
        } else {
            val payBalanceView = target as PayBalanceView
            payBalanceView.balance = value
            payBalanceView.binding.balanceText.text = formatBalance(value)
        }
    }
}
