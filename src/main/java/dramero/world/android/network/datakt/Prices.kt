/*
 * Plain price record holding numeric amounts, currency code and symbol, and preformatted strings;
 * unlike its neighbours it is not Parcelable.
 */
package dramero.world.android.network.datakt

data class Prices(
    var price: Double,
    var unitPrice: Double,
    val originalPrice: Double,
    var originalUnitPrice: Double,
    var currencySymbol: String,
    var currencyCode: String,
    val noneRenewalPrice: Double,
    val noneRenewalUnitPrice: Double,
    var priceStr: String,
    var unitPriceStr: String,
    var discountStr: String,
    val discountPercent: Int
)
