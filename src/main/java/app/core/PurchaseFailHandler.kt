package app.core

import meow.world.hello.R

/** A purchase that failed: the host stops paying and the user is told. */
class PurchaseFailHandler(val owner: PurchaseHost) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        owner.paying.value = false
        AppLogger.warn("PayCenter", "purchase failed: $t")
        ToastUtils.show(R.string.DRAMERO_TOAST_RECHARGE_FAILED)
    }
}
