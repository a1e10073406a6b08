/*
 * Holds a character list, empty by default though nullable, and a remaining count that defaults to
 * zero.
 */
package dramero.world.android.network.datakt

data class ChatBotSelfUgcCharactersData(
    var characters: MutableList<Character>? = mutableListOf(),
    var remaining: Int = 0
){
    override fun toString(): String {
        return "ChatBotSelfUgcCharactersData(characters=$characters, remaining=$remaining)"
    }
}
