/*
 * Carries a message list and a resource pack, both defaulting to empty instances.
 */
package dramero.world.android.network.datakt

import java.util.ArrayList

data class ChatBotPostMessageData(var messages: List<ChatMessage> = ArrayList(),
                                  var resourcePack: ChatBotIntimacyResourcePack? = ChatBotIntimacyResourcePack())
