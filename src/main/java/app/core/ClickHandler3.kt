package app.core

import com.dramero.common.android.app.Act
import dramero.world.android.viewmodel.chat.ChatBreakView
import dramero.world.android.viewmodel.chat.DiamondPurchaseAction

/**
 * Kind 2: the story break's diamond button. With a break shown in an Act, the diamonds it costs
 * (the record's duration) are checked against the balance before the break is skipped.
 */
class ClickHandler3(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        when (kind) {
            2 -> {
                val breakView = target as ChatBreakView
                val info = breakView.breakInfo ?: return
                val act = breakView.context as? Act ?: return
                MediaPermissionHelper.checkBalanceAndRun(act, true, info.duration, true, DiamondPurchaseAction(info, breakView))
            }
        }
    }
}
