/*
 * Reset payload holding the returned intimacy resource pack, or null when none is given.
 */
package dramero.world.android.network.datakt

data class ChatBotResetRespData(
    var resourcePack: ChatBotIntimacyResourcePack? = null,
) {
    override fun toString(): String {
        return "ChatBotResetRespData(resourcePack=$resourcePack)"
    }
}
