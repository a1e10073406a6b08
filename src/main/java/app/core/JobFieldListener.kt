/*
 * Handles the job field after it loses focus. With the feature flag on, an empty job is validated
 * directly with PromptMode.NONE, and any other job goes to content audit with pass and reject
 * callbacks. With the flag off, the job is stored in the draft if there is one, and
 * validateAndPublish runs.
 */
package app.core

import dramero.world.android.network.datakt.UgcDraftData
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class JobFieldListener(private val act: UGCCreatePromptAct) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val job = p1 as String
        ImageCodecUtils.logInfo("UGCCreatePromptAct", "job cmp edit lose focus:$job")
        if (UGCCreatePromptAct.getFeatureFlag(this.act)) {
            if (job.isEmpty()) {
                UGCCreatePromptAct.onJobValidated(act, job, PromptMode.NONE)
            } else {
                this.act.viewModel.auditContent(act, job, PromptPassCallback(act, job),
                    PromptRejectCallback(act, job))
            }
        } else {
            val draft: UgcDraftData? = act.viewModel.draft
            draft?.job = job
            UGCCreatePromptAct.validateAndPublish(this.act)
        }
    }
}
