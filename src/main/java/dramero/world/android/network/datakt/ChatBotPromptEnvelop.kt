/*
 * Pairs meta with prompt data, both nullable but defaulting to empty instances.
 */
package dramero.world.android.network.datakt

data class ChatBotPromptEnvelop(var meta: Meta? = Meta(),
                                    var data: ChatBotPromptRespData? = ChatBotPromptRespData())
