/*
 * Maps each task business kind to its string code; note that TYPE_DAILY's code differs from
 * TaskType.TYPE_DAILY.
 */
package dramero.world.android.network.datakt

enum class TaskBizType(var value: String) {
  TYPE_DAILY("DAILY_LOGIN"),
  TYPE_UPLOAD_PHOTO("UPLOAD_6_PHOTOS"),
  TYPE_ABOUT_ME("FILL_IN_ABOUT_ME"),
  TYPE_SWIPE_CARD("SEND_30_LIKES_OR_PASS"),
  TYPE_MATCH_PEOPLE("MATCH_WITH_2_PEOPLE"),
  TYPE_CHAT_WITH_PEOPLE("CHAT_WITH_2_PEOPLE"),
  TYPE_UPLOAD_PROFILE_VIDEO("UPLOAD_PROFILE_VIDEO"),
}
