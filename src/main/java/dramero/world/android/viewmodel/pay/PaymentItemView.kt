/*
 * Custom view whose PaymentItemBinding is created by binding this view itself instead of inflating
 * a separate layout.
 */
package dramero.world.android.viewmodel.pay

import android.content.Context
import android.util.AttributeSet
import app.core.BaseBindingView
import app.core.PaymentItemBinding

class PaymentItemView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : BaseBindingView<PaymentItemBinding>(context, attr) {

    companion object {
        const val ZERO = 0
    }

    override fun createBinding(): PaymentItemBinding {
        return PaymentItemBinding.bind(this)
    }
}
