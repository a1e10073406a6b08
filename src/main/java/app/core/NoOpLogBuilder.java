/*
 * TraceBuilder that records nothing. Every setter ignores its argument and returns this, so call
 * chains still work. zzj reports false, zzk reports true, and zzl yields null, which callers must
 * handle.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zze;

public final class NoOpLogBuilder implements TraceBuilder {

    @Override
    public final TraceBuilder setTag(String tag) {
        return this;
    }

    @Override
    public final TraceBuilder setError(zze zze) {
        return this;
    }

    @Override
    public final TraceBuilder setEventCode(int event) {
        return this;
    }

    @Override
    public final TraceBuilder setAdConfig(AdConfiguration config) {
        return this;
    }

    @Override
    public final TraceBuilder setThrowable(Throwable e) {
        return this;
    }

    @Override
    public final TraceBuilder setExtras(String extras) {
        return this;
    }

    @Override
    public final TraceBuilder setSource(String source) {
        return this;
    }

    @Override
    public final TraceBuilder zzf(boolean rewarded) {
        return this;
    }

    @Override
    public final TraceBuilder zzh() {
        return this;
    }

    @Override
    public final TraceBuilder zzi() {
        return this;
    }

    /**
     * Synchronized even though no state is held; the result is the same constant every time.
     */
    @Override
    public final synchronized boolean zzj() {
        return false;
    }

    @Override
    public final synchronized boolean zzk() {
        return true;
    }

    /**
     * Returns null whatever was set before, so no record is ever produced.
     */
    @Override
    public final synchronized TraceRecord zzl() {
        return null;
    }
}
