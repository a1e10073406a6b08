/*
 * Caches up to 100 dimension pixel sizes, resolving each uncached resource id on its first lookup.
 */
package app.core

import android.util.LruCache

class DimensionCache : LruCache<Int, Int>(100) {
    override fun create(dimResId: Int?): Int? {
        return dimResId?.let { AppContext.context.resources.getDimensionPixelSize(it) }
    }
}
