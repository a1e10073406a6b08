package app.core

import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import dramero.world.android.viewmodel.edit.EditAvatarAct

class DispatchingConsumer(val target: Any, val kind: Int) : ResultCallback8 {
    override fun accept(result: Any?) {
        // kind picks the target's type: 0 and 1 pass the result to a function, any other value
        // expects a RelationFragment.
        when (kind) {
            0 -> {
                EditAvatarAct.Companion
                (target as Function1<Any?, Unit>).invoke(result)
            }
            1 -> {
                (target as Function1<Any?, Unit>).invoke(result)
            }
            else -> {
                RelationFragment.Companion
                val instance = target as RelationFragment
                // result must be a BalanceEntity, or the cast throws.
                val balance = result as BalanceEntity
                instance.binding.balanceView.updateBalance(balance)
            }
        }
    }
}
