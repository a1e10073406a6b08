/*
 * Immutable record of one order: its ids, status, type, purchase token and consumed flag.
 */
package dramero.world.android.network.datakt

data class HwOrder(val orderId: String, val itemId: String, val orderStatus: OrderStatus,
        val huaweiOrderId: String, val type: String, val purchaseToken: String, val consumed: Boolean)
