/*
 * Pairs an optional user with an optional list of like relations.
 */
package dramero.world.android.network.datakt

data class ProfileCard (
	var user: User? = null,
	var likeRelations: List<Relation>? = null
) {
	override fun toString(): String = "ProfileCard(user=$user, likeRelations=$likeRelations)"
}
