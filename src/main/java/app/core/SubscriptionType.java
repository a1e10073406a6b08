package app.core;

/**
 * Keys of the callbacks registered with RunnableExecutor.instance; onInitSubscription callbacks
 * run with each Act before its onCreate.
 */
public final class SubscriptionType {
    public static final String onInitSubscription = "onInitSubscription";

    private SubscriptionType() {
    }
}
