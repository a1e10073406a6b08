/*
 * Mutable model for a play or chat-bot conversation, nesting the character info and an incoming
 * scene; every property has a default, so a no-argument instance can be built. Hand-written equals
 * and hashCode compare the same seven properties, so two instances that differ only in
 * conversation id collide as set members or map keys.
 */
package dramero.world.android.network.datakt.conversation

import dramero.world.android.network.datakt.ChatAuthor

data class DrameRoPlay(
    var conversationId: String? = "",
    var playId: String? = "",
    var chatBotId: String? = "",
    var type: String = "play",
    var chatBotEnabled: Boolean = false,
    var mode: String = "play",
    var characterInfo: ChatAuthor = ChatAuthor(),
    var incomeScene: DrameRoIncomeScene = DrameRoIncomeScene()
) {
    // conversationId is intentionally left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrameRoPlay

        if (playId != other.playId) return false
        if (chatBotId != other.chatBotId) return false
        if (type != other.type) return false
        if (chatBotEnabled != other.chatBotEnabled) return false
        if (mode != other.mode) return false
        if (characterInfo != other.characterInfo) return false
        // The incoming scene is a data class, so this compares token, description and unread count
        // by value.
        if (incomeScene != other.incomeScene) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which keeps hashCode consistent with equals treating two null ids
        // as equal.
        var result = playId?.hashCode() ?: 0
        result = 31 * result + (chatBotId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + chatBotEnabled.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + characterInfo.hashCode()
        result = 31 * result + incomeScene.hashCode()
        return result
    }
}
