package dramero.world.android.network.data

/**
 * A Google Play purchase as an affiliate product reports it.
 */
data class GPAffiliateTransaction(
    var orderId: String? = null,
    var productId: String? = null,
    var purchaseToken: String? = null,
)
