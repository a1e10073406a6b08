/*
 * Static registry of FragmentCallback objects that are told when a fragment detaches.
 */
package app.core;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentCallbacks {
    public static final ArrayList<FragmentCallback> callbacks = new ArrayList<>();

    public static Object[] getCallbacks() {
        // Copies the list under its lock and returns null when it is empty, so callers iterate a
        // snapshot without holding the lock.
        synchronized (callbacks) {
            if (callbacks.size() <= 0) {
                return null;
            }
            return callbacks.toArray();
        }
    }

    public static void notifyFragmentDetached(Fragment fragment) {
        // Because the loop walks the snapshot, a callback can add or remove registrations during
        // notification without affecting it.
        Object[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((FragmentCallback) callbacks[i]).onDetached();
            }
        }
    }
}
