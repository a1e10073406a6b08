/*
 * Collects modules and assembles them into a ServiceComponent. Modules are set through public
 * fields or the chained with-methods. build checks the three required modules before constructing
 * the component together with fresh instances of its other dependencies.
 */
package app.core;

public final class DependencyBuilder implements ComponentBuilder {
    /**
     * registry and appModule are optional: build passes them on without a requirement check.
     */
    public NameWrapper registry;
    public EmptyMarker appModule;
    public final AppComponent context;
    public ListenerRegistry eventSource;
    public ClockModule clock;
    public LifecycleModule lifecycleSource;

    @Override
    public final ServiceFactory2 build() {
        // Every required module has to be set before building.
        MediaTypeChecker.checkRequirement(this.eventSource, ListenerRegistry.class);
        MediaTypeChecker.checkRequirement(this.lifecycleSource, LifecycleModule.class);
        MediaTypeChecker.checkRequirement(this.clock, ClockModule.class);

        // Each build call creates new PlotNode2, ImageScaler, AppUtils3 and ServiceModule
        // instances, while the module fields are reused across builds.
        return new ServiceComponent(context, new PlotNode2(), new ImageScaler(), new AppUtils3(), new ServiceModule(), eventSource, lifecycleSource, clock, appModule, registry);
    }

    public DependencyBuilder(AppComponent context) {
        this.context = context;
    }

    @Override
    public final ComponentBuilder withRegistry(final NameWrapper registry) {
        // Returns this so the setters can be chained.
        this.registry = registry;
        return this;
    }

    @Override
    public final ComponentBuilder withAppModule(final EmptyMarker appModule) {
        this.appModule = appModule;
        return this;
    }
}
