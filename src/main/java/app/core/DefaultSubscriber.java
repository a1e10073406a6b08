/*
 * Coroutine-scope subclass whose two constructors both use SubscriberConfig.defaultInstance(); the
 * InitToken argument leaves the configuration unchanged.
 */
package app.core;

public final class DefaultSubscriber extends BaseCoroutineScope implements ScopeMarker {
	public DefaultSubscriber() {
		super(SubscriberConfig.defaultInstance());
	}

	public DefaultSubscriber(InitToken token) {
		super(SubscriberConfig.defaultInstance());
	}
}
