/*
 * Carries out two SetCounterBase operations on a passed-in object. Each runs while holding that
 * object's monitor, so concurrent callers see one change at a time.
 */
package app.core;

import java.util.Set;

public final class ReferenceSetHelper extends SetCounterBase {
    @Override
    public final int decrementCount(com.google.android.gms.internal.ads.o setAndCounter) {
        synchronized (setAndCounter) {
            // Pre-decrement, so the value after decrementing is returned.
            return --setAndCounter.C;
        }
    }

    @Override
    public final void setHeldSet(com.google.android.gms.internal.ads.o setAndCounter,
                              Set set) {
        synchronized (setAndCounter) {
            // Set only once; a later call leaves the first set in place.
            if (null == setAndCounter.h) {
                setAndCounter.h = set;
            }
        }
    }
}
