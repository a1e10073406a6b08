/*
 * Carries mood, score, a bonus flag and a resource pack, each nullable with a non-null default.
 */
package dramero.world.android.network.datakt

data class ChatBotMsgClassifyResponseData(
    var mood: String? = "",
    var score: Int? = 0,
    var bonusTriggered: Boolean? = false,
    var resourcePack: ChatBotIntimacyResourcePack? = ChatBotIntimacyResourcePack()
)
