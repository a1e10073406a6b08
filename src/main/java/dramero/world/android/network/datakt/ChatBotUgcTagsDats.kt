/*
 * Holds a nullable list of ChatBotUgcCandidates that stays null until assigned.
 */
package dramero.world.android.network.datakt

data class ChatBotUgcTagsDats(
	var candidates: List<ChatBotUgcCandidates>? = null
)
