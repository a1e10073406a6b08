/*
 * Holds an operating system's name and version; both are optional and mutable.
 */
package dramero.world.android.network.datakt

data class DeviceOs(var name: String? = null, var version: String? = null)
