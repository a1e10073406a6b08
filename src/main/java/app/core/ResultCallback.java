/*
 * Callback with a single method that is handed a HashProvider.
 */
package app.core;

public interface ResultCallback {
    void onResult(HashProvider provider);
}
