/*
 * Wraps a single optional Long, canInviteAfter, that defaults to null.
 */
package dramero.world.android.network.datakt

data class TogetherTeamRequestResult(var canInviteAfter: Long? = null)
