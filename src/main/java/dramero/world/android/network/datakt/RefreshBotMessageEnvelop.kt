/*
 * Pairs an optional Meta with an optional ChatMessage, both null by default.
 */
package dramero.world.android.network.datakt

data class RefreshBotMessageEnvelop(var meta: Meta? = null, var data: ChatMessage? = null)
