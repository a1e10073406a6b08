/*
 * Pairs Meta with character data; data starts as an empty data object rather than null.
 */
package dramero.world.android.network.datakt

data class ChatBotSelfUgcCharactersEnvelop(
    var meta: Meta?=null,
    var data: ChatBotSelfUgcCharactersData? = ChatBotSelfUgcCharactersData(),
){
    override fun toString(): String {
        return "ChatBotSelfUgcCharactersEnvelop(meta=$meta, data=$data)"
    }
}
