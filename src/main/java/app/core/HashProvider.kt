package app.core

/**
 * Gives the key under which a cached item is stored.
 */
interface HashProvider {
    fun computeHash(): String
}
