/*
 * Pairs a count of unhandled plays, defaulting to zero, with a DrameRoPlay list that stays null
 * unless set.
 */
package dramero.world.android.network.datakt

import dramero.world.android.network.datakt.conversation.DrameRoPlay

data class ConversationScenesData(
	var unhandledPlays: Int = 0,
	var plays: List<DrameRoPlay>? = null
)
