/*
 * Holds product data and can clone itself, cloning the default stock unit too.
 */
package dramero.world.android.network.datakt

/**
 * 商品资料
 */
class Merchandise(
    val id: String,
    val type: String,
    val category: String,
    val quantity: Int,
    val productType: String,
    val defaultStockKeepUnit: StockKeepUnit,
    var skuDetailsJson: String?,
    var createdTime: Long?
) {
    /**
     * Reassigning skuDetailsJson or createdTime on the clone leaves the original untouched, since
     * each instance has its own vars.
     */
    public fun clone(): Merchandise{
        return Merchandise(
            id,
            type,
            category,
            quantity,
            productType,
            defaultStockKeepUnit.clone(),
            skuDetailsJson,
            createdTime
        )
    }
}
