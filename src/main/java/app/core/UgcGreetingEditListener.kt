/*
 * Runs when the greeting field loses focus and logs the text. With the feature flag on, short
 * greetings are accepted and longer ones are audited; with it off, the text is stored in the draft
 * and then validated and published.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UgcGreetingEditListener(val activity: UGCCreatePromptAct) : Function1<String, Unit> {
    override fun invoke(value: String) {
        val message = "greeting cmp edit lose focus:" + value
        ImageCodecUtils.logInfo("UGCCreatePromptAct", message)
        if (UGCCreatePromptAct.getFeatureFlag(activity)) {
            // Empty text and text of 1 to 9 characters are accepted the same way; 10 or more
            // characters go to content audit, with separate handlers for approval and rejection.
            if (value.length == 0) {
                activity.onGreetingValidated(value, PromptMode.NONE, true)
            } else if (value.length <= 9) {
                activity.onGreetingValidated(value, PromptMode.NONE, true)
            } else {
                val sj = activity.viewModel
                sj.auditContent(activity, value, UgcAuditLambda(activity, value), RejectPostAction(activity, value))
            }
        } else {
            activity.viewModel.draft?.greetingPrompt = value
            UGCCreatePromptAct.validateAndPublish(activity)
        }
    }
}
