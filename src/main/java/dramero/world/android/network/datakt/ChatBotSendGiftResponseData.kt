/*
 * Gift result carrying intimacy info and a resource pack; both default to new instances, so they
 * stay non-null unless set to null.
 */
package dramero.world.android.network.datakt

data class ChatBotSendGiftResponseData(
    var info: ChatBotIntimacyInfo? =ChatBotIntimacyInfo(),
    var resourcePack: ChatBotIntimacyResourcePack?= ChatBotIntimacyResourcePack()
) {
    override fun toString(): String {
        return "ChatBotSendGiftResponseData(info=$info, resourcePack=$resourcePack)"
    }
}
