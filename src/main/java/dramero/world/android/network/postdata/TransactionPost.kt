/*
 * Wraps a non-null list of signed affiliate purchase records.
 */
package dramero.world.android.network.postdata

data class TransactionPost(
    val affiliateTransactions: List<AffiliateTransaction>
)
