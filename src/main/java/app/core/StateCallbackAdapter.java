/*
 * Implements every StateCallback event as an empty method; subclasses can override just the ones
 * they use.
 */
package app.core;

public class StateCallbackAdapter implements StateCallback {
    @Override
    public void onEnd() {
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onChange() {
    }
}
