/*
 * Maps status strings onto UserStatus values through parseStatus, with each string kept as a
 * constant.
 */
package dramero.world.android.network.datakt

object Status {
    const val PENDING = "pending"
    const val BANNED = "banned"
    const val HIDDEN = "hidden"
    const val DEFAULT = "default"
    const val INACTIVATED = "inactivated"
    const val INAPPROPRIATE = "inappropriate"
    const val DELETED = "deleted"
    /**
     * Matching is exact and case-sensitive, so any unlisted string such as "Banned" or "" falls
     * back to UserStatus.good, the same result as DEFAULT.
     */
    fun parseStatus(str: String):UserStatus{
        return when(str){
            PENDING -> UserStatus.pending
            BANNED -> UserStatus.ban
            INACTIVATED ->UserStatus.inactivated
            DEFAULT -> UserStatus.good
            INAPPROPRIATE ->UserStatus.inapt
            HIDDEN ->UserStatus.fake
            DELETED ->UserStatus.delete
            else -> UserStatus.good

        }
    }
}
