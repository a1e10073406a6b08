package app.core;

/** A callback that takes no value. */
public interface ActionCallback {
    void call();
}
