/*
 * Runnable that picks one of four actions by kind. Kind 0 processes a pending ad request, 1 begins
 * an ad renderer, 2 updates an ad overlay, and any other value notifies an interstitial loader's
 * listener. The target must be the type its kind expects, or run fails with ClassCastException.
 */
package app.core;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((PendingAdRequest) this.target).process();
                return;
            case 1:
                ((AdRenderer) this.target).begin();
                return;
            case 2:
                ((AdOverlay) this.target).update();
                return;
            default:
                ((InterstitialLoadCallback) this.target).loader.listener.notifyListener();
                return;
        }
    }
}
