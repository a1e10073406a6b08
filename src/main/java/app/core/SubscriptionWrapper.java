/*
 * Adapts a SubscriptionSource to SubscriptionBinding. attach passes the token to setToken, cancel
 * calls unsubscribe, and the wrapper keeps no state of its own.
 */
package app.core;

public final class SubscriptionWrapper implements SubscriptionBinding {
    public final SubscriptionSource subscription;

    public SubscriptionWrapper(SubscriptionSource subscription) {
        this.subscription = subscription;
    }

    @Override
    public final void attach(SubscriptionToken token) {
        this.subscription.setToken(token);
    }

    @Override
    public final void cancel() {
        this.subscription.unsubscribe();
    }
}
