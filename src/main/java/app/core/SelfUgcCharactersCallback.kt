/*
 * Publishes fetched characters into owner's charactersState. A failure, or a success with null
 * data or characters, publishes a new empty list instead, so the state is always replaced.
 */
package app.core

import kotlin.Result

import dramero.world.android.network.datakt.ChatBotSelfUgcCharactersData

class SelfUgcCharactersCallback(private val owner: SelfUgcViewModel):Function1<Result<ChatBotSelfUgcCharactersData?>,Unit> {
    @Override
    override fun invoke(result: Result<ChatBotSelfUgcCharactersData?>) {
        if (MiscHelpers.isResultSuccess(result)) {
            owner.charactersState.value = result.getOrNull()?.characters ?: arrayListOf()
        } else {
            owner.charactersState.value = arrayListOf()
        }
    }
}
