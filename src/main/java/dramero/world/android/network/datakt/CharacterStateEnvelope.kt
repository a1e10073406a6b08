/*
 * Wraps a CharacterState together with optional meta and pagination, plus a timestamp that
 * defaults to zero.
 */
package dramero.world.android.network.datakt

data class CharacterStateEnvelope (
        var meta: Meta? = null,
        var data: CharacterState? = null,
        var pagination: Pagination? = null,
        var timestamp: Long? = 0
)
