/*
 * Wraps a nullable GoodUserIds in a data field, null by default.
 */
package dramero.world.android.network.datakt

data class GoodUserId(
    var data: GoodUserIds? = null
)
