/*
 * Factory whose type, fixed at construction, chooses which of five objects getValue builds from
 * three injected suppliers. Types 0 to 3 each have a branch, and any other value uses the default
 * branch. Branches use the suppliers differently: some ask a supplier for its value, others cast
 * it to a narrower supplier type, so each type needs suppliers of the matching kinds.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzg;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory3 implements ValueFactory {
    @Override
    public final Object getValue() {
        switch (this.type) {
            case 0:
                return new AdSessionTracker((AdClock) this.providerA.getValue(), (zzg) this.providerB.getValue(), (SessionConfig) this.providerC.getValue());
            case 1:
                SignalSource signalSource = (SignalSource) this.providerA.getValue();
                BackgroundExecutor backgroundExecutor = ThreadPools.BACKGROUND;
                // requireValue is applied to the shared background executor before it is used.
                MediaTypeChecker.requireValue(backgroundExecutor);
                AlternateSignalSource alternateSource = (AlternateSignalSource) this.providerC.getValue();
                BooleanFlag alternateFlag = FlagRegistry.ALTERNATE_SOURCE;
                // A flag read through zzba.zzc().a decides whether the listener wraps the
                // alternate source or the primary one; providerA and providerC are both resolved
                // before the check, whichever one wins.
                return ((Boolean) zzba.zzc().a(alternateFlag)).booleanValue() ? new ExecutorListener(alternateSource, backgroundExecutor) : new ExecutorListener(signalSource, backgroundExecutor);
            case 2:
                BackgroundExecutor contextExecutor = ThreadPools.BACKGROUND;
                MediaTypeChecker.requireValue(contextExecutor);
                // Here providerB and providerC are cast rather than asked for a value, so they
                // must be a ContextHolder and a RequestConfigProvider.
                Context context = ((ContextHolder) this.providerB).getContext();
                AdRequestConfig requestConfig = ((RequestConfigProvider) this.providerC).provide();
                return new RequestSignalSource(contextExecutor, context, requestConfig);
            case 3:
                BackgroundExecutor warmupExecutor = ThreadPools.BACKGROUND;
                MediaTypeChecker.requireValue(warmupExecutor);
                WarmupProvider warmupProvider = (WarmupProvider) this.providerC;
                // prepare is called on the warmup provider as a step before the executor-backed
                // source is built.
                warmupProvider.prepare();
                return new ExecutorSignalSource(warmupExecutor);
            default:
                // Both pipelines are wrapped lazily, so only the one the flag picks is created.
                // With the flag on, the primary is wrapped in a TimedSignalPipeline on the
                // scheduled executor; otherwise the fallback is returned as is.
                LazyValue lazyPrimary = LazyFactory.lazy(this.providerA);
                LazyValue lazyFallback = LazyFactory.lazy(this.providerB);
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.providerC.getValue();
                BooleanFlag scheduledFlag = FlagRegistry.SCHEDULED_WRAPPER;
                boolean booleanValue = ((Boolean) zzba.zzc().a(scheduledFlag)).booleanValue();
                SignalPipeline pipeline;
                if (booleanValue) {
                    pipeline = new TimedSignalPipeline((SignalPipeline) lazyPrimary.getValue(), scheduledExecutorService);
                } else {
                    pipeline = (SignalPipeline) lazyFallback.getValue();
                }
                // The chosen pipeline is passed through requireValue before it is returned.
                MediaTypeChecker.requireValue(pipeline);
                return pipeline;
        }
    }

    public ServiceFactory3(ValueSupplier providerA, ValueSupplier providerB, ValueSupplier providerC, int type) {
        this.type = type;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
    }

    public final int type;
    public final ValueSupplier providerA;
    public final ValueSupplier providerB;
    public final ValueSupplier providerC;
}
