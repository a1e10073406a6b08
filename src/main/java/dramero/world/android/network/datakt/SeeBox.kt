/*
 * Mutable holder that pairs a user with a quiz answer and two flags, with a toString listing all
 * four fields.
 */
package dramero.world.android.network.datakt

data class SeeBox(
    var isExtended: Boolean = false,
    var isUnLock: Boolean = false,
    var user: User? = null,
    var responseAnswer: UserQuizQuestion? = null
) {
    override fun toString(): String {
        return "SeeBox(isExtended=$isExtended, isUnLock=$isUnLock, user=$user, responseAnswer=$responseAnswer)"
    }
}
