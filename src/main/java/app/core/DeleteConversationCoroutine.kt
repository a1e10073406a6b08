/*
 * Wraps deletePlay's envelope in Result.success; exceptions propagate rather than becoming a
 * failed Result.
 */
package app.core

import dramero.world.android.network.datakt.ConversationDeleteEnvelop

suspend fun deleteConversation(conversationId: String): Result<ConversationDeleteEnvelop> =
    Result.success(ConversationRepository.deletePlay(conversationId))
