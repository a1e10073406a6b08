package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

/** A failed audit of the name marks it REJECT. */
class PromptFailCallback(private val act: UGCCreatePromptAct, private val name: String) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        act.onNameValidated(name, AuditResult.REJECT, true)
    }
}
