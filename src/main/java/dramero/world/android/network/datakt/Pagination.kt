/*
 * Holds paging state; normalized() returns a copy with normalized links and all other fields
 * unchanged.
 */
package dramero.world.android.network.datakt

data class Pagination(var localId: String = "", var limit: Int = 0, var total: Int = 0, var links: Links = Links(null, null), var offset: Int = 0) {

    fun normalized(): Pagination {
        return copy(links = links.normalized())
    }
}
