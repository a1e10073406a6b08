/*
 * Declares the factory contract for network and storage settings and for session creation.
 */
package app.core;

public abstract class ServiceFactory2 {
    public abstract NetworkSettings getConfig();

    public abstract StorageSettings getSettings();

    public abstract Session createSession(MediationConfig config, SubscriptionFactory subscriptionFactory);
}
