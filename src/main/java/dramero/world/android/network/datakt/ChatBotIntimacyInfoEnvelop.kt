/*
 * Pairs response meta with intimacy data; only data starts as a non-null instance.
 */
package dramero.world.android.network.datakt

data class ChatBotIntimacyInfoEnvelop(
  var meta: Meta? = null,
  var data: ChatBotIntimacyInfoData? = ChatBotIntimacyInfoData()
) {
  override fun toString() = "ChatBotIntimacyInfoEnvelop(meta=$meta, data=$data)"
}
