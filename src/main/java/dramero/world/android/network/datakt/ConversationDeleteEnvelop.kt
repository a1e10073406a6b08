/*
 * Pairs an optional Meta with an optional Pagination; both stay null unless set.
 */
package dramero.world.android.network.datakt

data class ConversationDeleteEnvelop(
	var meta: Meta? = null,
	var pagination: Pagination? = null
)
