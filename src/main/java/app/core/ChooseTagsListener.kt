package app.core

import dramero.world.android.network.datakt.PlayTag
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

/**
 * The tags confirmed in the tag picker go to the form's tag field, which then validates the form
 * and stores them in the draft (ApplyPlayTagsAction).
 */
class ChooseTagsListener(private val act: UGCCreatePromptAct) : (List<PlayTag>) -> Unit {
    override fun invoke(tags: List<PlayTag>) {
        act.binding.tagCmp.setTags(tags)
    }
}
