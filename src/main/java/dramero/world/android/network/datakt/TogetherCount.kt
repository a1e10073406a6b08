/*
 * Holds nullable invite, join and team member counts plus a hint.
 */
package dramero.world.android.network.datakt

data class TogetherCount(
    var invites: Int? = null,
    var joins: Int? = null,
    var hint: String? = null,
    var teamMembers: Int? = null
) {

    /**
     * teamMembers is left out of this text.
     */
    override fun toString(): String {
        return "TogetherCount(invites=$invites, joins=$joins, hint=$hint)"
    }
}
