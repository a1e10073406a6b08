/*
 * Posts a recall verification request and inserts the first returned character at position 0 of
 * the given view model's list.
 */
package app.core

import dramero.world.android.network.datakt.CharactersEnvelop
import dramero.world.android.network.datakt.RecallVerify

internal suspend fun recallVerify(body: RecallVerify, callback: CharacterListViewModel) {
    val result = CharacterApi.client.executeCall(
        CharacterApi.service.recallVerify(
            "${CharacterApi.BASE_URL}/recall/verify",
            body
        )
    ) as CharactersEnvelop
    // A null data, null list or empty list skips the insert.
    result.data?.characters?.takeIf { it.isNotEmpty() }?.let {
        LiveDataBuilder.launch({ _ -> callback.insertCharacter(it[0], 0) })
    }
    Result.success(true)
}
