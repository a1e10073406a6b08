/*
 * Base for self-typed request objects. At construction each instance captures the session id and
 * the session logger's name, url and id. It also gets a random UUID and a creation time in epoch
 * milliseconds, and carries params in insertion order.
 */
package app.core

import java.util.LinkedHashMap
import java.util.UUID

abstract class BaseRequest<T : BaseRequest<T>>(val name: String) {
    var tag: String? = null
    var label: String? = null
    var title: String? = SessionState.getSessionId()
    var subtitle: String = ""
    var count: Int = 0
    var formatted: String? = run {
        val amount: Double? = null
        if (amount == 0.0) null else String.format("%.2f", amount)
    }
    var sourceName: String?
    var sourceUrl: String?
    var sourceId: Int?

    init {
        val logger = SessionState.getSessionLogger()
        sourceName = logger.name
        sourceUrl = logger.url
        sourceId = logger.id
    }

    val uuid: String = UUID.randomUUID().toString()
    val createdAt: Long = System.currentTimeMillis()

    var params: LinkedHashMap<String, Any> = LinkedHashMap()

    class LazyString(key: String) {
        // LazyStringInitializer computes the value on its first read, and the result is cached;
        // the default lazy mode is synchronized.
        private val lazyValue: Lazy<String> = lazy(LazyStringInitializer(this, key))
        val value: String by lazyValue
    }
}
