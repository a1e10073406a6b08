/*
 * Immutable holder for one ServiceDelegate, set once at construction.
 */
package app.core;

public final class ServiceHolder {
    public final ServiceDelegate delegate;

    public ServiceHolder(ServiceDelegate serviceDelegate) {
        this.delegate = serviceDelegate;
    }
}
