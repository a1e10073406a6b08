/*
 * Fetches the first ten conversation scenes and wraps them in a successful Result.
 */
package app.core

import dramero.world.android.network.datakt.ConversationScenesEnvelop

suspend fun fetchConversationScenes(): Result<ConversationScenesEnvelop> {
    val result = ConversationRepository.fetchScenes("offset=0&limit=10")
    return Result.success(result)
}
