package app.core;

/** A callback that takes one value. */
public interface ActionCallback3<T> {
    void call(T t);
}
