/*
 * Supplier that assembles a new AppService from twelve injected suppliers each time get is called.
 * Most dependencies come from getValue on their supplier. Four suppliers are instead cast to
 * concrete holder classes and read through those classes. Whether other dependencies are shared
 * between AppService instances depends on each supplier.
 */
package app.core;

import android.content.Context;

public final class AppServiceProvider implements ContextProvider {
    public final ValueSupplier contextProvider;
    public final ValueSupplier configProvider;
    public final ValueSupplier signalCollectorProvider;
    public final ValueSupplier eventReporterProvider;
    public final ValueSupplier sessionTrackerProvider;
    public final ValueSupplier requestQueueProvider;
    public final ValueSupplier featureFlagsProvider;
    public final ValueSupplier renderMonitorProvider;
    public final ValueSupplier taskCallbackProvider;
    public final ValueSupplier networkProvider;
    public final ValueSupplier adCallbacksProvider;
    public final ValueSupplier keysetProvider;

    @Override
    public final Object get() {
        // The context, config, network and keyset suppliers must be ContextHolder, ConfigHolder,
        // NetworkHolder and KeysetHolder instances; any other ValueSupplier makes these casts
        // throw ClassCastException.
        ContextHolder contextHolder = (ContextHolder) this.contextProvider;
        Context context = contextHolder.getContext();
        // Each call also builds a new ContextSession, which wraps the context held by the network
        // holder's module rather than the context from the context supplier.
        return new AppService(context, ((ConfigHolder) this.configProvider).getConfig(), (SignalCollector) this.signalCollectorProvider.getValue(), (EventReporter) this.eventReporterProvider.getValue(), (SessionTracker) this.sessionTrackerProvider.getValue(), (RequestQueue) this.requestQueueProvider.getValue(), (FeatureFlags) this.featureFlagsProvider.getValue(), (RenderMonitor) this.renderMonitorProvider.getValue(), (TaskCallback) this.taskCallbackProvider.getValue(), new ContextSession((Context) ((NetworkHolder) this.networkProvider).module.context), (AdCallbacks) this.adCallbacksProvider.getValue(), ((KeysetHolder) this.keysetProvider).getValue());
    }

    public AppServiceProvider(ValueSupplier contextProvider, ValueSupplier configProvider, ValueSupplier signalCollectorProvider, ValueSupplier eventReporterProvider, ValueSupplier sessionTrackerProvider, ValueSupplier requestQueueProvider, ValueSupplier featureFlagsProvider, ValueSupplier renderMonitorProvider, ValueSupplier taskCallbackProvider, ValueSupplier networkProvider, ValueSupplier adCallbacksProvider, ValueSupplier keysetProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.signalCollectorProvider = signalCollectorProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.renderMonitorProvider = renderMonitorProvider;
        this.taskCallbackProvider = taskCallbackProvider;
        this.networkProvider = networkProvider;
        this.adCallbacksProvider = adCallbacksProvider;
        this.keysetProvider = keysetProvider;
    }
}
