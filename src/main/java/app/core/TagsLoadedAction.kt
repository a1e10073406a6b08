/*
 * Updates the tag chooser, if present, with loaded candidates and the tag component's current
 * tags; a null result or null candidate list leaves it unchanged.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotUgcTagsDats
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class TagsLoadedAction(private val act: UGCCreatePromptAct) :
    (ChatBotUgcTagsDats?) -> Unit {
    override fun invoke(chatBotUgcTagsDats: ChatBotUgcTagsDats?) {
        if (chatBotUgcTagsDats == null) {
            return
        }
        val candidates = chatBotUgcTagsDats.candidates
        if (candidates != null) {
            act.chooseTagsView?.updateTags(candidates, act.binding.tagCmp.getTags())
        }
    }
}
