/*
 * Envelope whose data is a non-null Any with no default, so Kotlin callers must always pass it.
 */
package dramero.world.android.network.datakt

data class CommunityFollowEnvelope(
    var meta: Meta? = null,
    var data: Any
)
