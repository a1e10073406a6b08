/*
 * Pairs a conversation with its user, who may be absent.
 */
package dramero.world.android.network.data

import dramero.world.android.network.datakt.Conversation
import dramero.world.android.network.datakt.User

data class ConversationAndUser(
    val conv: Conversation,
    val user: User?
)
