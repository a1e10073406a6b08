/*
 * Holds an optional expiry time that defaults to zero rather than null.
 */
package dramero.world.android.network.datakt

data class PrivilegeContent (
	var expiredTime: Long? = 0L
) {
	override fun toString(): String = "PrivilegeContent(expiredTime=$expiredTime)"
}
