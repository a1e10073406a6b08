/*
 * Stores one purchase record as an ObjectBox entity: product, order and user ids, raw JSON,
 * signature, token and an extension string, all defaulting to empty.
 */
package com.talvetra.mdp.paycenter.data.db.bean

import io.objectbox.annotation.Entity

@Entity
class PurchaseCache {

    var id: Long = 0

    //商品Id
    var productId: String = ""

    //原始的日志
    var originalJson: String = ""

    //内购所须的签名
    var signature: String = ""

    //订单号
    var orderId: String = ""

    var userId: String = ""

    //内购所须的token
    var token: String = ""

    //拓展字段
    var ext: String = ""

}
