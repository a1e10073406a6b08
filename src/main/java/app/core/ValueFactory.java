package app.core;

/**
 * Makes a value on demand.
 */
public interface ValueFactory<T> {
    T get();
}
