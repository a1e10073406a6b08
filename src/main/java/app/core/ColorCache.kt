/*
 * Caches up to 100 colour values keyed by resource id, and resolves misses from the app resources.
 */
package app.core

import android.util.LruCache

class ColorCache() : LruCache<Int, Int>(100) {
    override fun create(key: Int?): Int? {
        return if (key != null) {
            AppContext.context.resources.getColor(key)
        } else {
            null
        }
    }
}
