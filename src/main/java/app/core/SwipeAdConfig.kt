package app.core

/** The swipe ads left today, as the feed last heard from the server. */
object SwipeAdConfig {
    @JvmStatic
    var quota: Int = 0
}
