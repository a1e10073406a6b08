/*
 * Click callback whose action depends on kind, with target cast to the type that kind expects.
 * Kind 0 finishes a BotChatAct, 1 runs a BotChatAdapter's onEmptyAction, 2 loads a rewarded ad for
 * a SwipeBreakView, 3 runs a plain function, and any other kind opens the plot on a PlotInputView.
 */
package app.core

import android.view.View
import com.dramero.common.android.app.Act
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.home.SwipeBreakView
import dramero.world.android.viewmodel.theater.PlotInputView

/**
 * 按 kind 分派的 View 点击回调。
 */
class ViewActionListener2 : ActionCallback3<View?> {
    private val target: Any
    private val kind: Int

    /**
     * kind and target must match; a mismatched target throws ClassCastException on click.
     */
    constructor(target: Any, kind: Int) : super() {
        this.target = target
        this.kind = kind
    }

    override fun call(view: View?) {
        when (kind) {
            0 -> {
                val act: BotChatAct = target as BotChatAct
                act.finish()
            }
            1 -> {
                val adapter: BotChatAdapter = target as BotChatAdapter
                val onEmptyAction = adapter.onEmptyAction
                onEmptyAction?.invoke()
            }
            2 -> {
                val breakView: SwipeBreakView = target as SwipeBreakView
                // The ad loads only when the view's context is an Act; otherwise the click does
                // nothing.
                if (breakView.context is Act) {
                    RewardedAdHelper.setActivity(breakView.context as Act)
                    val listener = SwipeBreakView.AdUnlockAction(breakView)
                    RewardedAdHelper.loadRewardedAd(listener)
                }
            }
            3 -> {
                val function: () -> Unit = target as () -> Unit
                function.invoke()
            }
            else -> {
                val inputView: PlotInputView = target as PlotInputView
                PlotInputView.onPlotClick(inputView)
            }
        }
    }
}
