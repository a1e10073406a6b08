/*
 * Routes outgoing requests and cache callbacks according to flags read from PermissionStore when
 * the object is first used. With dispatch enabled, requests and cache loads are queued as tasks on
 * TaskExecutor. Otherwise a request goes straight to ServiceHub and a cache entry completes at
 * once. The flags are plain vars that can be changed after init.
 */
package app.core

object RequestDispatcher {

    val requestMap = HashMap<String, TimestampHolder>()
    var requestDispatchEnabled = false
    var mkSecondPkgFrequency = 0
    var mkSecondPkgUpdateEnabled = false

    init {
        val set = ModuleRegistry.names
        // Each flag defaults to off, and the frequency defaults to 0, when nothing is stored.
        requestDispatchEnabled = PermissionStore.getBoolean("key_request_dispatch_enable", false)
        mkSecondPkgFrequency = PermissionStore.getInt("key_mk_second_pkg_frequency", 0)
        mkSecondPkgUpdateEnabled = PermissionStore.getBoolean("key_mk_second_pkg_update_enable", false)

    }

    fun sendSimple(s: String?, s2: String?) {
        dispatch(s, s2, false, null)
    }

    @JvmOverloads
    fun dispatch(
        url: String?,
        body: String?,
        forceRefresh: Boolean? = null,
        interceptor: InterceptorHolder? = null,
    ) {
        if (requestDispatchEnabled) {
            TaskExecutor.instance.enqueue(
                MKUpdateTask(
                    WebLoadConfig().apply {
                        this.url = url
                        this.body = body
                        // A null forceRefresh is treated as false for the queued task.
                        this.forceRefresh = forceRefresh ?: false
                        this.interceptor = interceptor
                        type = 2
                        timeout = 500
                    }
                )
            )
        } else {
            // When body is null, the package is sent with no PackageTask attached.
            ServiceHub.getInstance().sendPackage(body, url,
                body?.let { PackageTask(Any(), url, body) })
        }
    }

    fun dispatchCallback(g: CacheEntry) {
        if (requestDispatchEnabled) {
            val f = TaskExecutor.instance
            // The load task is queued only if pruneExpired returns true. Otherwise, or when
            // dispatch is off, the entry is completed directly.
            if (f.pruneExpired()) {
                f.enqueue(
                    CacheLoadTask(
                        CacheLoadConfig().apply {
                            entry = g
                            priority = 0
                            timeout = 100
                        }
                    )
                )
                return
            }
        }
        g.complete()
    }

    fun removeCache(s: String?, z: Boolean) {
        if (requestDispatchEnabled) {
            val f = TaskExecutor.instance
            // The executor is locked only while the timestamp for s is removed, and only if the
            // executor has entries. dispatch(z) then runs outside the lock, even when s is null.
            synchronized(f) {
                if (s != null) {
                    if (f.hasEntries()) {
                        TaskExecutor.timestamps.remove(s)
                    }
                }
            }
            f.dispatch(z)
        }
    }
}
