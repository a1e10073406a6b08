package app.core

/** The device model that DeviceInfo read once, kept for the process. */
object DeviceCache {
    @JvmField
    var cachedModel: String = ""
}
