package app.core

/** A call that FlutterMainActivity makes on the Flutter channel when the page opens. */
enum class FlutterMethod(@JvmField val value: String) {
    SEND_CHARACTER_ID("send_character_id"),
    SEND_USER_ID("send_user_id"),
}
