package app.core

/** A purchase that the user cancelled (the pay centre has told them): the host stops paying. */
class PurchaseCancelHandler(val owner: PurchaseHost) : () -> Unit {
    override fun invoke() {
        owner.paying.value = false
    }
}
