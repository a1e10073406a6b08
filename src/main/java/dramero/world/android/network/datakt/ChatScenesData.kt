/*
 * Wraps one ChatHistoryScene under scenes, defaulting to a newly constructed instance.
 */
package dramero.world.android.network.datakt

data class ChatScenesData(var scenes: ChatHistoryScene = ChatHistoryScene())
