/*
 * Request body naming the gift type, nullable but empty by default.
 */
package dramero.world.android.network.datakt

data class ChatBotSendGiftRequestData(
    var giftType: String?=""
) {
    override fun toString(): String {
        return "ChatBotSendGiftRequestData(giftType=$giftType)"
    }
}
