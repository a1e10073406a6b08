/*
 * Activates the prompt submit button only when an audit state is present and its result is true.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class PromptActivatedLambda(private val activity: UGCCreatePromptAct) :  Function1<AuditState?, Unit> {

    override fun invoke(state: AuditState?) {
        val z = state != null && state.result
        activity.binding.submitBtn.isActivated = z
    }
}
