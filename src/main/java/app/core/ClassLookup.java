/*
 * Checks whether a class is registered and finds its ServiceInstance.
 */
package app.core;

public interface ClassLookup {
    boolean isRegistered(Class<?> cls);

    ServiceInstance findInstance(Class<?> cls);
}
