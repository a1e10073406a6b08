/*
 * Turns a Google Play purchase reported by an affiliate product into the app's own purchase type,
 * copying each field.
 */
package dramero.world.android.network.data

/**
 * A Google Play purchase of the app.
 */
data class GPTransaction(
    var orderId: String? = null,
    var productId: String? = null,
    var purchaseToken: String? = null,
) {
    companion object {
        /**
         * JvmStatic lets Java call this on the class.
         */
        @JvmStatic
        fun fromAffiliate(affiliate: GPAffiliateTransaction): GPTransaction =
            GPTransaction(affiliate.orderId, affiliate.productId, affiliate.purchaseToken)
    }
}
