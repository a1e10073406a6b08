/*
 * Wraps a nullable Meta and a ChatBotUgcTagsDats payload, both starting as null.
 */
package dramero.world.android.network.datakt

data class ChatBotUgcTagsEnvelop(
	var meta: Meta? = null,
	var data: ChatBotUgcTagsDats? = null
)
