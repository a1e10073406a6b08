/*
 * Wraps an optional character list that defaults to null rather than an empty list.
 */
package dramero.world.android.network.datakt

data class CommunityCharactersData(
    var characters: List<Character>? = null
)
