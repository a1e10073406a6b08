/*
 * Stores ConsumeCache rows in ObjectBox through one lazily built shared instance. Call setBox
 * first: before that, writes are skipped, lookups give null and queryAll gives an empty list.
 * Every method swallows exceptions.
 */
package com.talvetra.mdp.paycenter.data.db

import com.talvetra.mdp.paycenter.data.db.bean.ConsumeCache
import com.talvetra.mdp.paycenter.data.db.bean.ConsumeCache_

import io.objectbox.Box as EntityBox
import io.objectbox.BoxStore

class ConsumeCacheController {

    companion object {
        val instance: ConsumeCacheController by lazy { ConsumeCacheController() }
    }

    /**
     * Null until setBox runs, and replaced if setBox is called again with another store.
     */
    private var box: EntityBox<ConsumeCache>? = null

    /**
     * Removes every row whose orderId matches, not just the first one.
     */
    fun delete(orderId: String) {
        try {
            box?.query()?.apply {
                equal(ConsumeCache_.orderId, orderId)
            }?.build()?.remove()
        } catch (ignore: Exception) {
        }
    }

    fun query(orderId: String): ConsumeCache? =
        try {
            box?.query()?.apply {
                equal(ConsumeCache_.orderId, orderId)
            }?.build()?.findFirst()
        } catch (ignore: Exception) {
            null
        }

    /**
     * A null box and a failed query both fall through to emptyList.
     */
    fun queryAll(userId: String): List<ConsumeCache> =
        try {
            box?.query()
                ?.apply {
                    equal(ConsumeCache_.userId, userId)
                }
                ?.build()
                ?.find()
        } catch (ignore: Exception) {
            null
        } ?: emptyList()

    fun save(entity: ConsumeCache) {
        try {
            box?.run {
                val cursor = getWriter()
                try {
                    cursor.put(entity)
                    commitWriter(cursor)
                } finally {
                    // Runs in finally so the writer cursor is released even when put or commit
                    // throws.
                    releaseWriter(cursor)
                }
            }
        } catch (ignore: java.lang.Exception) {
        }
    }

    fun setBox(store: BoxStore) {
        box = store.boxFor(ConsumeCache::class.java)
    }
}
