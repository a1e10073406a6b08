package app.core

import dramero.world.android.network.datakt.ChatBotUgcTagsDats
import kotlinx.coroutines.CoroutineScope

/** Fetches the tag candidates that the UGC tag picker offers, grouped by category (GET /v1/ugc/tags). */
class TagsRequestBlock(private val completion: Any?) : suspend (CoroutineScope) -> Result<ChatBotUgcTagsDats?> {
    override suspend fun invoke(scope: CoroutineScope): Result<ChatBotUgcTagsDats?> =
        Result.success(UgcRepository.apiCaller.executeCall(UgcRepository.requestBuilder.tags("/v1/ugc/tags")).data)
}
