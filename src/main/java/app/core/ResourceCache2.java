/*
 * Process-wide singleton holding one bounded, String-keyed cache of CachedResource entries.
 */
package app.core;

/**
 * 资源缓存
 */
public final class ResourceCache2 {
    public static final ResourceCache2 INSTANCE;

    public final BoundedCache<String, CachedResource> cache = new BoundedCache(20);

    static {
        INSTANCE = new ResourceCache2();
    }
}
