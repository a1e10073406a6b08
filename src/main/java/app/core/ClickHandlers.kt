package app.core

import android.view.View

/** Click handlers chosen by kind: 5 closes the payment dialog (a tap beside its panel). */
class ClickHandlers(val target: Any, val kind: Int) : ActionCallback3<View> {
    override fun call(view: View) {
        when (kind) {
            5 -> (target as PaymentDialog).dismiss()
        }
    }
}
