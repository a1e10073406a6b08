package app.core

/**
 * Options of the auto tracker. eventTypeMask selects event kinds by bit: 1 app start, 4 page
 * views, 8 clicks, 16 app end.
 */
class TrackerConfig(@JvmField val serverUrl: String) {
    @JvmField
    var eventTypeMask = 0
    @JvmField
    var trackPages = false
    @JvmField
    var trackClicks = false
    @JvmField
    var trackLaunch = false
}
