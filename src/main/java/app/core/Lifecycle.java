/*
 * Callback contract with start, stop, pause and resume hooks for an owner to invoke.
 */
package app.core;

public interface Lifecycle {
    void onStart();
    void onStop();
    void onPause();
    void onResume();
}
