package dramero.world.android.network.datakt

/**
 * Holds a count and a list of id strings with a Links value, all defaulted.
 */
data class IdListAndLinks(var count: Int = 0, var ids: List<String> = emptyList(), var links: Links = Links())
