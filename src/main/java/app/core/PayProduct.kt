/*
 * Pairs a recharge product with its selected flag for a selection list.
 */
package app.core

import com.talvetra.mdp.paycenter.data.api.bean.RechargeProduct

data class PayProduct(
    var product: RechargeProduct? = null,
    var isSelected: Boolean = false
)
