/*
 * Describes a product unit by id, type, affiliate products and prices.
 */
package dramero.world.android.network.datakt

data class StockKeepUnit constructor(
    val id: String,
    val type: String,
    val affiliateProducts: AffiliateProducts,
    val prices: Prices
) {
    /**
     * The copy gets affiliateProducts.deepCopy() but shares the same prices reference.
     */
    fun clone(): StockKeepUnit {
        return StockKeepUnit(id, type, affiliateProducts.deepCopy(), prices)
    }
}
