/*
 * Web load task wrapping a WebLoadConfig, whose load step logs a message and posts an open_mk_url
 * event on EventHub with no payload. Type, retry count, URL and cache key are read from the
 * config. Completion, release, tag, interceptor lookup and intercept handling are delegated to
 * WebLoadTask.Util helpers.
 */
package app.core;

import android.util.Pair;

import com.galravan.mdlog.MDLog;

import java.util.Objects;

public final class MKTaskWrapper implements WebLoadTask {

    public final WebLoadConfig config;

    public MKTaskWrapper(WebLoadConfig config) {
        this.config = config;
    }

    @Override
    public final WebLoadConfig getConfig() {
        return config;
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final boolean isDone() {
        // Returns false no matter what has run, so this task never reports itself done.
        return false;
    }

    @Override
    public final void onComplete() {
        WebLoadTask.Util.completeTask(this);
    }

    @Override
    public final void load() {
        MDLog.i("MKTaskExecutor", "\u5f00\u59cb\u6267\u884c\u4efb\u52a1MKTaskByWebConfigOpenUrl");
        EventHub.getInstance().post("open_mk_url", null);
    }

    @Override
    public final Pair<Boolean, String> getInterceptResult() {
        return WebLoadTask.Util.emptyResult();
    }

    @Override
    public final InterceptorHolder getInterceptor() {
        return WebLoadTask.Util.getInterceptorOrNull(this);
    }

    @Override
    public final void handleInterceptResult(InterceptorHolder interceptorHolder, Pair<Boolean, String> pair) {
        WebLoadTask.Util.applyInterceptResult(this, interceptorHolder, pair);
    }

    @Override
    public final void onFinish() {
        // Detaches the callback from the config, which is the same object passed to the
        // constructor.
        this.getConfig().setCallback(null);
    }

    @Override
    public final void release() {
        WebLoadTask.Util.executeTask(this);
    }

    @Override
    public final void reset() {
        // Only checks that config is non-null, throwing NullPointerException otherwise; no state
        // is cleared.
        Objects.requireNonNull(this.config);
    }

    @Override
    public final int getType() {
        return this.getConfig().type;
    }

    @Override
    public final int getRetryCount() {
        return this.getConfig().retryCount;
    }

    @Override
    public final String getUrl() {
        return this.getConfig().url;
    }

    @Override
    public final String getTag() {
        return WebLoadTask.Util.getTag(this);
    }

    @Override
    public final String getCacheKey() {
        return this.getConfig().cacheKey;
    }
}
