package dramero.world.android.viewmodel.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.AppState
import app.core.MediaPermissionHelper
import com.talvetra.mdp.paycenter.PayCenter
import dramero.world.android.viewmodel.app.DrameRoAct
import meow.world.hello.R

/**
 * The recharge screen: the diamond balance, with the payment dialog's products to buy more.
 * Coming back to it (from a purchase flow or a web order) lets the pay centre finish what was
 * left undone.
 */
class PaymentAct : DrameRoAct() {

    companion object Launcher {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, PaymentAct::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<DrameRoAct>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_pay)
        val balanceView = findViewById<PayBalanceView>(R.id.balance_view)!!
        AppState.payRepo.balance.observe(this) { balanceView.updateBalance(it) }
        MediaPermissionHelper.loadRechargeData(this, true)
    }

    override fun onResume() {
        super.onResume()
        PayCenter.instance.onPageResume()
    }
}
