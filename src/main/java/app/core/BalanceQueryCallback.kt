/*
 * When invoked with an SFCallBackBuilder, hooks its success and failure handlers up to two plain
 * lambdas: one takes a BalanceEntity and the other takes a Throwable.
 */
package app.core

import com.talvetra.mdp.paycenter.callback.SFCallBackBuilder
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity

class BalanceQueryCallback(
    private val onSuccess: (BalanceEntity) -> Unit,
    private val onFailed: (Throwable) -> Unit
) : (SFCallBackBuilder<BalanceEntity>) -> Unit {
    override fun invoke(builder: SFCallBackBuilder<BalanceEntity>) {
        builder.onSuccess(BalanceCallback(onSuccess))
        builder.onFailed(ThrowableCallbackWrapper(onFailed))
    }
}
