/*
 * Assembles a new AdComponent from ten suppliers on each get call. Three suppliers are read
 * through their module fields, four through get, and three through create or snapshot. The results
 * are passed to the constructor in a fixed order.
 */
package app.core;

import android.content.Context;

public final class ComponentFactory2 implements ContextProvider {
	public final ValueSupplier cacheConfigProvider;
	public final ValueSupplier storeProvider;
	public final ValueSupplier dispatcherProvider;
	public final ValueSupplier clockProvider;
	public final ValueSupplier sessionProvider;
	public final ValueSupplier prefsProvider;
	public final ValueSupplier contextProvider;
	public final ValueSupplier networkProvider;
	public final ValueSupplier accountProvider;
	public final ValueSupplier settingsProvider;

	@Override
	public final Object get() {
		// The first three suppliers must be these exact factory types, because their module fields
		// are read directly instead of calling get; any other ValueSupplier makes the cast throw
		// ClassCastException.
		CacheConfig cacheConfig = ((CacheConfigFactory) cacheConfigProvider).module.cacheConfig;
		Store store = ((StoreFactory) storeProvider).module.store;
		Dispatcher dispatcher = ((DispatcherFactory) dispatcherProvider).module.dispatcher;
		Clock clock = (Clock) clockProvider.get();
		Session session = (Session) sessionProvider.get();
		Prefs prefs = (Prefs) prefsProvider.get();
		Context context = (Context) contextProvider.get();
		// Despite their names, networkProvider and accountProvider yield ad settings and ad
		// config, not network or account objects.
		AdSettings networkConfig = ((AdSettingsFactory) networkProvider).create();
		AdConfig accountConfig = ((AdConfigFactory) accountProvider).create();
		ConfigSnapshot settings = ((ConfigSource) settingsProvider).snapshot();
		// The argument order must match the AdComponent constructor exactly.
		return new AdComponent(cacheConfig, store, dispatcher, clock, session, prefs, context, networkConfig, accountConfig, settings);
	}

	public ComponentFactory2(
			ValueSupplier cacheConfigProvider,
			ValueSupplier storeProvider,
			ValueSupplier dispatcherProvider,
			ValueSupplier clockProvider,
			ValueSupplier sessionProvider,
			ValueSupplier prefsProvider,
			ValueSupplier contextProvider,
			ValueSupplier networkProvider,
			ValueSupplier accountProvider,
			ValueSupplier settingsProvider
	) {
		this.cacheConfigProvider = cacheConfigProvider;
		this.storeProvider = storeProvider;
		this.dispatcherProvider = dispatcherProvider;
		this.clockProvider = clockProvider;
		this.sessionProvider = sessionProvider;
		this.prefsProvider = prefsProvider;
		this.contextProvider = contextProvider;
		this.networkProvider = networkProvider;
		this.accountProvider = accountProvider;
		this.settingsProvider = settingsProvider;
	}
}
