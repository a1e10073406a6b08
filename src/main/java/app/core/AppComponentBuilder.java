/*
 * Collects modules for a component and builds an AppComponentImpl from them. Four modules are
 * public fields that callers assign directly and that build checks. The config and network modules
 * have chainable setters and are optional.
 */
package app.core;

public final class AppComponentBuilder implements ComponentBuilder {
    public LogModule logModule;
    public EmptyMarker configModule;
    public CompositeHolder compositeHolder;
    public AuthModule authModule;
    public ListenerRegistry listenerRegistry;
    public NameWrapper networkModule;
    public final ParentComponent parentComponent;

    @Override
    public final ServiceFactory4 build() {
        // Only these four are checked; configModule and networkModule reach the constructor as
        // null if their setters were never called.
        MediaTypeChecker.requireSet(this.listenerRegistry, ListenerRegistry.class);
        MediaTypeChecker.requireSet(this.authModule, AuthModule.class);
        MediaTypeChecker.requireSet(this.compositeHolder, CompositeHolder.class);
        MediaTypeChecker.requireSet(this.logModule, LogModule.class);
        // New PlotNode2, ImageScaler, AppUtils3 and UtilModule objects are made on every build.
        return new AppComponentImpl(this.parentComponent, this.logModule, this.compositeHolder, new PlotNode2(), new ImageScaler(), new AppUtils3(), new UtilModule(), this.listenerRegistry, this.authModule, this.configModule, this.networkModule);
    }

    @Override
    public final ComponentBuilder setConfigModule(EmptyMarker emptyMarker) {
        this.configModule = emptyMarker;
        return this;
    }

    @Override
    public final ComponentBuilder setNetworkModule(NameWrapper nameWrapper) {
        this.networkModule = nameWrapper;
        return this;
    }

    public AppComponentBuilder(ParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }
}
