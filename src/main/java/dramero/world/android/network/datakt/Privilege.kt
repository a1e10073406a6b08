/*
 * Pairs an optional privilege id with optional content, both defaulting to null.
 */
package dramero.world.android.network.datakt

data class Privilege(var id: String? = null, var content: PrivilegeContent? = null) {
    companion object {
        const val SUM_PRIVILEGE_ID_PREMIUM = "seeWhoLikedMe"
    }
}
