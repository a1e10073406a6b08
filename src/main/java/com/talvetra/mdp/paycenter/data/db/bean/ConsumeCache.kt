/*
 * Stores one consumption record as an ObjectBox entity: order and user ids, raw JSON, currency
 * code and amount, signature, item quantity and an extension string. All strings default to empty
 * and quantity defaults to 1.
 */
package com.talvetra.mdp.paycenter.data.db.bean

import io.objectbox.annotation.Entity

@Entity
class ConsumeCache {

    var id: Long = 0

    //订单号
    var orderId: String = ""

    var userId: String = ""

    //原始的日志
    var originalJson: String = ""

    //货币类型("USD","VND")
    var currencyCode: String = ""

    //货币金额
    var currencyAmount: String = ""

    //内购所须的签名
    var signature: String = ""

    //商品的数量
    var amount: Int = 1

    //拓展字段
    var ext: String = ""


    /**
     * Joins each field as key=value in declaration order, separated by '#' with no trailing
     * separator, for example orderId=A#userId=B#...#amount=1#ext=E.
     */
    override fun toString(): String {
        var sb = StringBuilder("orderId=")
        sb.append(orderId).append("#")
        sb.append("userId=").append(userId).append("#")
        sb.append("originalJson=").append(originalJson).append("#")
        sb.append("currencyCode=").append(currencyCode).append("#")
        sb.append("currencyAmount=").append(currencyAmount).append("#")
        sb.append("signature=").append(signature).append("#")
        sb.append("amount=").append(amount).append("#")
        sb.append("ext=").append(ext)
        return sb.toString()
    }
}
