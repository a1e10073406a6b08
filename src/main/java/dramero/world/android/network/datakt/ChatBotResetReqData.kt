/*
 * Request body for a reset, carrying a consume type and an ad token, both empty by default.
 */
package dramero.world.android.network.datakt

data class ChatBotResetReqData(
    var consumeType: String = "",
    var adToken: String = "",
){
    override fun toString(): String {
        return "ChatBotResetReqData(consumeType=$consumeType, adToken=$adToken)"
    }
}
