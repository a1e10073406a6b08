/*
 * Holds four place name parts, each empty by default, and offers a copy made field by field.
 */
package dramero.world.android.network.datakt

data class Region(
    var city: String = "",
    var country: String = "",
    var district: String = "",
    var province: String = ""
) {

    /**
     * Gives the same fields as copy(). Reassigning fields on the result leaves this instance
     * unchanged.
     */
    fun clone(): Region {
        val dst = Region()
        dst.district = this.district
        dst.city = this.city
        dst.country = this.country
        dst.province = this.province
        return dst
    }
}
