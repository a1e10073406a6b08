/*
 * Shows the user's coin balance. When the balance drops from a small nonzero value, the displayed
 * number counts down over 300 ms instead of jumping. updateBalance chooses between animating and
 * setting the text directly, and the inner evaluator writes each intermediate value into the coin
 * text. lastBalance carries the previously shown amount between calls. Tapping anywhere on the
 * view opens the payment screen.
 */
package dramero.world.android.viewmodel.pay

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.AnimatorUtils
import androidx.lifecycle.ViewModelProvider as AppViewModelProvider
import app.core.Logger2
import app.core.PayBalanceViewBinding
import app.core.PayBalanceViewModel
import app.core.StringResources
import app.core.ViewHelper
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import com.dramero.common.android.app.Act
import meow.world.hello.R

@SuppressLint("ViewConstructor")
class PayBalanceView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr) {

    private lateinit var viewModel: PayBalanceViewModel
    private var activity: Act? = null
    private var animator: ObjectAnimator? = null
    private var lastBalance = 0L
    private lateinit var binding: PayBalanceViewBinding

    companion object {
        const val ZERO = 0
    }

    /**
     * The view must be created with an Act context; otherwise activity stays null and the
     * ViewModel lookup below throws.
     */
    init {
        if (context is Act) {
            activity = context
        }

        val contentView = LayoutInflater.from(context).inflate(R.layout.pay_balance_view, this, false)
        addView(contentView)
        binding = PayBalanceViewBinding.bind(contentView)
        viewModel = AppViewModelProvider(activity!!).get(PayBalanceViewModel::class.java)

        ViewHelper.setDebouncedClickListener(this, {
            PaymentAct.Launcher.start(activity)
        }, null)
    }

    @SuppressLint("Recycle")
    fun updateBalance(data: BalanceEntity) {
        val balance = data.balance
        // Animates only when a previous balance exists, is below 9999 and is larger than the new
        // one; a first call, a rise or a large old balance takes the else branch instead.
        if (lastBalance.toInt() != 0 && lastBalance < 9999L && lastBalance > balance) {
            animator = ObjectAnimator.ofObject(binding.coinNum, "text", BalanceTypeEvaluator(lastBalance,
                balance), lastBalance.toString()).also {
                // lastBalance keeps the old value until this listener stores the new one, so a
                // call made mid-animation still compares against the old amount.
                AnimatorUtils.addEndListener(it) {
                    lastBalance = balance
                }
            }

            animator?.duration = 300
            animator?.start()
        } else {
            lastBalance = balance
            binding.coinNum.text = StringResources.format(lastBalance)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the evaluator from writing into the coin text after the view leaves the window.
        animator?.cancel()
    }

    inner class BalanceTypeEvaluator(private val from: Long, private val to: Long) : TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            startValue as String?
            endValue as String?
            val currentValue: Long = (from - (from - to) * fraction).toLong()
            Logger2.logInfo("BalanceTypeEvaluator","current value:$currentValue")
            binding.coinNum.text = currentValue.toString()
            return currentValue.toString()
        }
        
    }
}
