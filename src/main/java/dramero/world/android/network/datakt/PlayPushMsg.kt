/*
 * Push payload for a play session, with author, node token, character, play and chatbot
 * identifiers, plus type, mode and gender.
 */
package dramero.world.android.network.datakt

data class PlayPushMsg(
    var author: Author? = null,
    var nodeToken: String? = null,
    var characterId: String? = null,
    var playId: String? = null,
    var type: String? = null,
    var mode: String? = null,
    var chatBotId: String? = null,
    var chatBotEnabled: Boolean = true,
    var characterGender: String? = null
) {
    /**
     * Prints every field except characterGender, and shows chatBotEnabled under the label
     * chatBotEnable.
     */
    override fun toString(): String {
        return "PlayPushMsg(author=$author, nodeToken=$nodeToken, characterId=$characterId, playId=$playId, type=$type, mode=$mode, chatBotId=$chatBotId, chatBotEnable=$chatBotEnabled)"
    }
}
