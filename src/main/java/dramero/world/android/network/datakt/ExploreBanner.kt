/*
 * Banner with an id, an image and a target URL, each defaulting to an empty string. Two banners
 * are equal when all three fields match.
 */
package dramero.world.android.network.datakt

class ExploreBanner(var id: String? = "", var image: String? = "", var gotoUrl: String? = "") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExploreBanner

        if (id != other.id) return false
        if (image != other.image) return false
        if (gotoUrl != other.gotoUrl) return false

        return true
    }

    /**
     * Computes 31*(31*h(id)+h(image))+h(gotoUrl), counting null as 0, so banners that are equal
     * under equals get the same hash.
     */
    override fun hashCode(): Int {
        var i = id?.hashCode() ?: 0
        i = 31 * i + (image?.hashCode() ?: 0)
        i = 31 * i + (gotoUrl?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        return "ExploreBanner(id=$id, image=$image, gotoUrl=$gotoUrl)"
    }
}
