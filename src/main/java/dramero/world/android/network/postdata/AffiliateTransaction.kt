/*
 * Holds one purchase record: its data string and the signature for it.
 */
package dramero.world.android.network.postdata

data class AffiliateTransaction(
    val signature: String,
    val purchaseData: String
)
