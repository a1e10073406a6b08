package app.core

/** A page of the Flutter UI that FlutterMainActivity opens: the route pushed when it starts. */
enum class FlutterChannel(@JvmField val value: String) {
    REPORT_CHARACTER("/report_character"),
    REPORT_USER("/report_user"),
}
