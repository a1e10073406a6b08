/*
 * Pairs an identifier name with its token; both are mutable and may be null.
 */
package dramero.world.android.network.datakt

data class DeviceIdentifier(var name: String? = null, var token: String? = null)
