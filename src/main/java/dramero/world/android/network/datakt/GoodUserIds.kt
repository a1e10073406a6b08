/*
 * Holds a nullable list of user id strings, null by default.
 */
package dramero.world.android.network.datakt

data class GoodUserIds(
    var userIds: List<String>? = null
)
