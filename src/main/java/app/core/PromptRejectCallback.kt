/*
 * Failure callback that reports the promptId to its UGCCreatePromptAct as AuditResult.REJECT,
 * whatever Throwable arrives.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import kotlin.jvm.internal.Lambda

class PromptRejectCallback(
    val act: UGCCreatePromptAct,
    val promptId: String
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        act.onJobValidated(
            promptId,
            AuditResult.REJECT
        )
    }
}
