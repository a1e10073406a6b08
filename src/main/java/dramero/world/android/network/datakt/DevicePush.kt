/*
 * Holds a push service name and its token; both are nullable and mutable.
 */
package dramero.world.android.network.datakt

data class DevicePush(var service: String? = null, var token: String? = null)
