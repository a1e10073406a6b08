package app.core;

/**
 * A callback that takes two values.
 */
public interface ResultCallback4<A, B> {
    void call(A first, B second);
}
