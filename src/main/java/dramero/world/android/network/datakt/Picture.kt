/*
 * Picture record; clone_2 returns a shallow copy that shares states, settings and media.
 */
package dramero.world.android.network.datakt

data class Picture(var id: String = "", var settings: Burn? = null, var states: List<BurnState>? = null, var media: Media? = null) {
    fun clone_2(): Picture {
        return copy()
    }
}
