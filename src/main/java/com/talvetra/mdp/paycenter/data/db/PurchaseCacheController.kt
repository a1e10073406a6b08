/*
 * Follows the same scheme as ConsumeCacheController, for PurchaseCache rows looked up by orderId
 * and listed per userId. Until setBox supplies a store, each call does nothing or returns null or
 * an empty list. Errors are swallowed, not reported.
 */
package com.talvetra.mdp.paycenter.data.db

import com.talvetra.mdp.paycenter.data.db.bean.PurchaseCache
import com.talvetra.mdp.paycenter.data.db.bean.PurchaseCache_

import io.objectbox.Box as EntityBox
import io.objectbox.BoxStore

class PurchaseCacheController {

    companion object {
        val instance: PurchaseCacheController by lazy { PurchaseCacheController() }
    }

    private var box: EntityBox<PurchaseCache>? = null

    fun delete(orderId: String) {
        try {
            box?.query()?.apply {
                equal(PurchaseCache_.orderId, orderId)
            }?.build()?.remove()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Returns only the first match, so extra rows with the same orderId stay hidden.
     */
    fun query(orderId: String): PurchaseCache? =
        try {
            box?.query()?.apply {
                equal(PurchaseCache_.orderId, orderId)
            }?.build()?.findFirst()
        } catch (ignore: Exception) {
            null
        }

    fun queryAll(userId: String): List<PurchaseCache> =
        try {
            box?.query()
                ?.apply {
                    equal(PurchaseCache_.userId, userId)
                }
                ?.build()
                ?.find()
        } catch (ignore: Exception) {
            null
        } ?: emptyList()


    /**
     * Writes through one committed writer transaction; an exception aborts the save without any
     * signal to the caller.
     */
    fun save(entity: PurchaseCache) {
        try {
            box?.run {
                val cursor = getWriter()
                try {
                    cursor.put(entity)
                    commitWriter(cursor)
                } finally {
                    releaseWriter(cursor)
                }
            }
        } catch (ignore: java.lang.Exception) {
        }
    }

    /**
     * Binds the controller to the given store; other calls have no effect before this.
     */
    fun setBox(store: BoxStore) {
        box = store.boxFor(PurchaseCache::class.java)
    }
}
