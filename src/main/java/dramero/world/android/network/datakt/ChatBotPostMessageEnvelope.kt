/*
 * Pairs optional meta with post-message data, which defaults to an empty instance.
 */
package dramero.world.android.network.datakt

data class ChatBotPostMessageEnvelope(var meta: Meta? = null,
                                      var data: ChatBotPostMessageData = ChatBotPostMessageData())
