/*
 * Re-enables the dialog's purchase control whenever it is invoked as a callback.
 */
package app.core

internal class EnablePurchaseAction(val dialog: PaymentDialog): Function0<Unit> {
    override fun invoke() {
        dialog.purchase.isEnabled = true
    }
}
