/*
 * Maps each intimacy level change direction to its lowercase string value.
 */
package dramero.world.android.network.datakt

enum class ChatBotIntimacyLevelChangeDirection(var value: String) {
  UPGRADE("upgrade"),
  DEGRADE("degrade"),
}
