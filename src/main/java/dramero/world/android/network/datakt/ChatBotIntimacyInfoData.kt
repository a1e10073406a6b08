/*
 * Wraps one intimacy info, which defaults to a fresh instance instead of null.
 */
package dramero.world.android.network.datakt

data class ChatBotIntimacyInfoData(
  var info: ChatBotIntimacyInfo? = ChatBotIntimacyInfo()
) {
  override fun toString() = "ChatBotIntimacyInfoData(info=$info)"
}
