/*
 * Unlock response payload; resourcePack defaults to a newly constructed pack rather than null.
 */
package dramero.world.android.network.datakt

data class UnlockBotMessageRespData(
    var unlockedMsg: ChatMessage? = null,
    var quota: MessageQuota? = null,
    var resourcePack: ChatBotIntimacyResourcePack? = ChatBotIntimacyResourcePack()
)
