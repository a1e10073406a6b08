/*
 * Closes the given PaymentDialog when invoked.
 */
package app.core

class DismissAction(val dialog: PaymentDialog) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
