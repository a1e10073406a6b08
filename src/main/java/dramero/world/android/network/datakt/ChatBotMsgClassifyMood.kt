/*
 * Lists the three message moods, each mapped to its lowercase string value.
 */
package dramero.world.android.network.datakt

enum class ChatBotMsgClassifyMood(var value: String) {
  NEGATIVE("negative"),
  POSITIVE("positive"),
  NEUTRAL("neutral")
}
