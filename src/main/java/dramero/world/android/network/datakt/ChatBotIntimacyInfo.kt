/*
 * Holds a chat bot's intimacy score against its maximum, its level and a relationship string;
 * every field is nullable but starts non-null.
 */
package dramero.world.android.network.datakt

data class ChatBotIntimacyInfo(
  var score: Int? = 0,
  var scoreMax: Int? = 0,
  var level: Int? = 0,
  var relationship: String? = "" // 关系: normal 正常状态；blocked 屏蔽状态
) {
  override fun toString() = "ChatBotIntimacyInfo(score=$score, scoreMax=$scoreMax, level=$level, relationship=$relationship)"
}
