/*
 * Holds two required, non-null product id strings, one per store. deepCopy builds a new instance
 * from the same two strings, so it compares equal to the source.
 */
package dramero.world.android.network.datakt

data class AffiliateProducts(
    /**
     * 谷歌商品id
     */
    val googleplay: String,
    /**
     * 华为商品id
     */
    val huawei: String
) {
    /**
     * 深拷贝
     */
    fun deepCopy(): AffiliateProducts = AffiliateProducts(
        googleplay = googleplay, huawei = huawei
    )
}
