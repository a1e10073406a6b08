/*
 * Handles the intro field losing focus. With the feature flag on, an empty intro is accepted at
 * once with AuditResult.NONE and a non-empty one goes to the view model's content audit. With the
 * flag off, the intro is stored in the draft and validateAndPublish runs.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class IntroFocusLostListener(val act: UGCCreatePromptAct):Function1<String, Unit> {
    override fun invoke(intro: String) {
        ImageCodecUtils.logInfo("UGCCreatePromptAct", "intro cmp edit lose focus:$intro")
        if (UGCCreatePromptAct.getFeatureFlag(act)) {
            if (intro.isEmpty()) {
                act.onIntroValidated(intro, AuditResult.NONE, true)
            } else {
                act.viewModel.auditContent(act, intro, PromptSuccessCallback2(act, intro), PromptFailCallback2(act, intro))
            }
        } else {
            val data2 = act.viewModel.draftData
            if (data2 != null) {
                data2.introPrompt = intro
            }
            UGCCreatePromptAct.validateAndPublish(act)
        }
    }
}
