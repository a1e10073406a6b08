/*
 * Maps each gift type to its string value, normal or blocked.
 */
package dramero.world.android.network.datakt

enum class ChatBotSendGiftType (var value:String){
    NORMAL("normal"),
    BLOCKED("blocked")
}
