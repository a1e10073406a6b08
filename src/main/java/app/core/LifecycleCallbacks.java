/*
 * Start and stop callbacks for implementers to act on.
 */
package app.core;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();
}
