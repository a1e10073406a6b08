/*
 * Takes a chat-bot id paired with a flag, and emits that flag as likeState only when the id
 * matches the shown character's chatBotId.
 */
package app.core

import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

class ChatBotInfoObserver(
    val act: CharacterDetailAct
) : Function1<Pair<String, Boolean>, Unit> {
    override fun invoke(p1: Pair<String, Boolean>) {
        val character = act.character
        if (character != null && character.chatBotId == p1.first)
            act.viewModel.likeState.emit(true to p1.second)
    }
}
