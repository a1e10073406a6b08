/*
 * Hosts the task reward layout in a FrameLayout and holds the animators that drive it, so they can
 * all be stopped together. The inner evaluator writes the current count into the amount text on
 * every frame it is asked for, which ties any animator using it to this view's binding. All four
 * animator slots start null and are cancelled when the view leaves the window.
 */
package dramero.world.android.viewmodel.me.acheivements

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.ImageCodecUtils
import app.core.RewardViewBinding
import meow.world.hello.R

class RewardView :FrameLayout{

    companion object{
        const val DEFAULT_AMOUNT = 0
    }

    lateinit var binding: RewardViewBinding

    var balanceAnimator: ObjectAnimator? = null
    var rewardAnimator:ObjectAnimator? = null

    var setAnimator:AnimatorSet? = null

    var endAnimator:AnimatorSet? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.task_reward_view, this, false)
        addView(view)
        binding = RewardViewBinding.bind(view)
    }

    /**
     * Null slots are skipped, so this can run before any animation was created.
     */
    fun cancelAnimators() {
        balanceAnimator?.cancel()
        rewardAnimator?.cancel()
        setAnimator?.cancel()
        endAnimator?.cancel()
    }

    /**
     * Stops running animations from writing text into a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }


    inner class BalanceEvaluator(val amount:Int):TypeEvaluator<Any>{

        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            // These casts throw ClassCastException if an animator passes non-string values.
            startValue as String?
            endValue as String?
            val interval = amount - DEFAULT_AMOUNT
            // Start and end values are ignored; the count runs from DEFAULT_AMOUNT to amount, so
            // with amount 50 at fraction 0.5 the result is 25, shown as "+25".
            val currentVal = (DEFAULT_AMOUNT +  interval * fraction).toLong()
            ImageCodecUtils.logDebug("BalanceTypeEvaluator","current value:$currentVal")
            binding.amountText.text = "+${currentVal}"
            return "${currentVal}".toString()
        }
    }

}
