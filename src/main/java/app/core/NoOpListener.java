/*
 * OnShowListener whose six callbacks, failure included, all do nothing; it fits wherever a
 * listener is required but its events can be ignored.
 */
package app.core;

public final class NoOpListener implements OnShowListener {
    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onLeftApp() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onFailure(LoadFailure failure, String message, String detail) {
    }
}
