/*
 * On any failure, marks the greeting for key as rejected in the prompt screen, ignoring the
 * throwable.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class RejectPostAction(private val act: UGCCreatePromptAct, private val key: String) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        act.onGreetingValidated(key, PromptMode.REJECT, true)
    }
}
