/*
 * Pairs a static switch with a listener that logs each global focus change to Logcat.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Logs focus changes of every activity while enabled.
 */
public final class FocusDebug {
    public static boolean enabled = false;

    public static final class Listener implements ViewTreeObserver.OnGlobalFocusChangeListener {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // A null view prints as null here.
            Log.d("FocusDebug", oldFocus + " -> " + newFocus);
        }
    }
}
