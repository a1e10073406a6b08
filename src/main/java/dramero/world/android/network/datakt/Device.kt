/*
 * Mutable holder for a device's details: push registration, identifiers, app build, language,
 * locale and OS. Every field defaults to null, so any subset can be filled.
 */
package dramero.world.android.network.datakt

data class Device(
    var id: String? = null,
    var push: DevicePush? = null,
    var identifier: String? = null,
    var identifiers: List<DeviceIdentifier>? = null,
    var appVersion: String? = null,
    var appBuild: String? = null,
    var name: String? = null,
    var language: String? = null,
    var locale: String? = null,
    var osName: String? = null,
    var osVersion: String? = null,
    var appsflyerId: String? = null
) {
    /**
     * The companion lets callers read these as Device.IMEI and Device.UUID without an instance.
     */
    companion object {
        const val IMEI = "IMEI"
        const val UUID = "uuid"
    }

}
