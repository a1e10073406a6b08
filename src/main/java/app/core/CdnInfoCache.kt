/*
 * Process-wide cache that maps a URL to one shared `CDNInfo` object. Callers get the instance from
 * `getInstance()`, which goes through `Holder` to a Kotlin `lazy`, and that `lazy` builds the
 * single cache through `Creator`. Lookup-or-create takes the instance lock; removal relies on the
 * concurrent map alone.
 */
package app.core

import android.text.TextUtils
import com.talvetra.mdp.netlib.download.DownloadConnection.CDNInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * CDN 信息缓存单例，按 URL 缓存 CDNInfo 对象
 */
internal class CdnInfoCache {

    private val cdnInfos = ConcurrentHashMap<String, CDNInfo>()

    fun getOrCreateInfo(url: String): CDNInfo {
        synchronized(this) {
            var info = cdnInfos[url]
            // The nested lock is on the same monitor and is reentrant. An empty URL gets a new
            // object on every call, and that object is never cached.
            if (info == null) {
                info = CDNInfo()
                synchronized(this) {
                    if (!TextUtils.isEmpty(url)) {
                        cdnInfos[url] = info
                    }
                }
            }
            return info
        }
    }

    fun removeInfo(url: String): CDNInfo? {
        // Returns null if nothing was cached for the URL; a later `getOrCreateInfo` then builds a
        // fresh object.
        return cdnInfos.remove(url)
    }

    class Holder {
        fun get(): CdnInfoCache {
            return LAZY_INSTANCE.value
        }
    }

    object Creator : () -> CdnInfoCache {
        override fun invoke(): CdnInfoCache {
            return CdnInfoCache()
        }
    }

    companion object {
        val HOLDER = Holder()
        private val LAZY_INSTANCE: Lazy<CdnInfoCache> = lazy { Creator.invoke() }

        @JvmStatic
        fun getInstance(): CdnInfoCache {
            return HOLDER.get()
        }
    }
}
