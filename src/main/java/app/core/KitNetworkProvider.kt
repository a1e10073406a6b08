package app.core

/**
 * Network settings of the media kit, from the kit delegate's settings.
 */
class KitNetworkProvider(private val delegate: LogKitDelegate) {
    fun deviceId(): String = delegate.settings().deviceId
}
