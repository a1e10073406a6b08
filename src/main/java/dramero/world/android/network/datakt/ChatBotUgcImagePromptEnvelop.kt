/*
 * Wraps a nullable Meta and a nullable ImagePromptData, both null by default.
 */
package dramero.world.android.network.datakt

data class ChatBotUgcImagePromptEnvelop(
	var meta: Meta? = null,
	var data: ImagePromptData? = null
)
