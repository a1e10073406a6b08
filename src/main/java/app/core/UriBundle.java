/*
 * Holder pairing per-item states, URIs and durations with a count, compared and hashed by the
 * contents of its arrays. The constructor only requires states and uris to have equal lengths;
 * durations is not checked.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;

public final class UriBundle {
    public final long[] durations;
    public final Uri[] uris;
    public final int count;
    public final int[] states;

    public UriBundle(int count, int[] states, Uri[] uris, long[] durations) {
        AppUtils.checkArgument(states.length == uris.length);
        this.count = count;
        this.states = states;
        this.uris = uris;
        this.durations = durations;
    }

    // Returns the first index after the given one whose state is 0 or 1, or the length if none.
    public final int getNextIndex(int index) {
        int state;
        int next = index + 1;
        while (true) {
            int[] states = this.states;
            // Example: with states {2, 3, 0}, starting from index 0 checks index 1 (3, skipped)
            // and then index 2 (0), returning 2. Starting from index 2 returns 3, the length.
            if (next >= states.length || (state = states[next]) == 0 || state == 1) {
                return next;
            }
            next++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass equality rather than instanceof, so only exact UriBundle objects can be
        // equal.
        if (obj != null && UriBundle.class == obj.getClass()) {
            UriBundle bundle = (UriBundle) obj;
            return this.count == bundle.count && Arrays.equals(this.uris, bundle.uris) && Arrays.equals(this.states, bundle.states) && Arrays.equals(this.durations, bundle.durations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.count;
        // With count c and array hashes u, s and d, the result is ((c*961 + u)*31 + s)*31 + d, all
        // multiplied by 961, with int overflow wrapping.
        return (((((hashCode * 961) + Arrays.hashCode(this.uris)) * 31 + Arrays.hashCode(this.states)) * 31) + Arrays.hashCode(this.durations)) * 961;
    }
}
