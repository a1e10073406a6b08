/*
 * Wraps a nullable Meta with a RegisterInfo payload, both null by default.
 */
package dramero.world.android.network.datakt

data class ImRegisterEnvelope(var meta: Meta? = null,
        var data: RegisterInfo? = null)
