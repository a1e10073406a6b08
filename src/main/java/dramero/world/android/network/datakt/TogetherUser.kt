/*
 * Mutable holder for one user's fields; every field defaults to null.
 */
package dramero.world.android.network.datakt

data class TogetherUser(
    var userId: String? = null,
    var avatar: String? = null,
    var colorKey: String? = null,
    var colorValue: String? = null,
    var captain: Boolean? = null,
    var name: String? = null,
)
