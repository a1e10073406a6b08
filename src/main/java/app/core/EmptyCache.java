/*
 * A Cache subclass with one shared instance, INSTANCE, and no members of its own.
 */
package app.core;

public final class EmptyCache extends Cache {
    public static final EmptyCache INSTANCE = new EmptyCache();
}
