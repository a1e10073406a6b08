/*
 * Groups optional string lists by kind: sports, music, food, movies, literature and places. Each
 * defaults to null rather than an empty list.
 */
package dramero.world.android.network.datakt

data class ProfileTags (
	var sports: List<String>? = null,
	var music: List<String>? = null,
	var food: List<String>? = null,
	var movies: List<String>? = null,
	var literature: List<String>? = null,
	var places: List<String>? = null
) {
	override fun toString(): String = "ProfileTags(sports=$sports, music=$music, food=$food, movies=$movies, literature=$literature, places=$places)"
}
