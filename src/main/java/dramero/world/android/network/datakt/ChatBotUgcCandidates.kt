/*
 * Pairs a nullable category with tags that default to an empty list, not null.
 */
package dramero.world.android.network.datakt

data class ChatBotUgcCandidates(
	var category: String? = null,
	var tags: List<PlayTag>? = arrayListOf()
)
