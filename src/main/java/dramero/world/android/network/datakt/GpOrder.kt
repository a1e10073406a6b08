/*
 * Immutable order record; every string field is non-null, plus a consumed flag.
 */
package dramero.world.android.network.datakt

data class GpOrder(
    val orderId: String,
    val itemId: String,
    val orderStatus: String,
    val googlePlayOrderId: String,
    val type: String,
    val purchaseToken: String,
    val consumed: Boolean
)
