package app.core

/** Whether a Flutter page (FlutterMainActivity) is open: set on launch, cleared when it closes. */
object FlutterPageState {
    @JvmField
    var isShowing = false
}
