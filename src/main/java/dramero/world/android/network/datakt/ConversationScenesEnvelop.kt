/*
 * Wraps ConversationScenesData with Meta and Pagination; all three parts are nullable and default
 * to null.
 */
package dramero.world.android.network.datakt

data class ConversationScenesEnvelop(
	var meta: Meta? = null,
	var data: ConversationScenesData? = null,
	var pagination: Pagination? = null
)
