package app.core;

/**
 * Exposes a resource through get, alongside acquire and release operations.
 */
public interface ReferenceResource<Z>{
    void acquire();

    /**
     * @return the resource
     */
    Z get();

    void release();
}
