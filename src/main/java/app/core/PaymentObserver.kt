package app.core

import androidx.lifecycle.Observer
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity

/** Balance observers chosen by kind: 1 shows it in the payment dialog. */
class PaymentObserver(val target: Any, val kind: Int) : Observer<BalanceEntity> {
    override fun onChanged(value: BalanceEntity) {
        when (kind) {
            1 -> (target as PaymentDialog).coinNum.text = StringResources.format(value.balance)
        }
    }
}
