/*
 * Typed lookup in which each Key<T> fixes the type get returns. EmptyValueStore.EMPTY is one
 * shared store that returns null for every key.
 */
package app.core

import java.util.LinkedHashMap

abstract class ValueStore {
    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    val values = LinkedHashMap<Key<*>, Any?>()

    class EmptyValueStore private constructor() : ValueStore() {
        override fun <T> get(key: Key<T>): T? {
            return null
        }

        companion object {
            val EMPTY = EmptyValueStore()
        }
    }
}
