/*
 * Maps the relationship states normal and blocked to their string values.
 */
package dramero.world.android.network.datakt

enum class ChatBotIntimacyRelationShip(var value: String) {
  NORMAL("normal"),
  BLOCKED("blocked"),
}
