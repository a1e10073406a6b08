/*
 * On focus loss the long-description text is logged, copied into the draft's systemPrompt when a
 * draft exists, and the form is then revalidated.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class DescriptionFocusLostHandler(
    private val act: UGCCreatePromptAct
) : (String) -> Unit {

    override fun invoke(value: String) {
        ImageCodecUtils.logInfo("UGCCreatePromptAct", "long description cmp edit lose focus:$value")
        act.viewModel.draft?.systemPrompt = value
        UGCCreatePromptAct.validateAndPublish(act)
    }
}
