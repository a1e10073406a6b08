/*
 * Wires a fixed graph of provider objects in the constructor and exposes three of their values
 * through the overridden accessors zza, zzb and zzc. The constructor builds each provider from the
 * ParentComponent's shared dependencies, the zzae source, the request info and the settings, then
 * passes it to providers built later. Construction order therefore follows dependencies: the
 * signal pipeline and provider map, the storage chain, the output chain, a 35-entry registry and
 * finally the orchestrator and outputProvider. A few objects are shared by many providers: the
 * background executor, idHolder, timeProvider, bundleProvider and clientProvider. The accessors
 * only read providers that already exist, so they depend on construction having finished.
 */
package app.core;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Apart from the three overridden accessors, every member is a public final field assigned exactly
 * once in the constructor.
 */
public final class SignalComponent extends zzh {
    public final SignalFactoryProvider signalFactory;
    public final SetSupplier providerRegistry;
    public final MapSupplier providerMap;
    public final ValueSupplier rendererProvider;
    public final DispatchChainFactory dispatchChain;
    public final ValueSupplier contextProvider;
    public final SignalBridge signalBridge;
    public final ValueSupplier signalProvider;
    public final ValueSupplier signalGenerator;
    public final ValueSupplier timeProvider;
    public final ValueSupplier requestProvider;
    public final ValueSupplier outputProvider;
    public final OrchestratorFactory orchestrator;
    public final CompositeFactory compositeProvider;
    public final ValueSupplier defaultRenderer;
    public final SetSupplier signalList;
    /**
     * Parent component that supplies the app context, executors, clock, configuration objects and
     * flags read throughout the constructor.
     */
    public final ParentComponent context;
    public final ValueSupplier executorProvider;
    public final ConfigSupplier signalRegistry;
    public final ValueSupplier collectorProvider;
    /**
     * Built from signalSettings and handed to twelve factories (request, timer, status, event,
     * queue, batch, session, upload, state machine, version, verifier and validator), so all of
     * them receive this same object.
     */
    public final ConfigSource idHolder;
    public final StatusReporter statusReporter;
    public final ValueSupplier timerProvider;
    public final ValueSupplier scheduler;
    public final ConfigFactory configProvider;
    public final zzal proxyProvider;
    public final ValueSupplier reportingProvider;
    public final ValueSupplier serviceFactory;
    public final BridgeFactory throttler;
    public final StreamFactory streamProvider;
    public final ValueSupplier tokenProvider;
    public final ValueSupplier handlerProvider;
    public final ValueSupplier serviceProvider;
    public final ValueSupplier adRequestProvider;
    public final QueueFactory queueProvider;
    public final RoutingFactory routingProvider;
    public final EventFactory eventProvider;
    /**
     * Same object that is passed to InitializerFactory during construction.
     */
    public final InstanceProvider pendingHolder;
    public final LifecycleHandlerFactory lifecycleHandler;
    public final StateMachineFactory stateMachine;
    public final CacheFactory cacheProvider;
    public final TimeoutFactory timeoutProvider;
    public final EncodingFactory encodingProvider;
    public final PrefsFactory prefsProvider;
    public final LifecycleEventFactory resumeProvider;
    public final PollFactory pollProvider;
    public final ThrottleFactory throttleProvider;
    public final BatchFactory batchProvider;
    public final UploadFactory batchUploader;
    public final CacheCleanerFactory cacheCleaner;
    public final RefreshFactory refreshProvider;
    public final RetryFactory retryPolicy;
    public final ValueSupplier fallbackProvider;
    public final DispatchFactory dispatchProvider;
    public final ProviderMapper providerMapper;
    public final ContextSupplier networkProvider;
    public final ValueSupplier errorProvider;
    public final SetSupplier asyncListProvider;
    public final ValueSupplier signalsProvider;
    public final ValueSupplier cacheManager;
    public final DataStoreFactory dataStore;
    public final LifecycleFactory lifecycleProvider;
    public final StorageHelper storageHelper;
    public final StorageFactory storageProvider;
    public final InitializerFactory initializer;
    public final LifecycleEventFactory pauseProvider;
    public final SchedulerFactory cancelProvider;
    public final ValueSupplier idProvider;
    public final ReporterFactory reporterProvider;
    public final CombinedFactory tokenSource;
    /**
     * Same object that is passed to ObserverFactory during construction.
     */
    public final InstanceProvider stateHolder;
    public final CountFactory countProvider;
    public final BootstrapFactory bootstrap;
    public final ValidatorFactory validator;
    public final VersionFactory versionProvider;
    public final VerifierFactory verifier;
    public final ObserverFactory observerProvider;
    public final SessionFactory sessionProvider;
    public final ActiveFactory activeProvider;
    public final ValueSupplier flushProvider;
    public final RetryTaskFactory retryProvider;
    public final FetchFactory fetchProvider;
    public final ValueSupplier signalTracker;
    public final ValueSupplier bundleProvider;
    public final SetSupplier collectorSources;
    public final ValueSupplier valueProvider;
    public final SharedStateFactory sharedState;
    public final ValueSupplier clientProvider;

    /**
     * Every final field read here by its simple name must already be assigned, by Java's
     * definite-assignment rule. Moving a line above the line that builds one of its inputs stops
     * compilation, so a new provider must go after everything it takes.
     */
    public SignalComponent(ParentComponent context, zzae signalSource, AdRequestInfo adRequest, SignalSettings signalSettings) {
        this.context = context;

        // Signal pipeline
        this.signalFactory = new SignalFactoryProvider(context.appContext);
        // signalSource is wrapped three times: by zzaf here, by zzag for bundleProvider and by
        // zzah for idProvider, and each wrapper feeds different consumers.
        this.signalProvider = CachingProvider.wrap(new zzaf(signalSource));
        this.timeProvider = CachingProvider.wrap(TimeProviders.defaultSource);
        // Takes signalProvider and timeProvider, so both are built first. timeProvider is reused
        // later by handlerProvider, countProvider and the orchestrator.
        this.signalGenerator = CachingProvider.wrap(new SignalGeneratorFactory(
                context.appContext,
                signalFactory,
                context.executors,
                signalProvider,
                timeProvider
        ));

        this.signalsProvider = CachingProvider.wrap(JsonFlattener.emptyChannel);
        this.rendererProvider = CachingProvider.wrap(SharedFactories.renderer);

        // LinkedHashMap keeps insertion order, so the map yields SIGNALS before RENDERER.
        AbstractMap map = new LinkedHashMap<>(SharedFactories.mapCapacity(2));
        LogContext signalsKey = LogContext.SIGNALS;
        // requireNonNull throws NullPointerException with the message key or provider, so a null
        // never reaches the map.
        Objects.requireNonNull(signalsKey, "key");
        Objects.requireNonNull(signalsProvider, "provider");
        map.put(signalsKey, signalsProvider);
        LogContext rendererKey = LogContext.RENDERER;
        Objects.requireNonNull(rendererKey, "key");
        Objects.requireNonNull(rendererProvider, "provider");
        map.put(rendererKey, rendererProvider);
        this.providerMap = new MapSupplier(map);

        // Joins the generator with the two-entry provider map. signalTracker wraps this registry
        // and then goes into providerRegistry's collection list.
        this.signalRegistry = new ConfigSupplier(signalGenerator, providerMap);
        // A single background executor, read once and passed to many later factories so that they
        // all share it.
        BackgroundExecutor backgroundExecutor = ExecutorHolder.background;
        this.signalTracker = CachingProvider.wrap(new SignalTrackerFactory(signalRegistry));
        this.idHolder = new ConfigSource(signalSettings);

        this.executorProvider = CachingProvider.wrap(ChannelSentinels.stateLock);
        this.bundleProvider = CachingProvider.wrap(new zzag(signalSource));
        // Needs idHolder, executorProvider and bundleProvider, so those three are built just above
        // it; its value is what zza returns.
        this.adRequestProvider = CachingProvider.wrap(new AdRequestFactory(
                context.requestConfig,
                context.clock,
                idHolder,
                executorProvider,
                bundleProvider,
                1
        ));
        // Two collector sources, paired with an empty second list. Collections.emptyList() is
        // immutable, so nothing can be added to that list afterwards.
        List collectorList = new ArrayList<>(2);
        List collectorCollections = Collections.emptyList();
        collectorList.add(PrimaryCollectors.source);
        collectorList.add(SecondaryCollectors.source);
        this.collectorSources = new SetSupplier(collectorList, collectorCollections);
        // Chains adRequestProvider and collectorSources onto the parent's scheduled executor.
        // tokenProvider below combines this with serviceProvider.
        this.collectorProvider = CachingProvider.wrap(new CollectorFactory(
                adRequestProvider,
                collectorSources,
                context.scheduledExecutor,
                1
        ));
        // Same pattern with a single async source. serviceProvider pairs it with handlerProvider,
        // which in turn needs timeProvider.
        List asyncList = new ArrayList<>(1);
        List asyncCollections = Collections.emptyList();
        asyncList.add(BuiltinSources.asyncSource);
        this.asyncListProvider = new SetSupplier(asyncList, asyncCollections);
        this.handlerProvider = CachingProvider.wrap(new HandlerFactory(timeProvider));
        this.serviceProvider = CachingProvider.wrap(new ServiceFactory(
                asyncListProvider,
                handlerProvider,
                3
        ));
        this.tokenProvider = CachingProvider.wrap(new CombinedFactory(
                collectorProvider,
                backgroundExecutor,
                serviceProvider,
                1
        ));

        // Reads the parent's signal config and package info. Its result feeds signalBridge, which
        // also holds adRequest, the only place the constructor's AdRequestInfo argument is used.
        this.contextProvider = CachingProvider.wrap(new BridgeFactory(
                context.signalConfig,
                context.packageInfo,
                1
        ));
        this.signalBridge = new SignalBridge(adRequest, contextProvider);

        // Storage chain
        this.valueProvider = CachingProvider.wrap(ImageScaler.sentinel);
        this.storageHelper = new StorageHelper(context.appContext);
        this.storageProvider = new StorageFactory(storageHelper, context.storageConfig);
        this.cacheProvider = new CacheFactory(storageProvider, context.mainThread);
        this.fetchProvider = new FetchFactory(valueProvider, cacheProvider);
        this.serviceFactory = CachingProvider.wrap(new ReporterFactory(fetchProvider, backgroundExecutor, 1));

        // Single providers go into the first list, collection providers into the second
        List registryProviders = new ArrayList<>(2);
        // The adds are interleaved, yet each list keeps its own order: the providers are
        // tokenProvider then serviceFactory, and the collections are signalTracker then
        // signalBridge.
        List registryCollections = new ArrayList<>(2);
        registryCollections.add(signalTracker);
        registryProviders.add(tokenProvider);
        registryCollections.add(signalBridge);
        registryProviders.add(serviceFactory);
        this.providerRegistry = new SetSupplier(registryProviders, registryCollections);
        // providerMapper is the only consumer of providerRegistry and in turn feeds
        // requestProvider, which joins the background and ads executors.
        this.providerMapper = new ProviderMapper(providerRegistry);

        // Output chain
        this.requestProvider = CachingProvider.wrap(new RequestFactory(
                backgroundExecutor,
                context.adsExecutor,
                providerMapper,
                1
        ));
        // networkProvider and encodingProvider meet in sharedState together with the ads executor.
        // zzal then pairs sharedState with the background executor and feeds outputProvider.
        this.networkProvider = new ContextSupplier(context.appContext);
        this.prefsProvider = new PrefsFactory(context.preferences);
        this.encodingProvider = new EncodingFactory(
                context.appContext,
                context.versionInfo,
                BuiltinSources.defaultEncoding,
                context.deviceInfo,
                prefsProvider,
                context.encodingConfig,
                context.flags
        );
        this.sharedState = new SharedStateFactory(
                context.adsExecutor,
                networkProvider,
                encodingProvider
        );
        this.proxyProvider = new zzal(backgroundExecutor, sharedState);

        // Built from signalSettings and the app context, and shared by dataStore, cacheManager,
        // errorProvider, streamProvider, sessionProvider and stateMachine.
        this.clientProvider = CachingProvider.wrap(new ServiceFactory(signalSettings, context.appContext));
        this.dataStore = new DataStoreFactory(clientProvider);
        this.cacheManager = CachingProvider.wrap(new CacheManagerFactory(clientProvider, dataStore));
        this.errorProvider = CachingProvider.wrap(new RetryFactory(requestProvider, clientProvider, 2));
        // timerProvider must come before scheduler, and scheduler before configProvider.
        // StatusReporter then takes both configProvider and scheduler.
        this.timerProvider = CachingProvider.wrap(new TimerFactory(
                context.scheduledExecutor,
                context.clock,
                idHolder,
                0
        ));
        this.scheduler = CachingProvider.wrap(new SchedulerFactory(
                context.scheduledExecutor,
                timerProvider,
                0
        ));
        this.configProvider = new ConfigFactory(scheduler);
        this.reportingProvider = CachingProvider.wrap(new BridgeFactory(
                context.appContext,
                context.clock,
                3
        ));
        // First of the 35 registry entries; it also reads adRequestProvider and idHolder.
        this.statusReporter = new StatusReporter(
                configProvider,
                context.statusConfig,
                scheduler,
                reportingProvider,
                idHolder,
                adRequestProvider
        );
        this.eventProvider = new EventFactory(
                context.eventSource,
                idHolder,
                context.appContext,
                context.consentState
        );
        this.queueProvider = new QueueFactory(
                context.scheduledExecutor,
                idHolder,
                3
        );
        // Third wrapping of signalSource, read by dispatchProvider and activeProvider.
        this.idProvider = CachingProvider.wrap(new zzah(signalSource));
        this.dispatchProvider = new DispatchFactory(
                backgroundExecutor,
                context.appContext,
                idProvider,
                1
        );
        this.routingProvider = new RoutingFactory(
                context.routingConfig,
                context.routingFlags,
                context.routingState
        );
        this.streamProvider = new StreamFactory(clientProvider, backgroundExecutor, 2);
        this.activeProvider = new ActiveFactory(idProvider, 2);
        this.lifecycleProvider = new LifecycleFactory(signalSettings);
        // pauseProvider and resumeProvider use the same class with different arguments: pause
        // takes lifecycleProvider, built from signalSettings, while resume takes the app context.
        this.pauseProvider = new LifecycleEventFactory(
                backgroundExecutor,
                lifecycleProvider,
                4
        );
        this.resumeProvider = new LifecycleEventFactory(
                context.appContext,
                backgroundExecutor,
                3
        );
        this.lifecycleHandler = new LifecycleHandlerFactory(dataStore, cacheManager, 2);
        // The result of create(null) is cast to InstanceProvider, so any other ProviderBase would
        // throw ClassCastException during construction. The field and the initializer then hold
        // the same object.
        ProviderBase pendingFactory = InstanceProvider.create(null);
        this.pendingHolder = (InstanceProvider) pendingFactory;
        this.initializer = new InitializerFactory(pendingFactory, 2);
        this.batchProvider = new BatchFactory(
                backgroundExecutor,
                idHolder,
                context.executors,
                context.clock,
                1
        );
        this.cancelProvider = new SchedulerFactory(
                backgroundExecutor,
                context.appContext,
                2
        );
        // Built before retryProvider because RetryTaskFactory takes it.
        this.flushProvider = CachingProvider.wrap(new FlushFactory(
                context.flushConfig,
                context.appContext,
                backgroundExecutor,
                1
        ));
        this.retryProvider = new RetryTaskFactory(flushProvider, backgroundExecutor, 1);
        this.tokenSource = new CombinedFactory(
                backgroundExecutor,
                context.appContext,
                context.executors,
                2
        );
        this.timeoutProvider = new TimeoutFactory(backgroundExecutor, context.appContext, 2);
        this.pollProvider = new PollFactory(backgroundExecutor, 2);
        this.cacheCleaner = new CacheCleanerFactory(
                context.cacheConfig,
                backgroundExecutor,
                context.appContext,
                3
        );
        this.throttleProvider = new ThrottleFactory(backgroundExecutor, 1);
        this.refreshProvider = new RefreshFactory(backgroundExecutor, context.refreshConfig, 3);
        this.retryPolicy = new RetryFactory(backgroundExecutor, context.consentState, 3);
        // Must exist before sessionProvider, which takes ten arguments, including bundleProvider,
        // clientProvider and idHolder.
        this.fallbackProvider = CachingProvider.wrap(new FallbackFactory(context.routingConfig, 1));
        this.sessionProvider = new SessionFactory(
                backgroundExecutor,
                context.adsExecutor,
                bundleProvider,
                context.sessionConfig,
                clientProvider,
                idHolder,
                fallbackProvider,
                context.routingConfig,
                context.sessionFlags,
                0
        );
        this.reporterProvider = new ReporterFactory(
                backgroundExecutor,
                context.appContext,
                2
        );
        // Same cast-and-share pattern as pendingHolder, here shared with ObserverFactory.
        ProviderBase stateFactory = InstanceProvider.create(null);
        this.stateHolder = (InstanceProvider) stateFactory;
        this.observerProvider = new ObserverFactory(stateFactory, 4);
        // Reuses timeProvider and executorProvider from the signal pipeline instead of building
        // new ones.
        this.countProvider = new CountFactory(
                timeProvider,
                executorProvider
        );
        this.batchUploader = new UploadFactory(
                backgroundExecutor,
                context.uploadConfig,
                idHolder,
                bundleProvider,
                1
        );
        this.throttler = new BridgeFactory(
                backgroundExecutor,
                context.throttleConfig,
                2
        );
        this.stateMachine = new StateMachineFactory(
                context.adsExecutor,
                bundleProvider,
                clientProvider,
                idHolder,
                context.packageInfo
        );
        this.versionProvider = new VersionFactory(
                backgroundExecutor,
                idHolder,
                3
        );
        this.dispatchChain = new DispatchChainFactory(
                context.appContext,
                context.consentState,
                context.adsExecutor,
                backgroundExecutor,
                1
        );
        this.verifier = new VerifierFactory(
                backgroundExecutor,
                idHolder,
                context.verifierConfig,
                2
        );
        this.bootstrap = new BootstrapFactory(context.appContext, 3);
        this.validator = new ValidatorFactory(
                context.appContext,
                backgroundExecutor,
                idHolder,
                1
        );

        // Signal registry
        SetSupplierBuilder builder = new SetSupplierBuilder(35, 0);
        // The builder's first argument, 35, equals the number of add calls below, and no
        // collection entries are added. context.eventSource and context.extraSignals come straight
        // from the parent rather than from fields of this class.
        builder.add(statusReporter);
        builder.add(eventProvider);
        builder.add(queueProvider);
        builder.add(dispatchProvider);
        builder.add(routingProvider);
        builder.add(streamProvider);
        builder.add(activeProvider);
        builder.add(pauseProvider);
        builder.add(resumeProvider);
        builder.add(lifecycleHandler);
        builder.add(initializer);
        builder.add(batchProvider);
        builder.add(cancelProvider);
        builder.add(retryProvider);
        builder.add(tokenSource);
        builder.add(context.eventSource);
        builder.add(timeoutProvider);
        builder.add(context.extraSignals);
        builder.add(pollProvider);
        builder.add(cacheCleaner);
        builder.add(throttleProvider);
        builder.add(refreshProvider);
        builder.add(retryPolicy);
        builder.add(sessionProvider);
        builder.add(reporterProvider);
        builder.add(observerProvider);
        builder.add(countProvider);
        builder.add(batchUploader);
        builder.add(throttler);
        builder.add(stateMachine);
        builder.add(versionProvider);
        builder.add(dispatchChain);
        builder.add(verifier);
        builder.add(bootstrap);
        builder.add(validator);
        // signalList is read only by compositeProvider, which also needs defaultRenderer, built
        // just below.
        this.signalList = builder.build();

        // This provider's value is also what zzb returns, so the composite and zzb share the same
        // wrapped provider.
        this.defaultRenderer = CachingProvider.wrap(new RendererFactory(context.flags, 2));
        this.compositeProvider = new CompositeFactory(
                context.appContext,
                signalList,
                defaultRenderer,
                context.compositeConfig
        );

        // Output assembly
        this.orchestrator = new OrchestratorFactory(
                requestProvider,
                context.executors,
                dataStore,
                signalFactory,
                cacheManager,
                errorProvider,
                context.mainThread,
                timeProvider,
                compositeProvider
        );
        // Assigned last because it needs requestProvider, proxyProvider and the orchestrator,
        // which itself takes nine inputs drawn from across the chains above; zzc returns its
        // value.
        this.outputProvider = CachingProvider.wrap(new zzai(
                requestProvider,
                proxyProvider,
                orchestrator
        ));
    }

    /**
     * Reads adRequestProvider's value and casts it, so a value of another type throws
     * ClassCastException here rather than during construction.
     */
    @Override
    public final AdRequestHandle zza() {
        return (AdRequestHandle) adRequestProvider.getValue();
    }

    /**
     * Returns the same provider value that compositeProvider was given, cast to RendererHandle.
     */
    @Override
    public final RendererHandle zzb() {
        return (RendererHandle) defaultRenderer.getValue();
    }

    /**
     * Returns outputProvider's value, the end of the whole chain, cast to SignalTask.
     */
    @Override
    public final SignalTask zzc() {
        return (SignalTask) outputProvider.getValue();
    }
}
