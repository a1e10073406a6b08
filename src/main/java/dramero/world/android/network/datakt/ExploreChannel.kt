/*
 * Describes one channel: strings default empty, updatedTime to -1, showMore to true.
 */
package dramero.world.android.network.datakt

data class ExploreChannel(
    var title: String? = "",
    var icon: String? = "",
    var id: String? = "",
    var updatedTime: Long? = -1L,
    var type: String? = "",
    var showMore: Boolean? = true
)
