/*
 * Web load task that asks WebPackageStore to check its cached package for an update. load can
 * rewrite the URL through EventHub, then logs the URL and starts the check. The URL is held in a
 * Ref so the update callback shares the resolved value. onComplete and a blank or "0" cache key
 * both pass the task to WebLoadTask.Util.releaseTask, and onFinish unbinds the config's callback.
 */
package app.core

import android.util.Pair
import com.galravan.mdlog.MDLog
import kotlin.jvm.internal.Ref

class MKUpdateTask(private val taskConfig: WebLoadConfig): WebLoadTask {
    override fun onFinish() {
        taskConfig.bindCallback(null)
    }
    override fun getConfig(): WebLoadConfig = taskConfig

    override fun getTag(): String {
        return WebLoadTask.Util.defaultTag(this)
    }

    override fun load() {
        val url = Ref.ObjectRef<String?>()
        url.element = taskConfig.url
        // When resolution is on, a null resolved URL keeps the configured one.
        if (taskConfig.resolveUrl) {
            val entry = WebPackageStore.getInstance().getVersion(getCacheKey())
            url.element =
                EventHub.getInstance()
                    .resolve(url.element, getCacheKey(), entry, "open_lua_url").url ?: url.element
        }
        MDLog.i(
            "MKTaskExecutor",
            StringUtils2.newBuilderWith("开始执行任务MKTaskByCheckUpdate=").append(
                url.element as String?
            )
                .toString()
        )
        WebPackageStore.getInstance().checkUpdate(
            getCacheKey(),
            url.element as String?,
            if (!getCacheKey().isNullOrBlank() && "0" != getCacheKey()) UpdateCallback(
                this,
                url,
                Any()
            ) else {
                WebLoadTask.Util.releaseTask(this)
                null
            })
    }

    override fun getRetryCount(): Int {
        return taskConfig.retryCount
    }

    override fun onPrepare() {
    }

    override fun getInterceptResult(): Pair<Boolean, String> = WebLoadTask.Util.emptyResult()

    override fun handleInterceptResult(interceptor: InterceptorHolder, result: Pair<Boolean, String>) {
        WebLoadTask.Util.applyInterceptResult(this, interceptor, result)
    }

    override fun getInterceptor(): InterceptorHolder? = WebLoadTask.Util.getInterceptorOrNull(this)

    override fun getType(): Int {
        return taskConfig.type
    }

    override fun onComplete() {
        WebLoadTask.Util.releaseTask(this)
    }

    override fun getCacheKey(): String? {
        return taskConfig.cacheKey
    }

    override fun getUrl(): String {
        return taskConfig.url
    }

    override fun reset() {
    }

    override fun release() {
        WebLoadTask.Util.executeTask(this)
    }

    /**
     * Always reports done.
     */
    override fun isDone(): Boolean {
        return true
    }
}
