/*
 * Wraps the repository's scenes for a conversation in a successful Result; anything fetchScenes
 * throws propagates uncaught.
 */
package app.core

import kotlin.Result
import dramero.world.android.network.datakt.ConversationScenesEnvelop

suspend fun fetchConversationScenes(conversationId: String): Result<ConversationScenesEnvelop> {
    val scenesJson = ConversationRepository.fetchScenes(conversationId)
    return Result.success(scenesJson)
}
