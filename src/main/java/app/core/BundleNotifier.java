/*
 * Process-wide notifier whose single instance is created lazily through the Holder class. Each
 * notification, with its code and Bundle, is posted to the main thread as a BundleNotifyTask.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundleNotifier {

    public static final class Holder {
        public static final BundleNotifier INSTANCE = new BundleNotifier();
    }
    public ArrayList listeners = new ArrayList();

    public interface Listener {
        void onNotify();
    }

    public final void notifyListeners(int code, Bundle bundle) {
        AnimTimerUtil.runOnMain(new BundleNotifyTask(this, code, bundle));
    }
}
