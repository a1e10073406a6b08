package app.core

/**
 * Statistics of the media kit, keyed by the device.
 */
class KitStatistics(private val delegate: LogKitDelegate)
