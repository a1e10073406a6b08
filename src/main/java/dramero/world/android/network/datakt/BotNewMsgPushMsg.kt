/*
 * Carries one nullable characterId, which is null unless a value is supplied.
 */
package dramero.world.android.network.datakt

data class BotNewMsgPushMsg(
    var characterId: String? = null
)
