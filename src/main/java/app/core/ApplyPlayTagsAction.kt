/*
 * Logs, runs the activity's static validate-and-publish step, then copies the tag component's tags
 * into the draft, skipping the copy when no draft exists.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class ApplyPlayTagsAction(private val activity: UGCCreatePromptAct) :
    () -> Unit {
    override fun invoke() {
        ImageCodecUtils.logInfo("UGCCreatePromptAct", "tag cmp valid")
        UGCCreatePromptAct.validateAndPublish(activity)
        activity.viewModel.draft?.playTags =
            activity.binding.tagCmp.getTags()
    }
}
