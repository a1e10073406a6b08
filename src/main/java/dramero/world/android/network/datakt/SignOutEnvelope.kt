package dramero.world.android.network.datakt

/**
 * Sign-out response envelope holding [meta] and [data].
 */
data class SignOutEnvelope(
    var meta: Meta? = null,
    var data: Any? = null
)
