/*
 * Sends the unlike request for a character and notifies listeners when it succeeds.
 */
package app.core

import dramero.world.android.network.datakt.CommonNoDataEnvelope

suspend fun unlikeCharacter(
    id: String,
    repo: CharacterListViewModel
): Result<CommonNoDataEnvelope> {
    val path = "/v1/characters/$id/unlike"
    val x = CharacterApi.client.executeCall(
        CharacterApi.service.buildRequest(path)
    ) as CommonNoDataEnvelope
    // Only a meta code of 0 publishes the id with false. The Result is successful whatever the
    // code.
    if (x.meta?.code == 0) {
        repo.resultSubject.publish(id to false)
    }
    return Result.success(x)
}
