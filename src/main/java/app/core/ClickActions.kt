package app.core

import android.view.View

/** Click actions chosen by kind: 7 buys the product selected in the payment dialog. */
class ClickActions(val target: Any, val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        when (kind) {
            7 -> (target as PaymentDialog).purchaseSelected()
        }
    }
}
